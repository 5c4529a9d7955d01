/*
 * Runtime-retained annotation for method parameters that holds a name string, which reflection can
 * read while the app runs.
 */
package com.valriro.business.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface NamedParam {
    String name();
}
