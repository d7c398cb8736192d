/*
 * Calls java.net.URLEncoder.encode through reflection. The static block picks the two-argument
 * form (string and encoding name) when it exists and otherwise the one-argument form. encode then
 * passes or drops the encoding to match the chosen form.
 */
package com.cytelin.v21.star.framework.common;

import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class implements a workaround for the change in signature of
 * java.net.URLEncoder.encode between SDK versions.
 *
 */
public class URLEncoder {
	private static boolean oldMethod = true;
	private static Method encodeMethod = null;
	static {
		try {
			// getMethod throws NoSuchMethodException when this signature is absent, and that falls
			// through to the lookup of the one-argument form.
			encodeMethod = java.net.URLEncoder.class.getMethod("encode", new Class[]{String.class, String.class});
			oldMethod = false;
		} catch (NoSuchMethodException nsme) {
			// try the old method
			try {
				encodeMethod = java.net.URLEncoder.class.getMethod("encode", new Class[]{String.class});
				oldMethod = true;
			} catch (NoSuchMethodException nsme2) {
				// Thrown from a static initializer, this fails class initialization, so the first
				// use of the class raises ExceptionInInitializerError.
				throw new WrappedRuntimeException("Can't find java.net.URLEncoder.encode method",nsme2);
			}
		}
	}
	
	private URLEncoder() {}
	
	/**
	 * Returns true is the old encode method was used for
	 * reporting purposes only
	 */
	static boolean isOldMethod() { return oldMethod; }
	
	public static String encode(String s,String encoding) {
		if (encodeMethod == null) {
			throw new IllegalStateException("Can't find java.net.URLEncoder.encode method");
		}
		try {
			// With the one-argument form the encoding parameter is ignored entirely.
			if (oldMethod) {
				return (String)encodeMethod.invoke(null, new Object[]{s});
			} else {
				// The target is null because encode is static. An unknown encoding name makes the
				// call fail, which arrives here wrapped in InvocationTargetException.
				return (String)encodeMethod.invoke(null, new Object[]{s,encoding});
			}
		} catch (IllegalAccessException iae) {
			throw new WrappedRuntimeException("Can't run java.net.URLEncoder.encode method: "+encodeMethod, iae);
		} catch (InvocationTargetException ite) {
			throw new WrappedRuntimeException("Can't run java.net.URLEncoder.encode method: "+encodeMethod, ite);
		}
	}	
}
