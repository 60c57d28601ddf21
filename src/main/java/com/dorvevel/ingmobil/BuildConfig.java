package com.dorvevel.ingmobil;

/**
 * The build's constants, which the Android build would generate and this Maven build does not
 * (written from VirtualCardFragment, which picks the card images' host by build type). This build
 * is a release build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
