/*
 * Reacts to the result of cancelling a collection: a REQUEST_ERROR result shows a failure toast
 * and every other result is ignored.
 */
package app.bookshelf;

import com.huawei.readinghabits.R;
import com.huawei.meldevik.corerepository.entity.collection.CollectionRequestResult;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.meldevik.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class CollectionCancelConsumer implements Consumer {

    public final BookShelfActivity activity;

    public CollectionCancelConsumer(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        CollectionRequestResult result = (CollectionRequestResult) o;
        // Enum constants are singletons, so the identity check is enough. A null result shows no
        // toast.
        if (result == CollectionRequestResult.REQUEST_ERROR) {
            AppUtils.showToast(activity.getString(R.string.fail_cancel_collection));
        }
    }
}
