package android.support.v4.app;

/**
 * The support library's ActivityCompat, which ARouter 1.5.2 starts activities through
 * (startActivity, startActivityForResult). An Android build maps it to AndroidX's (Jetifier); here
 * it is AndroidX's under the old name, its static methods inherited.
 */
public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
