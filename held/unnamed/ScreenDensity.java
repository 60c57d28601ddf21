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
         * Below 1.5 gives hdpi. Otherwise a density rounds up only when close to the next step:
         * 1.8 gives xhdpi, 1.7 gives hdpi, 2.6 gives xxhdpi and 2.4 gives xhdpi.
         */
        public static DensityHelper.Bucket bucketForDensity(float density) {
            if (Float.compare(density, 1.5f) < 0) {
                return DensityHelper.Bucket.hdpi;
            }
            if (Float.compare(density, 2.0f) < 0) {
                return 2.0f - density < 0.25f ? DensityHelper.Bucket.xhdpi : DensityHelper.Bucket.hdpi;
            }
            if (Float.compare(density, 3.0f) < 0) {
                return 3.0f - density < 0.5f ? DensityHelper.Bucket.xxhdpi : DensityHelper.Bucket.xhdpi;
            }
            if (Float.compare(density, 4.0f) < 0) {
                return 4.0f - density < 0.5f ? DensityHelper.Bucket.xxxhdpi : DensityHelper.Bucket.xxhdpi;
            }
            return DensityHelper.Bucket.xxxhdpi;
        }
    }
}
