/*
 * Makes each Glide request started from this manager produce a GlideRequestBuilder and carry
 * GlideRequestOptions. Builders are created only in the overridden as(). The inherited asBitmap,
 * asGif and load methods reach it through super, so their results can be cast. Options of any
 * other type are converted in setRequestOptions.
 */
package com.bravaren.uni;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {
    @Override
    public final RequestBuilder as(Class cls) {
        // This is the only place a builder is created; glide and context are fields inherited from
        // RequestManager.
        return new GlideRequestBuilder(glide, this, cls, context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (GlideRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    protected final void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the subclass type are passed on unchanged. Any other options are
        // copied into a fresh GlideRequestOptions, so the stored options are always of that type.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
            return;
        }
        super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
