/*
 * Concrete BaseRxActivity with no members, used as bindToLifecycle's fallback.
 */
package app.meldevik;

public class DefaultRxActivity extends BaseRxActivity {
}
