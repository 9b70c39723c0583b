/*
 * Robolectric tests check that ImageLoaderSettings returns one shared loader whose options show
 * the imgo drawable first, then decode a PNG into an RGB_565 bitmap kept in the memory and disc
 * caches.
 */
package com.quanovia.dragons.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanovia.dragons.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderSettingsTest {
    private final ImageLoader loader = ImageLoaderSettings.getImageLoader(getApplication());
    private final ImageView view = new ImageView(getApplication());
    private final String uri = "file://" + System.getProperty("user.dir") + "/src/main/res/drawable/imgo.png";

    private int shownResource() {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Bitmap showImage() throws Exception {
        // Clearing the memory cache forces a fresh load, so the placeholder is shown before the
        // decoded bitmap.
        loader.clearMemoryCache();
        loader.displayImage(uri, view, ImageLoaderSettings.getOptions());
        assertEquals(R.drawable.imgo, shownResource());
        // Polls up to 100 times, 50 ms apart, about 5 seconds, idling the main looper so posted
        // display tasks run.
        for (int i = 0; i < 100 && shownResource() == R.drawable.imgo; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void getImageLoaderShowsAndCachesImage() throws Exception {
        // After the clear, one load leaves a single cache key, which should map to the bitmap now
        // shown.
        assertSame(showImage(), loader.getMemoryCache().get(loader.getMemoryCache().keys().iterator().next()));
        assertTrue(loader.getDiscCache().get(uri).isFile());
        assertSame(loader, ImageLoaderSettings.getImageLoader(getApplication()));
    }

    @Test
    public void getOptionsShowImgoAndDecodeRgb565() throws Exception {
        // An empty URI should leave the placeholder drawable in place.
        loader.displayImage("", view, ImageLoaderSettings.getOptions());
        assertEquals(R.drawable.imgo, shownResource());
        assertEquals(Bitmap.Config.RGB_565, showImage().getConfig());
    }
}
