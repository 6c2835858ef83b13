/*
 * Confirmation dialog for removing a collected book. onCreate builds a BookInfo from the launching
 * intent's bundle. A confirm click runs the presenter's cancel mapping on the io scheduler and
 * hands the result to CancelCollectionRequestHandler on the main thread. The presenter's
 * CompositeDisposable holds that subscription and is disposed in onDestroy, so a request still in
 * flight then delivers nothing to the closed page.
 */
package com.huawei.readinghabits.modulebook;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.readinghabits.R;

import app.bookinfo.BookInfo;
import app.meldevik.BaseRxActivity;
import app.paging.CancelCollectPresenter;
import app.paging.CancelCollectionMapper;
import app.paging.CancelCollectionRequestHandler;
import app.ui.collection.binding.DialogButtonsBinding;
import app.util.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 取消收藏确认页
 *
 * Asks before removing the book given in "bundle_cancel_collection_confirm" from the collection.
 * The confirm button cancels it on the server and deletes the local row; the cancel button closes
 * the page.
 */
@Route(path = "/modulebook/cancelcollectionconfirmcctivity")
public class CancelCollectionConfirmActivity extends BaseRxActivity implements View.OnClickListener {
    private static final String TAG = "CancelCollectionConfirm";

    public DialogButtonsBinding binding;

    public CancelCollectPresenter presenter;

    public BookInfo bookInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_collection_confirm);
        binding = new DialogButtonsBinding(findViewById(R.id.root_view),
            findViewById(R.id.btn_confirm), findViewById(R.id.btn_cancel),
            findViewById(R.id.message_text));
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
        presenter = new CancelCollectPresenter();

        // These key names are the ones the collection holders put into
        // "bundle_cancel_collection_confirm".
        Bundle bundle = getIntent().getBundleExtra("bundle_cancel_collection_confirm");
        if (bundle != null) {
            // The picture and chapter count are not carried in the bundle, so they are filled with
            // null and 0.
            bookInfo = new BookInfo(bundle.getString("params_player_book_id"),
                bundle.getString("params_player_book_sp_id"), bundle.getString("params_player_book_sp_book_id"),
                bundle.getString("params_player_book_name"), null, 0,
                bundle.getString("params_collection_last_push_time"), true, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Any view other than the negative button counts as confirm, so this listener must be
        // attached to only these two buttons.
        if (view == binding.negativeButton) {
            finish();
            return;
        }
        Logger.log(3, TAG, "cancelCollection start");
        // The error consumer only logs, so a failed cancel leaves the page open for another try.
        presenter.compositeDisposable.add(Single.just(bookInfo)
            .map(new CancelCollectionMapper(presenter, bookInfo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CancelCollectionRequestHandler(this),
                throwable -> Logger.log(5, TAG, "cancelCollection error")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending callbacks to this activity. A disposed CompositeDisposable
        // also disposes anything added to it afterwards.
        presenter.compositeDisposable.dispose();
    }
}
