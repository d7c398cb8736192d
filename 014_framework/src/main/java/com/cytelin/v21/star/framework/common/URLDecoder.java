package com.cytelin.v21.star.framework.common;

import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class implements a workaround for the change in signature of
 * java.net.URLDecoder.decode between SDK versions.
 * (ah the joy of reflective programming)
 *
 */
public class URLDecoder {
	private static boolean oldMethod = true;
	private static Method decodeMethod = null;
	static {
		try {
			// Prefers decode(String, String) and falls back to decode(String). If neither exists,
			// class initialization fails with WrappedRuntimeException.
			decodeMethod = java.net.URLDecoder.class.getMethod("decode", new Class[]{String.class, String.class});
			oldMethod = false;
		} catch (NoSuchMethodException nsme) {
			// try the old method
			try {
				decodeMethod = java.net.URLDecoder.class.getMethod("decode", new Class[]{String.class});
				oldMethod = true;
			} catch (NoSuchMethodException nsme2) {
				throw new WrappedRuntimeException("Can't find java.net.URLDecoder.decode method",nsme2);
			}
		}
	}
	
	private URLDecoder() {}
	
	/**
	 * Returns true is the old decode method was used for
	 * reporting purposes only
	 */
	static boolean isOldMethod() { return oldMethod; }

	public static String decode(String s,String encoding) {
		// Set whenever class initialization succeeded.
		if (decodeMethod == null) {
			throw new IllegalStateException("Can't find java.net.URLDecoder.decode method");
		}
		try {
			if (oldMethod) {
				// The one-argument form ignores the encoding argument.
				return (String)decodeMethod.invoke(null, new Object[]{s});
			} else {
				// A static method, so the receiver is null. Errors thrown inside decode, such as
				// an unsupported encoding, arrive wrapped in InvocationTargetException.
				return (String)decodeMethod.invoke(null, new Object[]{s,encoding});
			}
		} catch (IllegalAccessException iae) {
			throw new WrappedRuntimeException("Can't run java.net.URLDecoder.decode method: "+decodeMethod, iae);
		} catch (InvocationTargetException ite) {
			throw new WrappedRuntimeException("Can't run java.net.URLDecoder.decode method: "+decodeMethod, ite);
		}
	}
}
