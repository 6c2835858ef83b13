/*
 * Holds the bookshelf screen's header row and handles taps on it. The constructor looks up every
 * header view by id, including the views inside the book count, no-play, playing and read time
 * sub-layouts, and wraps them all in one BookShelfHeaderBinding. The first id it cannot find ends
 * construction with a NullPointerException carrying that id's resource name. onClick works from
 * the current bookShelfItem and from the listener, which it treats as the BookShelfActivity. From
 * there it opens the recent read, collection or routed screens, or plays, pauses or resumes audio
 * through the activity's PlayBinder; a first play over mobile data goes to DataTrafficActivity
 * instead.
 */
package app.bookshelf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.meldevik.corerepository.entity.ReadStatisticWrapper;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.libwidget.CircleProgressView;
import com.huawei.readinghabits.modulebook.DataTrafficActivity;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;
import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;
import com.huawei.readinghabits.modulebook.recentread.RecentReadActivity;

import app.bookinfo.PlayHeaderInfo;
import app.play.binder.PauseRestManager;
import app.play.binder.PlayBinder;
import app.meldevik.AppUtils;
import app.ui.collection.binding.BookShelfHeaderBinding;
import app.ui.collection.binding.InfoBinding;
import app.ui.collection.binding.LinearTextBinding;
import app.ui.collection.binding.PlayingHeaderBinding;
import app.ui.collection.binding.NoPlayHeaderBinding;
import app.util.ClickThrottle;
import app.util.Logger;
import app.util.SoundPlayer;

