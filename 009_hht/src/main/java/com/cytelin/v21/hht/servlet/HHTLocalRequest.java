/*
 * Stands in for both an HTTP request and an HTTP response so that VHServer code can be called
 * in-process without a container. Only the parameters and the session hold state; almost every
 * other method returns null, zero or false, or does nothing. Callers fill parameters with
 * setParameter and pass the same object as both request and response. They read the result from
 * the doPost return value, because no output stream is available.
 */
package com.cytelin.v21.hht.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * HHTLocalRequest implements HttpRequest methods, allowing servlet-like functionality without a servlet.
 * 
 */
public class HHTLocalRequest implements HttpServletRequest, HttpServletResponse {

	/**
	 * Created on demand by getSession and kept for this object's life, so each new request object
	 * starts with an empty session.
	 */
	private HHTSession session;

	/**
	 * Values are Objects so callers can pass more than strings; Hashtable rejects null keys and
	 * values, so setParameter with a null value throws NullPointerException.
	 */
	private Hashtable<String, Object> parameters = new Hashtable<String, Object>();

	@Override
	public Cookie[] getCookies() {
		return null;
	}

	@Override
	public String getMethod() {
		return null;
	}

	@Override
	public String getRequestURI() {
		return null;
	}

	@Override
	public String getServletPath() {
		return null;
	}

	@Override
	public String getPathInfo() {
		return null;
	}

	@Override
	public String getPathTranslated() {
		return null;
	}

	@Override
	public String getQueryString() {
		return null;
	}

	@Override
	public String getRemoteUser() {
		return null;
	}

	@Override
	public String getAuthType() {
		return null;
	}

	@Override
	public String getHeader(String headerName) {
		return null;
	}

	@Override
	public int getIntHeader(String headerName) {
		return 0;
	}

	@Override
	public long getDateHeader(String headerName) {
		return 0;
	}

	@Override
	public Enumeration getHeaderNames() {
		return null;
	}

	@Override
	public HttpSession getSession(boolean create) {

		// getSession(false) returns null until a session has been created, as the servlet contract
		// describes.
		if ((session == null) && (create)) {
			session = new HHTSession();
		}

		return session;
	}

	@Override
	public String getRequestedSessionId() {
		return null;
	}

	@Override
	public boolean isRequestedSessionIdValid() {
		return true;
	}

	@Override
	public boolean isRequestedSessionIdFromCookie() {
		return false;
	}

	@Override
	public boolean isRequestedSessionIdFromUrl() {
		return false;
	}

	@Override
	public int getContentLength() {
		return 0;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public String getProtocol() {
		return null;
	}

	@Override
	public String getScheme() {
		return null;
	}

	@Override
	public String getServerName() {
		return null;
	}

	@Override
	public int getServerPort() {
		return 0;
	}

	@Override
	public String getRemoteAddr() {
		return null;
	}

	@Override
	public String getRemoteHost() {
		return null;
	}

	@Override
	public String getRealPath(String path) {
		return null;
	}

	@Override
	public ServletInputStream getInputStream() throws IOException {
		return null;
	}

	@Override
	public String getParameter(String name) {
		// The cast throws ClassCastException when the stored value is not a String, such as an
		// object passed through setParameter.
		return (String) parameters.get(name);
	}

	@Override
	public String[] getParameterValues(String name) {
		// Returns null even for a parameter that is set, so callers must use getParameter.
		return null;
	}

	@Override
	public Enumeration getParameterNames() {
		// Lists the names in Hashtable order, which is unspecified.
		return parameters.keys();
	}

	@Override
	public Object getAttribute(String name) {
		return null;
	}

	@Override
	public BufferedReader getReader() throws IOException {
		return null;
	}

	@Override
	public String getCharacterEncoding() {
		return null;
	}

	@Override
	public String encodeRedirectUrl(String url) {
		return null;
	}

	@Override
	public String encodeUrl(String url) {
		return null;
	}

	/**
	 * The redirect is dropped, so a local doPost that redirects ends up with nothing for its
	 * caller but an empty result.
	 */
	@Override
	public void sendRedirect(String location) throws IOException {
	}

	@Override
	public void addCookie(Cookie cookie) {

	}

	@Override
	public boolean containsHeader(String name) {
		return false;
	}

	@Override
	public void setStatus(int statusCode, String message) {

	}

	@Override
	public void setStatus(int statusCode) {
	}

	@Override
	public void setHeader(String name, String value) {
	}

	@Override
	public void setIntHeader(String name, int value) {
	}

	@Override
	public void setDateHeader(String name, long value) {

	}

	@Override
	public void sendError(int statusCode, String message) throws IOException {

	}

	@Override
	public void sendError(int statusCode) throws IOException {
	}

	@Override
	public void setContentLength(int length) {

	}

	@Override
	public void setContentType(String type) {
	}

	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		// There is no output stream, so page text has to travel back as the doPost return value
		// instead.
		return null;
	}

