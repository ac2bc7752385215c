package com.common.lib.bind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to the view with the given id (value or id); click, clickable and optional set the
 * host as the view's click listener. An optional view may be missing from the layout.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
	int value() default 0;

	int id() default 0;

	boolean click() default false;

	boolean clickable() default false;

	boolean optional() default false;
}
