/*
 * Marks a View field for ProxyTool.clickAlpha, which dims that view to half alpha while pressed.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/** The view turns half transparent while pressed. */
public @interface ClickAlpha {
}
