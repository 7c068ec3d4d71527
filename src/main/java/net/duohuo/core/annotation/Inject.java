/*
 * Marks a field that ProxyTool.inject sets to the single shared instance Ioc holds for the field's
 * type.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/** Filled by ProxyTool.inject with Ioc.get(field type). */
public @interface Inject {
}
