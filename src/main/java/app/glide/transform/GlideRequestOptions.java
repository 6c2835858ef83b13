/*
 * RequestOptions subclass whose overrides all delegate to Glide's RequestOptions and cast the
 * result back, so option chains stay typed as GlideRequestOptions. applyOptions is an alias of
 * apply, and GlideRequests uses it to wrap plain RequestOptions in this type. The class is final,
 * so the casts only need the superclass to return this object or a clone of it.
 */
package app.glide.transform;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Copies the options set on the argument into this instance; GlideRequests.setRequestOptions
     * calls it on a fresh instance to convert options of another class.
     */
    public GlideRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestOptions)super.apply(options);
    }

    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions)super.apply(options);
    }

    @Override
    public GlideRequestOptions clone() {
        // Returns an unlocked copy, so a locked, shared options object can still be varied per
        // request.
        return (GlideRequestOptions)super.clone();
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // Applied only where the resource type supports it, unlike centerCrop below, which is
        // required.
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        // Decides how the source is scaled while decoding, before any transformation runs.
        return (GlideRequestOptions)super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions)super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions placeholder(int placeholderResourceId) {
        return (GlideRequestOptions)super.placeholder(placeholderResourceId);
    }

    @Override
    public GlideRequestOptions error(int errorResourceId) {
        return (GlideRequestOptions) super.error(errorResourceId);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }

    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions)super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions lock() {
        // After locking, further changes to this instance throw, so shared defaults must be cloned
        // before they are changed.
        return (GlideRequestOptions)super.lock();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        // Unlike optionalCenterCrop, this marks the transformation as required for the request.
        return (GlideRequestOptions)super.centerCrop();
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean retain) {
        return (GlideRequestOptions)super.skipMemoryCache(retain);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions)super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions)super.signature(signature);
    }
}
