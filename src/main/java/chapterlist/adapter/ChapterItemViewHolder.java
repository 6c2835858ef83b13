/*
 * Row holder for one chapter. bind shows the chapter's index, name and a playing or lock icon, and
 * remembers the chapter for clicks. A click routes by pay status: free or already paid chapters
 * open the player screen with the chapter id and index. A locked chapter first pauses any playback
 * and plays an unlock request sound, then opens the unlock request screen with the book and
 * chapter details.
 */
package chapterlist.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

import app.player.binding.BookItemBinding;
import app.util.Logger;
import app.util.SoundPlayer;

import chapter.info.ChapterInfo;
import chapterlist.ChapterRequestUnlockConsumer;
import chapterlist.PlayBinderHolder;

public class ChapterItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BookItemBinding binding;
    public final ChapterClickHandler clickHandler;
    /**
     * Null until the first bind, and clicks before that are ignored.
     */
    public ChapterInfo chapter;

    /**
     * Marker interface with no methods. On click the handler is cast to ChapterListActivity, so
     * any other implementation throws ClassCastException.
     */
    public interface ChapterClickHandler {
    }

    public ChapterItemViewHolder(BookItemBinding bookItemBinding, ChapterClickHandler chapterClickHandler) {
        super(bookItemBinding.root);
        this.binding = bookItemBinding;
        this.clickHandler = chapterClickHandler;
        bookItemBinding.root.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final ChapterClickHandler chapterClickHandler = this.clickHandler;
        if (chapterClickHandler != null) {
            ChapterInfo chapterInfo = this.chapter;
            if (chapterInfo != null) {
                // The position is only logged.
                int position = getBindingAdapterPosition();
                final ChapterListActivity chapterListActivity = (ChapterListActivity) chapterClickHandler;
                Logger.log(3, "ChapterListActivity", "position is %d, chapterName%s", Integer.valueOf(position), chapterInfo.name);
                // Free or already paid chapters open the player, locked ones ask for unlocking
                if (chapterInfo.chapterPayType != 1 || chapterInfo.isPay) {
                    Bundle playerBundle = new Bundle();
                    playerBundle.putString("params_player_chapter_id", chapterInfo.chapterId);
                    playerBundle.putInt("params_player_chapter_index", chapterInfo.index);
                    ARouter.getInstance().build("/moduleplayer/playeractivity").withBundle("bundle_book_player", playerBundle).navigation();
                    return;
                }
                Bundle unlockBundle = new Bundle();
                unlockBundle.putString("msgScene", "askForContentUnlock");
                unlockBundle.putString("bookId", chapterInfo.bookId);
                unlockBundle.putString("bookName", chapterListActivity.bookName);
                unlockBundle.putString("chapterId", chapterInfo.chapterId);
                unlockBundle.putString("chapterName", chapterInfo.name);
                // Pauses playback, if a binder is present, before the unlock sound plays.
                PlayBinderHolder.getInstance().getBinder().ifPresent(ChapterRequestUnlockConsumer.INSTANCE);
                Logger.log(3, "ChapterListActivity", "sound playRequestChapter: onChapterClicked");
                SoundPlayer.getInstance().playRequestUnlockSound(chapterListActivity);
                ARouter.getInstance().build("/moduleplayer/requestunlockchapteractivity").withBundle("bundle_request_unlock_chapter", unlockBundle).navigation();
            }
        }
    }

    public void bind(ChapterInfo chapterInfo) {
        boolean locked = false;
        Logger.log(2, "ChapterViewHolder", "rebind %s", chapterInfo.chapterId);
        this.chapter = chapterInfo;
        this.itemView.setSelected(chapterInfo.isPlaying);
        this.binding.focusTitleView.setText(this.chapter.name);
        // The playing row scrolls its title as a marquee; other rows end with an ellipsis.
        this.binding.focusTitleView.setEllipsize(this.chapter.isPlaying ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        int chapterIndex = this.chapter.index;
        String indexText = String.valueOf(chapterIndex);
        // Indices below 10 use the prefixed format string. For example, 7 goes through
        // chapter_index_with_prefix, while 12 stays "12"; zero and negative values also take the
        // prefix path.
        if (chapterIndex < 10) {
            indexText = this.itemView.getContext().getString(R.string.chapter_index_with_prefix, String.valueOf(chapterIndex));
        }
        this.binding.titleView.setText(this.itemView.getContext().getResources().getString(R.string.chapter_index, indexText));
        if (this.chapter.chapterPayType == 1 && !this.chapter.isPay) {
            locked = true;
        }
        // The icon shows when the chapter is playing or locked. INVISIBLE keeps the icon's space
        // otherwise. A chapter that is both playing and locked shows the playing icon.
        this.binding.coverView.setVisibility((this.chapter.isPlaying || locked) ? View.VISIBLE : View.INVISIBLE);
        this.binding.coverView.setImageResource(this.chapter.isPlaying ? R.drawable.ic_playing : R.drawable.ic_lock);
    }
}