	@Override
	public PrintWriter getWriter() throws IOException {
		return null;
	}

	@Override
	public boolean isRequestedSessionIdFromURL() {
		return false;
	}

	@Override
	public HttpSession getSession() {
		// Same as getSession(true), so it creates the session when none exists yet.
		return getSession(true);
	}

	@Override
	public Enumeration getHeaders(String name) {
		return null;
	}

	@Override
	public String getContextPath() {
		// Returns "" rather than null, as the servlet contract does for the root context.
		return "";
	}

	@Override
	public boolean isUserInRole(String role) {
		return false;
	}

	@Override
	public Principal getUserPrincipal() {
		return null;
	}

	@Override
	public StringBuffer getRequestURL() {
		return null;
	}

	@Override
	public Enumeration getAttributeNames() {
		return null;
	}

	@Override
	public void setAttribute(String name, Object value) {
	}

	@Override
	public void removeAttribute(String name) {
	}

	@Override
	public void setCharacterEncoding(String encoding) {
	}

	@Override
	public Map getParameterMap() {
		// Returns the backing table itself, holding the raw Object values rather than String
		// arrays, so changes made through the map change the parameters.
		return parameters;
	}

	@Override
	public Locale getLocale() {
		// The JVM default locale is reported because there is no Accept-Language header to read.
		return Locale.getDefault();
	}

	@Override
	public Enumeration getLocales() {
		return null;
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public RequestDispatcher getRequestDispatcher(String path) {
		return null;
	}

	@Override
	public int getRemotePort() {
		return 0;
	}

	@Override
	public String getLocalName() {
		return null;
	}

	@Override
	public String getLocalAddr() {
		return null;
	}

	@Override
	public int getLocalPort() {
		return 0;
	}

	@Override
	public String encodeURL(String url) {
		return null;
	}

	@Override
	public String encodeRedirectURL(String url) {
		return null;
	}

	@Override
	public void addHeader(String name, String value) {
	}

	@Override
	public void addIntHeader(String name, int value) {
	}

	@Override
	public void addDateHeader(String name, long value) {
	}

	@Override
	public void setBufferSize(int size) {
	}

	@Override
	public int getBufferSize() {
		return 0;
	}

	@Override
	public void flushBuffer() throws IOException {
	}

	@Override
	public void resetBuffer() {
	}

	@Override
	public boolean isCommitted() {
		return false;
	}

	@Override
	public void reset() {
	}

	@Override
	public void setLocale(Locale locale) {
	}

	/**
	 * Puts a parameter into the list of parameters for the object.
	 * 
	 * @param name
	 *            String of the name of the parameter.
	 * @param value
	 *            Object representing the value of the parameter. Normally a string but maybe an object if there is
	 *            something more complex.
	 */
	public void setParameter(String name, Object value) {
		// Replaces any earlier value stored under the same name.
		parameters.put(name, value);
	}
}
