/*
 * RequestManager that hands out GlideRequestBuilder instead of a plain RequestBuilder. as builds
 * one directly, asBitmap and asDrawable reach it through as, and load(String) starts a Drawable
 * request. setRequestOptions wraps default options that are not already GlideRequestOptions, so
 * the stored options carry that type.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because RequestManager.asBitmap builds its request through the overridden
        // as.
        return (GlideRequestBuilder<Bitmap>)super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return this.as(Drawable.class);
    }

    public GlideRequestBuilder<Drawable> loadString(String path) {
        // Same as load: a Drawable request with the path as its model.
        return asDrawable().load(path);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (!(options instanceof GlideRequestOptions)) {
            // Copies the options into a fresh GlideRequestOptions so that later casts to that type
            // succeed.
            options = new GlideRequestOptions().applyOptions(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String path) {
        return this.asDrawable().load(path);
    }
}
