/*
 * Stand-in for the contactless-payment SDK's application base class (com.sacbpp.api), which no
 * registry serves. It is a plain Application; the SDK's members that the app calls are added
 * here as the app's payment code comes into the build.
 */
package com.sacbpp.api;

import android.app.Application;

public class SAMPAApplication extends Application {
}
