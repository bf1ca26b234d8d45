package com.ixlerel.dev246336.app890377;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public final void a(GlideBuilder builder) {
        // Decodes images as ARGB_8888 for full color and alpha, at twice the memory per pixel of
        // RGB_565.
        builder
                .decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
