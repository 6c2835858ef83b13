/*
 * Stateless BiFunction for Single.zip that puts the first source's value in the Pair's first slot
 * and the second's in its second. ReportResponseHandler casts first to the response body and
 * second to the record list.
 */
package app.reading.core.play.record;

import android.util.Pair;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Pairs the report response with the reported records.
 */
public final class ResponseRecordsZipper implements BiFunction {
    public static final ResponseRecordsZipper INSTANCE = new ResponseRecordsZipper();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return new Pair(obj, obj2);
    }
}
