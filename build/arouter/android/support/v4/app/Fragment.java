/*
 * Not part of the app. arouter-compiler 1.5.2 looks this pre-androidx class up by name and fails when it
 * is absent; the compiler finds it here on its source path (-implicit:none keeps it out of the output).
 */
package android.support.v4.app;

public class Fragment {
}
