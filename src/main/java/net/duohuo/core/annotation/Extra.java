/*
 * Marks an Activity field that ProxyTool.inject fills from the intent extras.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Filled from the activity's intent extra of the field's name; def when absent. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Extra {
    /**
     * Used only when the field is a String and the extra is missing.
     */
    String def() default "";
}
