/*
 * Opens the system Settings screen with the clicked view's context; it holds no state, so the one
 * static instance can serve any number of views.
 */
package app.ui.retry;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 设置回调
 *
 */
public final class SettingsClickListener implements View.OnClickListener
{
    public static final SettingsClickListener instance = new SettingsClickListener();

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        view.getContext().startActivity(intent);
    }
}
