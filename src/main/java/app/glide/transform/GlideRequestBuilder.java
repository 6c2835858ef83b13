package app.glide.transform;

import android.content.Context;

import com.huawei.readinghabits.R;

import d.c.a.i_2;
import d.c.a.m.o.k_2;
import d.c.a.m.q.c.m_2;
import d.c.a.q.e_2;

import java.util.ArrayList;

/**
 * Overrides narrow return values by casting superclass results, so chained calls stay on this
 * builder type.
 */
public class GlideRequestBuilder<TranscodeType> extends d.c.a.h_2 implements Cloneable {
    public GlideRequestBuilder(d.c.a.c_2 glide, i_2 requestManager, Class transcodeClass,
                               Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder)super.clone();
    }

    @Override
    public d.c.a.q.a v(d.c.a.m.h_2 option, Object value) {
        return (GlideRequestBuilder<TranscodeType>)super.v(option, value);
    }

    @Override
    public d.c.a.q.a d_5() {
        // Returns a clone, so the caller gets a new builder instead of this one.
        return this.clone();
    }

    @Override
    public d.c.a.q.a D(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestBuilder<TranscodeType>)super.D(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public d.c.a.h_2 F_2(d.c.a.q.a options) {
        return (GlideRequestBuilder)super.F_2(options);
    }

    @Override
    public d.c.a.q.a a(d.c.a.q.a options) {
        // Routes through F_2, not a superclass a, so options go the same way as direct F_2 calls.
        return (GlideRequestBuilder<TranscodeType>)super.F_2(options);
    }

    @Override
    public d.c.a.q.a e(Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>)super.e(resourceClass);
    }

    @Override
    public d.c.a.q.a f(k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>)super.f(strategy);
    }

    @Override
    public d.c.a.q.a n() {
        return (GlideRequestBuilder<TranscodeType>)super.n();
    }

    @Override
    public d.c.a.q.a i(m_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>)super.i(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s(int placeholderResourceId) {
        return (GlideRequestBuilder<TranscodeType>)super.s(placeholderResourceId);
    }

    @Override
    public d.c.a.q.a j(int errorResourceId) {
        return (GlideRequestBuilder<TranscodeType>)super.j(errorResourceId);
    }

    @Override
    public d.c.a.q.a t(d.c.a.f_2 priority) {
        return (GlideRequestBuilder<TranscodeType>)super.t(priority);
    }

    @Override
    public d.c.a.q.a r(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>)super.r(overrideWidth, overrideHeight);
    }

    @Override
    public d.c.a.q.a o() {
        return (GlideRequestBuilder<TranscodeType>)super.o();
    }

    @Override
    public d.c.a.q.a p() {
        return (GlideRequestBuilder<TranscodeType>)super.p();
    }

    @Override
    public d.c.a.q.a y(boolean retain) {
        return (GlideRequestBuilder<TranscodeType>)super.y(retain);
    }

    @Override
    public d.c.a.h_2 L(Object model) {
        // Stores the model and sets N without delegating. M does the same for a String, so both
        // entry points behave alike.
        K = model;
        N = true;
        return this;
    }

    @Override
    public d.c.a.h_2 M(String string) {
        this.K = string;
        this.N = true;
        return this;
    }

    @Override
    public d.c.a.q.a w(d.c.a.m.f_2 signature) {
        return (GlideRequestBuilder<TranscodeType>)super.w(signature);
    }

    @Override
    public d.c.a.q.a z(d.c.a.m.m_2 transformation) {
        return (GlideRequestBuilder<TranscodeType>)A(transformation, true);
    }

    @Override
    public d.c.a.h_2 E(d.c.a.q.d_2 requestListener) {
        // A null listener is ignored. The list is created on the first listener, and duplicates
        // are not filtered.
        if (requestListener != null) {
            if (L == null) {
                L = new ArrayList<>();
            }
            L.add(requestListener);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyCollectionOptions(Context context, boolean isNewChapter,
            boolean isDownload, boolean showBadge) {
        // Each boolean becomes 1 or 0 because the transforms take int flags and write them into
        // their cache keys. isDownload drives the collection icon, while showBadge drives
        // WithdrewCoverTransformation.
        return (GlideRequestBuilder<TranscodeType>)this.a(
                e_2.E(new d.c.a.m.g_2<>(new ImageTransform(R.drawable.collection_front_cover, context),
                        new NewIconTransformation(context, isNewChapter ? 1 : 0),
                        new CollectionIconTransform(context, isDownload ? 1 : 0),
                        new WithdrewCoverTransformation(context, showBadge ? 1 : 0))));
    }
}
