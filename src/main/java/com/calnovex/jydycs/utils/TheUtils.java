package com.calnovex.jydycs.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bridarex.library.manager.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calnovex.jydycs.R;

public class TheUtils {

    private static final String HUANCUN = "huancun";

    /**
     * 缓存: stores value under key.
     */
    public static void huanCun(Context context, String value, String key) {
        context.getSharedPreferences(HUANCUN, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Reads what huanCun stored under key; "" when nothing is.
     */
    public static String getHuanCun(Context context, String key) {
        return context.getSharedPreferences(HUANCUN, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The version name, or "" when the package can't be read.
     */
    public static String packageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Loads url into imageView, cropped to fill it, with corners rounded by round dp.
     */
    public static void loadRound_CenterCrop_Image(Context context, String url, ImageView imageView, int round) {
        Glide.with(context).load(url).placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, round)).into(imageView);
    }
}
