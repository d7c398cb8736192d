/*
 * Keeps session values in one in-memory table so code that expects an HttpSession can run without
 * a server. The attribute methods delegate to the value methods, so both views share the same
 * entries. The identity, timing and invalidation methods are stubs.
 */
package com.cytelin.v21.hht.servlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Provides a session class allowing HHT to operate without servers.
 */
public class HHTSession implements HttpSession {

	/**
	 * Hashtable rejects null names and values, so putting a null value throws NullPointerException
	 * instead of removing the entry.
	 */
	Hashtable values = new Hashtable();

	@Override
	public String getId() {
		return null;
	}

	@Override
	public HttpSessionContext getSessionContext() {
		return null;
	}

	@Override
	public long getCreationTime() {
		return 0;
	}

	@Override
	public long getLastAccessedTime() {
		return 0;
	}

	/**
	 * Does nothing, so stored values last as long as this object does.
	 */
	@Override
	public void invalidate() {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void putValue(final String name, final Object value) {
		values.put(name, value);
	}

	@Override
	public Object getValue(final String name) {
		return values.get(name);
	}

	@Override
	public void removeValue(final String name) {
		values.remove(name);
	}

	@Override
	public String[] getValueNames() {
		// Returns null even when values are stored; getAttributeNames enumerates them instead.
		return null;
	}

	@Override
	public boolean isNew() {
		return false;
	}

	@Override
	public Object getAttribute(final String name) {
		return getValue(name);
	}

	@Override
	public Enumeration getAttributeNames() {
		return values.keys();
	}

	@Override
	public void setAttribute(final String name, final Object value) {
		putValue(name, value);
	}

	@Override
	public void removeAttribute(final String name) {
		removeValue(name);
	}

	@Override
	public void setMaxInactiveInterval(int interval) {
	}

	@Override
	public int getMaxInactiveInterval() {
		return 0;
	}

	@Override
	public ServletContext getServletContext() {
		return null;
	}
}
