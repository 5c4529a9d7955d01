/*
 * Runtime-retained annotation for method parameters that holds a key string; RouteNavigator puts
 * it on its int and String arguments.
 */
package com.valriro.business.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParamKey {
    String key();
}
