// Stand-in for the watch's device reporting service (a system service the app binds to, not part
// of this project). It accepts the reported data and does nothing with it.
package app.reporter;

import android.os.RemoteException;

public class ReporterService {
    public boolean sendAppActionData(String packageName, int eventId, String data, int type) throws RemoteException {
        return true;
    }

    public boolean sendAccumulativeData(String packageName, int eventId, int count) throws RemoteException {
        return true;
    }
}