public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * onClick casts this to BookShelfActivity in every branch except the routed navigation and the
     * fallback log, so it has to be that activity; when it is null, every click is ignored.
     */
    public final HeaderAdapter.Listener listener;

    /**
     * Assigned only on the constructor's one successful path, so a constructed holder always has
     * it.
     */
    public final BookShelfHeaderBinding binding;

    /**
     * The header entry that onClick acts on; while it is null, every click is dropped, including
     * the routed navigation.
     */
    public PlayHeaderInfo bookShelfItem;

    /**
     * Glide transformation that rounds corners with radius 5; each holder has its own instance.
     */
    public final RoundedCorners coverCorners = new RoundedCorners(5);

    public ReadStatisticWrapper readStatisticWrapper;

    public AnimationDrawable animationDrawable;

    /**
     * Each successful lookup moves missingId to the next id to check; inside a sub-layout,
     * childMissingId or playingMissingId does this instead. Whichever lookup fails therefore
     * leaves its id in that variable. The labelled breaks send top-level failures to the final
     * throw, while failures inside a sub-layout throw at once, using that sub-layout's resources
     * to resolve the name.
     */
    public HeaderViewHolder(View itemView, HeaderAdapter.Listener headerListener) {
        super(itemView);
        // Binds every child view; a missing view ends in an exception naming its id.
        int missingId = R.id.book_count_widget;
        // The book count widget's single child is checked right away and reported on its own; if
        // the widget itself is missing, control falls to the final throw with missingId still at
        // its first value.
        View bookCountWidget = itemView.findViewById(R.id.book_count_widget);
        bindViews: {
            if (bookCountWidget != null) {
                TextView bookCount = (TextView) bookCountWidget.findViewById(R.id.book_count);
                if (bookCount == null) {
                    String resourceName = bookCountWidget.getResources().getResourceName(R.id.book_count);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The cast expects the widget root to be a LinearLayout; any other root type fails
                // with ClassCastException rather than the missing-view message.
                InfoBinding bookCountBinding = new InfoBinding((LinearLayout) bookCountWidget, bookCount);
                missingId = R.id.btn_like;
                ImageButton btnLike = (ImageButton) itemView.findViewById(R.id.btn_like);
                if (btnLike != null) {
                    missingId = R.id.fl_header_container;
                    FrameLayout headerContainer = (FrameLayout) itemView.findViewById(R.id.fl_header_container);
                    if (headerContainer != null) {
                        missingId = R.id.image_ios_operation;
                        ImageButton iosOperation = (ImageButton) itemView.findViewById(R.id.image_ios_operation);
                        if (iosOperation != null) {
                            missingId = R.id.my_book_shelf;
                            TextView myBookShelf = (TextView) itemView.findViewById(R.id.my_book_shelf);
                            if (myBookShelf != null) {
                                missingId = R.id.my_book_shelf_logo;
                                ImageView myBookShelfLogo = (ImageView) itemView.findViewById(R.id.my_book_shelf_logo);
                                if (myBookShelfLogo != null) {
                                    missingId = R.id.no_play_header_container;
                                    View noPlayHeader = itemView.findViewById(R.id.no_play_header_container);
                                    if (noPlayHeader != null) {
                                        // Starts at the cover id and is reused later for the
                                        // playing header's two cover lookups.
                                        int childMissingId = R.id.no_play_header_cover;
                                        ImageView noPlayHeaderCover = (ImageView) noPlayHeader.findViewById(R.id.no_play_header_cover);
                                        if (noPlayHeaderCover != null) {
                                            // If the hint is missing, the block below is skipped,
                                            // childMissingId is set to the hint id, and the throw
                                            // uses the no-play header's resources.
                                            TextView noPlayHit = (TextView) noPlayHeader.findViewById(R.id.no_play_hit);
                                            if (noPlayHit != null) {
                                                NoPlayHeaderBinding noPlayBinding = new NoPlayHeaderBinding((ConstraintLayout) noPlayHeader,
                                                        noPlayHeaderCover, noPlayHit);
                                                missingId = R.id.playing_header_container;
                                                // If the playing header is missing, missingId keeps
                                                // this id and control leaves both labelled blocks
                                                // for the final throw.
                                                View playingHeader = itemView.findViewById(R.id.playing_header_container);
                                                bindPlayingHeader: {
                                                    if (playingHeader != null) {
                                                        // Tracks the first five playing-header children;
                                                        // each else branch copies it into childMissingId so
                                                        // that one throw reports all of them.
                                                        int playingMissingId = R.id.book_name;
                                                        TextView bookName = (TextView) playingHeader.findViewById(R.id.book_name);
                                                        if (bookName != null) {
                                                            playingMissingId = R.id.book_shelf_loading_res_image;
                                                            ImageView loadingImage = (ImageView) playingHeader.findViewById(R.id.book_shelf_loading_res_image);
                                                            if (loadingImage != null) {
                                                                playingMissingId = R.id.btn_play_pause;
                                                                ImageButton btnPlayPause = (ImageButton) playingHeader.findViewById(R.id.btn_play_pause);
                                                                if (btnPlayPause != null) {
                                                                    playingMissingId = R.id.chapter_name;
                                                                    TextView chapterName = (TextView) playingHeader.findViewById(R.id.chapter_name);
                                                                    if (chapterName != null) {
                                                                        playingMissingId = R.id.circle_progress_view_play;
                                                                        CircleProgressView progressView = (CircleProgressView) playingHeader.findViewById(R.id.circle_progress_view_play);
                                                                        if (progressView != null) {
                                                                            // This lookup never touches playingMissingId, so if
                                                                            // it fails, childMissingId still holds the cover id
                                                                            // set for the no-play header, and that id is
                                                                            // reported.
                                                                            ImageView playingNoPlayCover = (ImageView) playingHeader.findViewById(R.id.no_play_header_cover);
                                                                            if (playingNoPlayCover != null) {
                                                                                // The only place childMissingId moves off the cover
                                                                                // id, so a missing playing cover is reported by its
                                                                                // own id.
                                                                                childMissingId = R.id.playing_book_cover;
                                                                                ImageView playingBookCover = (ImageView) playingHeader.findViewById(R.id.playing_book_cover);
                                                                                if (playingBookCover != null) {
                                                                                    PlayingHeaderBinding playingBinding = new PlayingHeaderBinding((ConstraintLayout) playingHeader,
                                                                                            bookName, loadingImage, btnPlayPause, chapterName, progressView,
                                                                                            playingNoPlayCover, playingBookCover);
                                                                                    // Back at the top level: a missing read time widget
                                                                                    // or recent read button breaks out to the final
                                                                                    // throw, with missingId naming that view.
                                                                                    missingId = R.id.read_time_widget;
                                                                                    View readTimeWidget = itemView.findViewById(R.id.read_time_widget);
                                                                                    if (readTimeWidget != null) {
                                                                                        // Like the book count child, the read time child is
                                                                                        // reported at once, through its widget's own
                                                                                        // resources.
                                                                                        TextView readTime = (TextView) readTimeWidget.findViewById(R.id.read_time);
                                                                                        if (readTime == null) {
                                                                                            String resourceName = readTimeWidget.getResources()
                                                                                                    .getResourceName(R.id.read_time);
                                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                                    .concat(resourceName));
                                                                                        }
                                                                                        LinearTextBinding readTimeBinding = new LinearTextBinding((LinearLayout) readTimeWidget, readTime);
                                                                                        // missingId is not moved before this lookup; on
                                                                                        // failure it is set to the recent read id
                                                                                        // afterwards, before the break.
                                                                                        ImageButton recentRead = (ImageButton) itemView.findViewById(R.id.recent_read);
                                                                                        if (recentRead != null) {
                                                                                            // The only path that finishes construction: binding
                                                                                            // and listener, both final, are assigned here, and
                                                                                            // the return skips every throw below.
                                                                                            binding = new BookShelfHeaderBinding((ConstraintLayout) itemView, readTimeBinding, btnLike,
                                                                                                    headerContainer, iosOperation, myBookShelf, myBookShelfLogo, noPlayBinding, playingBinding,
                                                                                                    bookCountBinding, recentRead);
                                                                                            listener = headerListener;
                                                                                            return;
                                                                                        }
                                                                                        missingId = R.id.recent_read;
                                                                                    }
                                                                                    // Reached when the read time widget or the recent
                                                                                    // read button is missing; missingId is already set
                                                                                    // for the final throw.
                                                                                    break bindPlayingHeader;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            childMissingId = playingMissingId;
                                                                        }
                                                                    } else {
                                                                        childMissingId = playingMissingId;
                                                                    }
                                                                } else {
                                                                    childMissingId = playingMissingId;
                                                                }
                                                            } else {
                                                                childMissingId = playingMissingId;
                                                            }
                                                        } else {
                                                            childMissingId = playingMissingId;
                                                        }
                                                        // Reached from every failed child lookup inside the
                                                        // playing header; the name is resolved through that
                                                        // header's resources.
                                                        String resourceName = playingHeader.getResources().getResourceName(childMissingId);
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(resourceName));
                                                    }
                                                }
                                                // Reached only when the playing header is missing;
                                                // it skips the no-play header throw and goes to the
                                                // final one.
                                                break bindViews;
                                            }
                                            // Reached only when the no-play cover was found but
                                            // the hint was not.
                                            childMissingId = R.id.no_play_hit;
                                        }
                                        String resourceName = noPlayHeader.getResources().getResourceName(childMissingId);
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(resourceName));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by every top-level lookup failure, with missingId holding the id that was not
        // found.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view) {
        // These clicks are dropped before the click throttle is consulted.
        if (listener == null || bookShelfItem == null) {
            return;
        }
        // A click that allowClick() rejects is dropped before any id is checked.
        if (!ClickThrottle.Holder.INSTANCE.allowClick()) {
            return;
        }
        // One listener serves the playing header, the recent read, like and play/pause buttons,
        // and the routed button, told apart by view id.
        int id = view.getId();
        // Without a PlayBinder, this only logs. With nothing loaded and mobile data connected, it
        // opens DataTrafficActivity with the item. Otherwise, including whenever content is
        // already loaded, it asks the activity to play the item.
        if (id == R.id.playing_header_container) {
            PlayHeaderInfo item = bookShelfItem;
            BookShelfActivity activity = (BookShelfActivity) listener;
            Logger.log(3, "BookShelfActivity", "onCoverClickListener");
            PlayBinder playBinder = activity.playBinder;
            if (playBinder == null) {
                Logger.log(3, "BookShelfActivity", "mPlayBinder is null");
            } else if (!playBinder.getCurrentContent().isPresent() && AppUtils.isMobileDataConnected()) {
                DataTrafficActivity.launch(activity, item);
            } else {
                activity.playBookItem(item);
            }
        } else if (id == R.id.recent_read) {
            // The recent read and like buttons each start a screen from the activity; the like
            // button opens CollectionBookActivity.
            Activity activity = (BookShelfActivity) listener;
            Logger.log(3, "BookShelfActivity", "onRecentReadClickListener");
            activity.startActivity(new Intent(activity, RecentReadActivity.class));
        } else if (id == R.id.btn_like) {
            Activity activity = (BookShelfActivity) listener;
            Logger.log(3, "BookShelfActivity", "onLikeClickListener");
            activity.startActivity(new Intent(activity, CollectionBookActivity.class));
        } else if (id == R.id.btn_play_pause) {
            PlayHeaderInfo item = bookShelfItem;
            BookShelfActivity activity = (BookShelfActivity) listener;
            // Read before any branch, so the pause-or-play choice below follows the item's state
            // at click time.
            boolean playing = item.playing;
            Logger.log(3, "BookShelfActivity", "onPlayOrPauseClickListener %s", playing);
            PlayBinder playBinder = activity.playBinder;
            if (playBinder == null) {
                Logger.log(3, "BookShelfActivity", "mPlayBinder is null");
            } else {
                // With nothing loaded in the binder there is nothing to toggle, so the item is
                // played directly unless mobile data is connected.
                if (!playBinder.getCurrentContent().isPresent()) {
                    Logger.log(3, "BookShelfActivity", "no play content");
                    if (!AppUtils.isMobileDataConnected()) {
                        activity.playBookItem(item);
                        return;
                    }
                    // On mobile data the notice decides whether the item plays, so the toggle below
                    // is skipped too.
                    DataTrafficActivity.launch(activity, item);
                    return;
                }
                // Pausing sets PauseRestManager to (false, true). Resuming first checks the
                // network; with no network it shows the error toast and plays the retry sound, and
                // never calls play().
                if (playing) {
                    activity.playBinder.pause();
                    Logger.log(3, "BookShelfActivity", "PauseRestedManager onPlayOrPauseClickListener...");
                    PauseRestManager.getInstance().setState(false, true);
                } else if (!AppUtils.isNetworkAvailable()) {
                    AppUtils.showToast(activity.getString(R.string.player_request_error));
                    Logger.log(3, "BookShelfActivity", "sound playConnectRetry: onPlayOrPauseClickListener");
                    SoundPlayer.getInstance().playRetrySound(activity);
                } else {
                    // The state is set to (true, true) before play() is called on the binder.
                    PauseRestManager.getInstance().setState(true, true);
                    activity.playBinder.play();
                }
            }
        } else if (id == R.id.image_ios_operation) {
            // Navigates by ARouter path; this is the one click branch that does not cast the
            // listener.
            ARouter.getInstance().build("/modulebook/iosoperationactivity").navigation();
        } else {
            // Any other id is only logged.
            Logger.log(4, "HeaderViewHolder", "no this view");
        }
    }

}
