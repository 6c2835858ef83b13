/*
 * Reads the book id, name, sp ids and chapter count from "bundle_book_player". It shows a header
 * with the name and count, the paged chapter rows and a paging footer in one ConcatAdapter, and
 * asks the view model for chapters by setting a ChapterRequest. Each view state the view model
 * publishes gets observers for its paged list, its initial load state and its footer state. The
 * activity binds to PlayService, stores the PlayBinder in the PlayBinderHolder from getInstance
 * and hands it to ChapterListResultConsumer. As a PlayServiceListener it reruns the current
 * state's refresh task when the playing content changes. onDestroy removes this activity from the
 * service's listeners, clears the holder's binder and unbinds.
 */
package com.huawei.readinghabits.moduleplayer.chapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;

import app.play.binder.PlayBinder;
import app.play.binder.PlayServiceListener;
import app.player.binding.BookListBinding;
import app.util.Logger;
import chapter.info.BookInfo;
import chapterlist.ChapterListBaseActivity;
import chapterlist.ChapterListResultConsumer;
import chapterlist.ChapterListRetryListener;
import chapterlist.ChapterListViewState;
import chapterlist.FooterStateObserver;
import chapterlist.PagedListObserver;
import chapterlist.PlayBinderHolder;
import chapterlist.StatusLoadingObserver;
import chapterlist.adapter.ChapterAdapterFactory;
import chapterlist.adapter.ChapterContentAdapter;
import chapterlist.adapter.ChapterFooterAdapter;
import chapterlist.adapter.ChapterHeaderAdapter;
import chapterlist.adapter.ChapterItemViewHolder;
import content.PlayContent;

/**
 * 目录页
 *
 * Shows the book header, the paged chapters and the paging footer of the book given in
 * "bundle_book_player", and marks the chapter the play service is playing.
 */
@Route(path = "/moduleplayer/chapterlistactivity")
public class ChapterListActivity extends ChapterListBaseActivity implements ChapterItemViewHolder.ChapterClickHandler,
    PlayServiceListener {
    private static final String TAG = "ChapterListActivity";

    public BookListBinding binding;

    public ChapterViewModel viewModel;

    public ChapterHeaderAdapter headerAdapter;

    public ChapterContentAdapter contentAdapter;

    public ChapterFooterAdapter footerAdapter;

    public String bookName;

    public PlayServiceConnection serviceConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);
        binding = new BookListBinding(findViewById(R.id.loading_layout),
            findViewById(R.id.recyclerView));
        String bookId = null;
        String spId = null;
        String spBookId = null;
        // Stays 0 when the bundle is missing, and getInt also returns 0 when the count key is
        // absent, so the header then shows zero chapters.
        int chapterCount = 0;
        // These key names are the ones PlayerActivity puts into "bundle_book_player".
        Bundle bundle = getIntent().getBundleExtra("bundle_book_player");
        if (bundle != null) {
            bookId = bundle.getString("params_player_book_id");
            bookName = bundle.getString("params_player_book_name");
            spId = bundle.getString("params_player_book_sp_id");
            spBookId = bundle.getString("params_player_book_sp_book_id");
            chapterCount = bundle.getInt("params_player_book_chapter_count");
        }
        Logger.log(3, TAG, "onCreate bookId %s chapterCount %d", bookId, chapterCount);
        viewModel = new ViewModelProvider(this).get(ChapterViewModel.class);

        headerAdapter = new ChapterHeaderAdapter();
        // The header is built from bookName as read above, which is null when the bundle or its
        // name key is missing.
        headerAdapter.bookInfo = new BookInfo(bookName, chapterCount);
        contentAdapter = new ChapterContentAdapter(new ChapterAdapterFactory(this, this));
        footerAdapter = new ChapterFooterAdapter(viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // ConcatAdapter keeps the order given: header first, then chapters, then the footer.
        binding.recyclerView.setAdapter(new ConcatAdapter(headerAdapter, contentAdapter, footerAdapter));
        binding.loadingLayout.setOnRetryListener(new ChapterListRetryListener(this));

        // The three observers are attached to the LiveData of each state as it arrives, and all
        // are tied to this activity's lifecycle.
        viewModel.viewState.observe(this, state -> {
            state.getChapters().observe(this, new PagedListObserver(this));
            state.getInitialState().observe(this, new StatusLoadingObserver(this));
            state.getAfterState().observe(this, new FooterStateObserver(this));
        });
        // The rights request reads the second and third values as spBookId and spId.
        viewModel.setRequest(new ChapterViewModel.ChapterRequest(bookId, spBookId, spId));

        Intent service = new Intent(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if needed. The connection stored in the field is
        // the one onDestroy unbinds.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must run before the binder is cleared on the next line, because removing this
        // listener reaches the service through the binder. Before any connection the Optional is
        // empty and nothing is removed.
        PlayBinderHolder.getInstance().getBinder()
            .ifPresent(binder -> ((PlayService) binder.service).listeners.remove(this));
        PlayBinderHolder.getInstance().binder = null;
        unbindService(serviceConnection);
    }

    @Override
    public void onContentChanged(PlayContent content) {
        // The refresh replays the loaded chapters, so the playing mark follows the new content.
        ChapterListViewState state = viewModel.viewState.getValue();
        // The state is null until the request has been mapped, so a content change that comes
        // earlier does nothing.
        if (state != null) {
            state.getRefreshTask().run();
        }
    }

    @Override
    public void onStateChanged(int state) {
        Logger.log(2, TAG, "onStateChanged %d", state);
    }

    public class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.log(3, TAG, "service connected");
            // Binders of any other type are ignored, so no chapter is marked as playing.
            if (service instanceof PlayBinder) {
                // The binder is stored first because the next statement reads it back through
                // getBinder before handing it to the consumer.
                PlayBinderHolder.getInstance().binder = (PlayBinder) service;
                PlayBinderHolder.getInstance().getBinder()
                    .ifPresent(new ChapterListResultConsumer(ChapterListActivity.this));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Once cleared, getBinder is empty, so onDestroy then skips removing the listener.
            PlayBinderHolder.getInstance().binder = null;
        }
    }
}
