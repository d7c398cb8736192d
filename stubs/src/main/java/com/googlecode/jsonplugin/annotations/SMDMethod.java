/*
 * Stand-in for the annotation of the googlecode JSON plugin for Struts 2 (no artifact on Maven
 * Central). It marks an action method that the JSON-RPC (SMD) result may call.
 */
package com.googlecode.jsonplugin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SMDMethod {
    /** The name the method is published under; the method's own name when empty. */
    String name() default "";
}
