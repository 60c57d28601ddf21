/*
 * Declares two entry points that render a notification from push extras, with or without a
 * supplied builder.
 */
package com.obsalio;

import android.os.Bundle;

import unnamed.NotificationSupport;

interface CarouselBuilder {
    void build(Bundle bundle);

    void build(Bundle bundle, NotificationSupport.Builder builder);
}
