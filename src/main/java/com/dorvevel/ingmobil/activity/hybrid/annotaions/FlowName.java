/*
 * Runtime-retained annotation for classes that carries one FlowActivityPosition value; runtime
 * retention lets code read it through reflection while the app runs.
 */
package com.dorvevel.ingmobil.activity.hybrid.annotaions;

import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Hybridactivity içerisinde kullanılacak flow ismlerinin belirlendiği annotation.
 * **/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FlowName{
    FlowActivityPosition value();
}
