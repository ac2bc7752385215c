package com.common.lib.bind;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Finds the views of the target's {@link BindView} fields in root (superclass fields too) and wires
 * the {@link OnClick} methods.
 */
public class ViewBinder {

	public static void bind(Object target, View root) {
		bind(target, root, target);
	}

	public static void bind(Object target, View root, Object listener) {
		for (Class<?> cls = target.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				BindView bind = field.getAnnotation(BindView.class);
				if (bind != null) {
					bindField(target, root, listener, field, bind);
				}
			}
			for (Method method : cls.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick != null) {
					View view = root.findViewById(onClick.id());
					if (view == null) {
						throw new IllegalStateException("No view for @OnClick " + method.getName());
					}
					method.setAccessible(true);
					view.setOnClickListener(new MethodClickListener(target, method));
				}
			}
		}
	}

	private static void bindField(Object target, View root, Object listener, Field field, BindView bind) {
		int id = bind.id() != 0 ? bind.id() : bind.value();
		View view = root.findViewById(id);
		if (view == null && !bind.optional()) {
			throw new IllegalStateException("No view for @BindView " + field.getName());
		}
		try {
			field.setAccessible(true);
			field.set(target, view);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		if (view != null && (bind.click() || bind.clickable() || bind.optional())
				&& listener instanceof View.OnClickListener) {
			view.setOnClickListener((View.OnClickListener) listener);
		}
	}

	private static boolean isFrameworkClass(Class<?> cls) {
		String name = cls.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("com.common.lib.ui.Binding");
	}
}
