/*
 * Base for push adapters: it stores the Context, and its show method does nothing unless a
 * subclass such as BookPushAdapter overrides it.
 */
package app.push.adapter;

import android.content.Context;

import com.huawei.readinghabits.push.entity.PushData;

public class PushAdapter {
    public Context context;

    public PushAdapter(Context context) {
        this.context = context;
    }

    public void show(PushData pushData) {

    }
}
