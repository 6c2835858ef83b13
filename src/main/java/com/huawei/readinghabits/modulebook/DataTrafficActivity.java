package com.huawei.readinghabits.modulebook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.bookinfo.BookInfo;
import app.bookinfo.PlayHeaderInfo;
import app.play.binder.PlayBinder;
import app.util.Logger;
import content.PlayContent;

/**
 * Mobile-data notice. Opened for a book (from a shelf, collection or recent-read cell, or the
 * shelf header) it goes on to the player for that book when confirmed. Opened by its route after
 * the network changed to mobile data it only tells the user, and closes when confirmed.
 */
@Route(path = "/modulebook/datatrafficactivity")
public class DataTrafficActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DataTrafficActivity";

    public static final String EXTRA_BOOK_INFO = "data_traffic_book_info";

    public static final String EXTRA_PLAY_POSITION = "data_traffic_play_position";

    public PlayBinder playBinder;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof PlayBinder) {
                playBinder = (PlayBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Opens the notice for a book cell; confirming plays the book from its start.
     */
    public static void start(Context context, BookInfo book) {
        Intent intent = new Intent(context, DataTrafficActivity.class);
        intent.putExtra(EXTRA_BOOK_INFO, book);
        context.startActivity(intent);
    }

    /**
     * Opens the notice for the shelf header's book; confirming resumes it at the header's
     * progress.
     */
    public static void launch(BookShelfActivity activity, PlayHeaderInfo item) {
        Intent intent = new Intent(activity, DataTrafficActivity.class);
        intent.putExtra(EXTRA_BOOK_INFO, new BookInfo(item.bookId, item.spId, item.spBookId, item.playTitle,
                item.urlBookCover, item.chapterCount, null, false, 0));
        intent.putExtra(EXTRA_PLAY_POSITION, (long) item.progress);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_traffic);
        findViewById(R.id.btn_continue).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        bindService(new Intent(this, PlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_continue) {
            PlayContent content = getPlayContent();
            if (content != null) {
                openPlayer(content);
            }
        }
        finish();
    }

    /**
     * The book this notice was opened for, or null when it was opened by its route.
     */
    private PlayContent getPlayContent() {
        BookInfo book = getIntent().getParcelableExtra(EXTRA_BOOK_INFO);
        if (book == null) {
            return null;
        }
        PlayContent content = new PlayContent(book.bookId, book.spId, book.spBookId);
        content.bookName = book.bookName;
        content.urlCover = book.picture;
        content.chapterCount = book.chapterCount;
        content.currentPlayPosition = getIntent().getLongExtra(EXTRA_PLAY_POSITION, 0L);
        return content;
    }

    private void openPlayer(PlayContent content) {
        // Without the play service there is nothing to play into; the notice just closes.
        if (playBinder == null) {
            Logger.log(Log.DEBUG, TAG, "play service not connected");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("params_player_book_name", content.bookName);
        bundle.putString("params_player_book_cover_uri", content.urlCover);
        bundle.putString("params_player_book_id", content.bookId);
        bundle.putString("params_player_book_sp_id", content.spId);
        bundle.putString("params_player_book_sp_book_id", content.spBookId);
        bundle.putInt("params_player_book_chapter_count", content.chapterCount);
        ARouter.getInstance().build("/moduleplayer/playeractivity").withBundle("bundle_book_player", bundle)
                .navigation();
        playBinder.playResource(content);
    }
}
