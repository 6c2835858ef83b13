/*
 * Fills a push message entity from "bundle_request_unlock_chapter". In onCreate it looks up the
 * pushed book by id so the prompt can name the pusher: PushedBookUserMapper runs on an io thread,
 * and UnlockTextConsumer or UnlockTextErrorConsumer takes the outcome on the main thread. The
 * confirm button sends the entity through UnlockChapterRequester on the same threads, giving the
 * result to UnlockResultConsumer and errors to RequestUnlockErrorHandler. Both chains are added to
 * the presenter's composite disposable, which onDestroy disposes.
 */
package com.huawei.readinghabits.moduleplayer.chapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.readinghabits.R;

import app.meldevik.BaseRxActivity;
import app.util.Logger;
import chapterlist.RequestUnlockErrorHandler;
import chapterlist.UnlockResultConsumer;
import chapterlist.UnlockTextConsumer;
import chapterlist.UnlockTextErrorConsumer;
import unlock.request.PushedBookUserMapper;
import unlock.request.UnlockChapterPresenter;
import unlock.request.UnlockChapterRequester;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 申请解锁章节页
 *
 * Asks the parent who pushed the book to unlock a chapter. The confirm button sends the unlock
 * push message described by "bundle_request_unlock_chapter".
 */
@Route(path = "/moduleplayer/requestunlockchapteractivity")
public class RequestUnlockChapterActivity extends BaseRxActivity implements View.OnClickListener {
    private static final String TAG = "RequestUnlockChapterActivity";

    public TextView unlockTextView;

    public UnlockChapterPresenter presenter;

    public SendPushMessageEntity request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_unlock_chapter);
        unlockTextView = findViewById(R.id.unlock_text);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        presenter = new UnlockChapterPresenter();

        // These key names are the ones ChapterItemViewHolder and PlayingChapterListPresenter put
        // into "bundle_request_unlock_chapter".
        Bundle bundle = getIntent().getBundleExtra("bundle_request_unlock_chapter");
        String bookId = null;
        // The message scene also comes from the bundle. With no bundle every field stays unset,
        // and queryPushedBook below gets a null id.
        request = new SendPushMessageEntity();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            request.setMsgScene(bundle.getString("msgScene"));
            request.setBookId(bookId);
            request.setBookName(bundle.getString("bookName"));
            request.setChapterId(bundle.getString("chapterId"));
        }
        // The prompt names the parent who last pushed the book.
        presenter.compositeDisposable.add(presenter.bookRepository.queryPushedBook(bookId)
            .map(new PushedBookUserMapper(presenter))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new UnlockTextConsumer(this), new UnlockTextErrorConsumer(this)));
    }

    @Override
    public void onClick(View view) {
        Logger.log(3, TAG, "requestUnlockChapter start");
        // Each tap adds a separate chain over the same request object; nothing here stops a second
        // tap while one is still running.
        presenter.compositeDisposable.add(Single.just(request)
            .map(new UnlockChapterRequester(presenter, request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new UnlockResultConsumer(this), RequestUnlockErrorHandler.INSTANCE));
    }

    /**
     * Without the pusher's name the prompt names the manager instead.
     */
    public void onRequestFailed() {
        // The manager string is passed as the format argument in place of a pusher's name.
        unlockTextView.setText(getString(R.string.request_unlock_chapter_text_string,
            getString(R.string.request_unlock_chapter_manager)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels both the name lookup and any pending send, so their consumers never
        // reach this destroyed activity.
        presenter.compositeDisposable.dispose();
    }
}
