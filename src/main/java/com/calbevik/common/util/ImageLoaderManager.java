package com.calbevik.common.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoaderManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Keeps the picture's own proportions (rule pictures). */
    public static void loadImage1(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleBorderTransformation(Color.WHITE, 2f)).into(imageView);
    }

    public static void loadCircleImage(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).transform(new CircleBorderTransformation(Color.WHITE, 2f)).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, radius))).into(imageView);
    }
}
