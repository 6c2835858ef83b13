/*
 * Reacts to a cancel-collection result on the confirm page. REQUEST_ERROR shows a failure toast
 * and keeps the page open. Any other result counts the collected books still in the database and
 * hands that count to CancelCollectionCloseHandler, which sets the page result and finishes the
 * page.
 */
package app.paging;

import com.huawei.readinghabits.R;
import com.huawei.meldevik.corerepository.entity.collection.CollectionRequestResult;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.readinghabits.modulebook.CancelCollectionConfirmActivity;

import app.meldevik.AppUtils;
import app.state.AppState;
import app.util.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Handles the cancel collection result: counts the collected books left in the db
 * and closes the page when the request did not fail; gives the toast prompt when request error
 */

public final class CancelCollectionRequestHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final CancelCollectionConfirmActivity activity;

    @Override
    public final void accept(Object obj) {
        CollectionRequestResult result =(CollectionRequestResult) obj;



        Objects.requireNonNull(activity);
        Logger.log(3, "CancelCollectionConfirm", "requestResult is:%s", result);
        if (result == CollectionRequestResult.REQUEST_ERROR) {
            AppUtils.showToast(activity.getString(R.string.fail_cancel_collection));
        } else {
            AppState state = activity.presenter;
            Consumer consumer = new CancelCollectionCloseHandler(activity);

            Objects.requireNonNull(state);
            // The query runs on an io thread and the count is delivered on the main thread, where
            // the activity can be finished; a count of 0 makes the close handler add book_count 0
            // to the result intent.
            Disposable disposable = MeldeVikDatabase.getInstance().getBookShelfDao().queryCollectionBooks().subscribeOn(Schedulers.io())
                    .map(List::size)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer::accept);
            // Registering the subscription with the presenter's compositeDisposable lets it be
            // disposed together with the presenter's other work.
            state.compositeDisposable.add(disposable);
        }
    }

    public CancelCollectionRequestHandler(CancelCollectionConfirmActivity activity) {
        this.activity = activity;
    }
}
