/*
 * A Glide bitmap transformation that draws the source into a bitmap of the same size in ARGB_8888
 * with rounded corners. The radius is given once in dp and converted to pixels.
 */
package com.bridarex.library.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds a bitmap's corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final int radiusDp;
    /**
     * In pixels: radiusDp 5 at density 3.0 gives 15.0.
     */
    private final float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap when one of that size is free. outWidth and outHeight are not
        // used, so the output keeps the source's dimensions.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels; the rectangle below matches the source exactly, so
        // only the corners are cut away.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The dp radius is part of the cache key, so transforms with different radii never share
        // cached results.
        return "GlideRoundTransform" + radiusDp;
    }
}
