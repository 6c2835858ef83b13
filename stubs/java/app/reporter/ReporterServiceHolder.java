// Stand-in for the holder of the watch's device reporting service (not part of this project). It
// hands out one stand-in ReporterService.
package app.reporter;

public class ReporterServiceHolder {
    public static volatile ReporterService service;

    public static ReporterService getService() {
        if (service == null) {
            synchronized (ReporterServiceHolder.class) {
                if (service == null) {
                    service = new ReporterService();
                }
            }
        }
        return service;
    }
}
