package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap defaults.
 */
public final class Bitmaps {

    private Bitmaps() {
    }

    /** The config a decoded bitmap gets unless a request asks for another: 32-bit ARGB. */
    public static Bitmap.Config defaultConfig() {
        return Bitmap.Config.ARGB_8888;
    }
}
