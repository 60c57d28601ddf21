/*
 * Maps a display density factor to a DensityBucket through a static method on the nested
 * Companion.
 */
package unnamed;

public final class ScreenDensity {
    public static final Companion companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Values below 1.5 give hdpi. In each higher band, the value rounds up to the next bucket
         * only when it is close to that band's upper edge. For example, 1.8 gives xhdpi but 1.7
         * gives hdpi, and 2.6 gives xxhdpi but 2.4 gives xhdpi. Both 4.0 and NaN give xxxhdpi.
         */
        public static AmountFormatter2.DensityBucket bucketForDensity(float density) {
            if (Float.compare(density, 1.5f) < 0) {
                return AmountFormatter2.DensityBucket.hdpi;
            }
            if (Float.compare(density, 2.0f) < 0) {
                return 2.0f - density < 0.25f ? AmountFormatter2.DensityBucket.xhdpi : AmountFormatter2.DensityBucket.hdpi;
            }
            if (Float.compare(density, 3.0f) < 0) {
                return 3.0f - density < 0.5f ? AmountFormatter2.DensityBucket.xxhdpi : AmountFormatter2.DensityBucket.xhdpi;
            }
            if (Float.compare(density, 4.0f) < 0) {
                return 4.0f - density < 0.5f ? AmountFormatter2.DensityBucket.xxxhdpi : AmountFormatter2.DensityBucket.xxhdpi;
            }
            return AmountFormatter2.DensityBucket.xxxhdpi;
        }
    }
}
