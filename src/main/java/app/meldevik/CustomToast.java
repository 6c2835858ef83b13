/*
 * Toast subclass with only a context constructor; showToast sets its view.
 */
package app.meldevik;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }


}
