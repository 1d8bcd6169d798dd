package com.bridarex.library.manager;

import android.content.Context;

/**
 * Image helper of one screen; it keeps the screen's context.
 */
public class ImageManager {

    private final Context context;

    public ImageManager(Context context) {
        this.context = context;
    }
}
