/*
 * Sets up the shared Universal Image Loader: getImageLoader initializes the library singleton with
 * threading and caches, and getOptions gives display options that use both caches.
 */
package com.quanovia.dragons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.quanovia.dragons.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class ImageLoaderSettings {
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imgLoader = ImageLoader.getInstance();
        // The disc cache sits on external storage and UnlimitedDiscCache never removes files for
        // size.
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "UniversalImageLoader/Cache");
        // Five minimum-priority worker threads; the memory cache holds at most 5,000,000 bytes and
        // evicts the least frequently used bitmaps.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(5)
                .threadPriority(Thread.MIN_PRIORITY)
                .memoryCache(new UsingFreqLimitedMemoryCache(5 * 1000 * 1000))
                .discCache(new UnlimitedDiscCache(cacheDir));
        imgLoader.init(builder.build());
        return imgLoader;
    }

    public static DisplayImageOptions getOptions() {
        // RGB_565 uses 2 bytes per pixel, so a 100x100 bitmap takes 20,000 bytes instead of 40,000
        // with ARGB_8888.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.imgo)
                .showImageForEmptyUri(R.drawable.imgo)
                .cacheOnDisc()
                .cacheInMemory()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY);
        return optionsBuilder.build();
    }
}
