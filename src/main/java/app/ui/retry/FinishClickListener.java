/*
 * On any click, whichever view was clicked, finishes the ReadBookCompleteActivity given at
 * construction; it keeps a reference to that activity while it lives.
 */
package app.ui.retry;

import android.view.View;

import com.huawei.readinghabits.libwidget.ReadBookCompleteActivity;

/**
 * 退出
 *
 */
public final class FinishClickListener implements View.OnClickListener
{
    public final ReadBookCompleteActivity activity;

    public FinishClickListener(ReadBookCompleteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
