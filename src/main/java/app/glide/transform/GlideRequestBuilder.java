/*
 * Typed RequestBuilder whose overrides all delegate to Glide's RequestBuilder and cast the result
 * back. Chained calls therefore keep returning GlideRequestBuilder and can still reach
 * applyCoverMarks. The casts hold as long as the superclass returns this builder or a clone of it,
 * both of which keep the runtime class. applyCoverMarks composes the app's cover transforms into
 * one MultiTransformation and applies it as request options.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.readinghabits.R;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                               Context context) {
        // transcodeClass fixes the resource type the finished request delivers, such as Bitmap or
        // Drawable.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Cloning keeps the runtime class, so the cast holds; the copy can then be configured
        // without changing this builder.
        return (GlideRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Sets one typed Glide option on this request; the value's type must match the option's
        // type parameter.
        return (GlideRequestBuilder<TranscodeType>)super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestBuilder<TranscodeType>)super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges another options object into this request's options; applyCoverMarks routes its
        // transforms through here.
        return (GlideRequestBuilder<TranscodeType>)super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        // Chooses the resource class that is decoded before any transcoding to TranscodeType.
        return (GlideRequestBuilder<TranscodeType>)super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>)super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // This is the optional variant: it is applied to resource types that support it and
        // skipped for the rest, rather than failing.
        return (GlideRequestBuilder<TranscodeType>)super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        // Controls how the source is scaled during decoding, before any transformation runs.
        return (GlideRequestBuilder<TranscodeType>)super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int placeholderResourceId) {
        // A resource ID shown while the load is in progress.
        return (GlideRequestBuilder<TranscodeType>)super.placeholder(placeholderResourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int errorResourceId) {
        // A resource ID shown when the load fails.
        return (GlideRequestBuilder<TranscodeType>)super.error(errorResourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>)super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Fixes the target size in pixels; transformations then receive these values as outWidth
        // and outHeight.
        return (GlideRequestBuilder<TranscodeType>)super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>)super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>)super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean retain) {
        // The flag passes straight through, so true makes this request bypass the memory cache.
        return (GlideRequestBuilder<TranscodeType>)super.skipMemoryCache(retain);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // Stores the model and marks it set. load(String) does the same for a String, so both
        // entry points behave alike.
        return (GlideRequestBuilder<TranscodeType>)super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>)super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key signature) {
        // The signature is mixed into the cache keys, so a changed signature misses the old
        // entries.
        return (GlideRequestBuilder<TranscodeType>)super.signature(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Applies a single bitmap transformation; applyCoverMarks instead passes a
        // MultiTransformation through apply.
        return (GlideRequestBuilder<TranscodeType>)super.transform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Adds the listener alongside any already registered rather than replacing them.
        return (GlideRequestBuilder<TranscodeType>)super.addListener(requestListener);
    }

    /**
     * The transforms run in the listed order, each on the previous result: the resource overlay,
     * the new-item mark, the collection badge, then the withdrawn mark. The overlay always uses
     * collection_front_cover whatever the flags are, and every instance's flag feeds its own cache
     * key.
     */
    public GlideRequestBuilder<TranscodeType> applyCoverMarks(Context context, boolean recentPushed,
            boolean collected, boolean withdrawn) {
        // Each boolean becomes 1 or 0 because the transforms take int flags and write them into
        // their cache keys. collected drives the collection icon, while withdrawn drives
        // WithdrewCoverTransformation.
        return this.apply(
                RequestOptions.bitmapTransform(new MultiTransformation<>(new ImageTransform(R.drawable.collection_front_cover, context),
                        new NewIconTransformation(context, recentPushed ? 1 : 0),
                        new CollectionIconTransform(context, collected ? 1 : 0),
                        new WithdrewCoverTransformation(context, withdrawn ? 1 : 0))));
    }
}
