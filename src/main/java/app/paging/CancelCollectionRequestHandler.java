package app.paging;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.corerepository.entity.collection.CollectionRequestResult;
import com.huawei.readinghabits.libdatabase.MeldeVikDatabase;
import com.huawei.readinghabits.modulebook.CancelCollectionConfirmActivity;

import app.meldevik.AppUtils;
import app.state.AppState;
import app.util.Logger;

import f.a.d.c.c_2;
import f.a.d.e.d_2;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Handles the cancel collection result: counts the collected books left in the db
 * and closes the page when the request did not fail; gives the toast prompt when request error
 */

public final class CancelCollectionRequestHandler implements d_2 {
    public final CancelCollectionConfirmActivity activity;

    /**
     * Any result other than REQUEST_ERROR counts as success and starts the recount that closes the
     * page. Failure leaves the page open after the toast.
     */
    @Override
    public final void accept(Object obj) {
        CancelCollectionConfirmActivity activity = this.activity;
        CollectionRequestResult result =(CollectionRequestResult) obj;



        Objects.requireNonNull(activity);
        Logger.log(3, "CancelCollectionConfirm", "requestResult is:%s", result);
        if (result == CollectionRequestResult.REQUEST_ERROR) {
            AppUtils.showToast(activity.getString(R.string.fail_cancel_collection));
        } else {
            AppState state = activity.presenter;
            Consumer consumer = new CancelCollectionCloseHandler(activity);

            Objects.requireNonNull(state);
            // The remaining collection rows are reduced to their count with List::size before
            // reaching CancelCollectionCloseHandler, which sets the result and finishes the page.
            c_2 disposable = MeldeVikDatabase.getInstance().getBookShelfDao().queryCollectionBooks().k(f.a.d.i.a.c)
                    .f(List::size)
                    .g(f.a.d.a.a.b_2.a()).h(consumer::accept, f.a.d.f.b.a.e, f.a.d.f.b.a.c);
            state.cache.c(disposable);
        }
    }

    public CancelCollectionRequestHandler(CancelCollectionConfirmActivity activity) {
        this.activity = activity;
    }
}
