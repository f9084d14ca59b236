package com.bravaren.uni;

import com.bumptech.glide.request.RequestOptions;

/** The request options GlideRequestManager keeps (Glide's generated GlideOptions). */
public final class GlideRequestOptions extends RequestOptions {
}
