/*
 * Builds a push message that asks for a withdrawn book to be pushed again, and sends it when the
 * confirm button is tapped. onCreate sets the fixed restore scene on the entity. When the bundle
 * is present, it also adds the book id and name, then shows the name in the prompt. onClick runs
 * the send through RestoreRequestMapper on an io thread and hands the result to
 * RestoreResultHandler on the main thread; errors are only logged. Each send joins the presenter's
 * composite disposable, which onDestroy disposes, so a result that arrives after the page closes
 * is not delivered.
 */
package com.huawei.readinghabits.modulebook;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.readinghabits.R;

import app.meldevik.BaseRxActivity;
import app.paging.RestorePushPresenter;
import app.paging.RestoreRequestMapper;
import app.paging.RestoreResultHandler;
import app.util.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 申请恢复书籍页
 *
 * Asks the parent to push the withdrawn book given in "bundle_request_restore" again. The confirm
 * button sends the push message.
 */
@Route(path = "/modulebook/requestrestorebookactivity")
public class RequestRestoreBookActivity extends BaseRxActivity implements View.OnClickListener {
    private static final String TAG = "RequestRestoreBookActivity";

    /**
     * 申请重新推送书籍的消息场景
     */
    private static final String MSG_SCENE_RESTORE = "askForContentRepush";

    public TextView restoreTextView;

    public RestorePushPresenter presenter;

    public SendPushMessageEntity request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_restore_book);
        restoreTextView = findViewById(R.id.restore_text);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        presenter = new RestorePushPresenter();

        // These key names are the ones the book holders put into "bundle_request_restore".
        Bundle bundle = getIntent().getBundleExtra("bundle_request_restore");
        String bookName = null;
        // The entity is created even without a bundle, so a tap then sends a request that carries
        // only the scene, with no book id or name.
        request = new SendPushMessageEntity();
        request.setMsgScene(MSG_SCENE_RESTORE);
        if (bundle != null) {
            bookName = bundle.getString("params_player_book_name");
            request.setBookId(bundle.getString("params_player_book_id"));
            request.setBookName(bookName);
        }
        // With no bundle, bookName stays null and is passed to the format string as is.
        restoreTextView.setText(getString(R.string.request_restore_book_text, bookName));
    }

    @Override
    public void onClick(View view) {
        Logger.log(3, TAG, "requestRestoreBook start");
        // Each tap starts a separate chain over the same request object, and nothing here stops a
        // second tap while the first is still running.
        presenter.compositeDisposable.add(Single.just(request)
            .map(new RestoreRequestMapper(presenter, request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RestoreResultHandler(this),
                throwable -> Logger.log(5, TAG, "requestRestoreBook error")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the composite cancels any send still pending and keeps its handler from
        // reaching this destroyed activity.
        presenter.compositeDisposable.dispose();
    }
}
