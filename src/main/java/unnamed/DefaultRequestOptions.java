/*
 * Holds a fixed set of request defaults: a background dispatcher, no transition, the platform's
 * default bitmap config, hardware bitmaps allowed, and integer codes for precision and for the
 * memory, disk and network cache policies. Every instance built by the constructors carries the
 * same values, and DEFAULT is one shared instance. equals compares the stored fields, while
 * hashCode and toString also include constant values for allowRgb565, placeholder, error and
 * fallback, which are not stored.
 */
package unnamed;

import android.graphics.Bitmap;

/** Holds the default options applied to requests. */
public final class DefaultRequestOptions {
    public final Dispatcher dispatcher;
    public final Transition transition;
    public final int precision = 3;
    public final Bitmap.Config bitmapConfig;
    public final boolean allowHardware = true;
    public final int memoryCachePolicy = 1;
    public final int diskCachePolicy = 1;
    public final int networkCachePolicy = 1;

    /**
     * The int argument is never read, so both constructors produce the same values.
     */
    public DefaultRequestOptions(int ignored) {
        // Read only for its side effect of initialising the holder class.
        SharedDispatcher shared = DispatcherHolder.DEFAULT;
        this.dispatcher = BackgroundDispatcher.INSTANCE;
        this.transition = Transition.NONE;
        this.bitmapConfig = Bitmaps.defaultConfig();
    }

    public DefaultRequestOptions() {
        this(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DefaultRequestOptions)) return false;
        DefaultRequestOptions that = (DefaultRequestOptions) other;
        // bitmapConfig is an enum, so comparing identity is enough; the constant entries that
        // hashCode adds are left out here because they never differ.
        return Equality.areEqual(dispatcher, that.dispatcher)
                && Equality.areEqual(transition, that.transition)
                && precision == that.precision
                && bitmapConfig == that.bitmapConfig
                && allowHardware == that.allowHardware
                && memoryCachePolicy == that.memoryCachePolicy
                && diskCachePolicy == that.diskCachePolicy
                && networkCachePolicy == that.networkCachePolicy;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the fields that equals compares, so equal objects
        // hash alike; the fixed false and zero terms add the same amount for every instance.
        int result = dispatcher.hashCode();
        result = 31 * result + transition.hashCode();
        result = 31 * result + StringFormatter.enumHash(precision);
        result = 31 * result + bitmapConfig.hashCode();
        result = 31 * result + Boolean.hashCode(allowHardware);
        result = 31 * result + Boolean.hashCode(false); // allowRgb565
        result = 31 * result + 0;                    // placeholder (always null)
        result = 31 * result + 0;                    // error (always null)
        result = 31 * result + 0;                    // fallback (always null)
        result = 31 * result + StringFormatter.enumHash(memoryCachePolicy);
        result = 31 * result + StringFormatter.enumHash(diskCachePolicy);
        result = 31 * result + StringFormatter.enumHash(networkCachePolicy);
        return result;
    }

    @Override
    public String toString() {
        // The integer codes are printed through name lookups rather than as raw numbers.
        return "DefaultRequestOptions(dispatcher=" + dispatcher
                + ", transition=" + transition
                + ", precision=" + StringFormat.precisionName(precision)
                + ", bitmapConfig=" + bitmapConfig
                + ", allowHardware=" + allowHardware
                + ", allowRgb565=" + false
                + ", placeholder=" + null
                + ", error=" + null
                + ", fallback=" + null
                + ", memoryCachePolicy=" + StringFormatter.cachePolicyName(memoryCachePolicy)
                + ", diskCachePolicy=" + StringFormatter.cachePolicyName(diskCachePolicy)
                + ", networkCachePolicy=" + StringFormatter.cachePolicyName(networkCachePolicy) + ")";
    }

    /**
     * A shared instance, built once when the class is initialised.
     */
    public static final DefaultRequestOptions DEFAULT = new DefaultRequestOptions(0);
}
