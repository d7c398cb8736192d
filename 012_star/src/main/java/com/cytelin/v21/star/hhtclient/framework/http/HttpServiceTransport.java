package com.cytelin.v21.star.hhtclient.framework.http;

import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.AuthenticationException;
import com.cytelin.v21.star.hhtclient.framework.exception.ServerException;
import com.cytelin.v21.star.hhtclient.framework.exception.ServerNotFoundException;
import com.cytelin.v21.star.hhtclient.framework.http.form.Part;
import com.cytelin.v21.star.hhtclient.persistence.user.UserDTO;
import com.cytelin.v21.star.hhtclient.service.logon.ILogonService;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Handles the HTTP request and response cycle.
 * 
 * Makes calls to the server to perform the required authentication when the
 * server session has timed out. Memorizes the session ID of the user so as to
 * do this silently.
 */
public class HttpServiceTransport implements IServiceTransport {

	private static final Logger log = Logger
			.getLogger(HttpServiceTransport.class);

	/**
	 * Default constructor for a IServiceTransport
	 */
	public HttpServiceTransport() {

	}

	/**
	 * @see com.cytelin.v21.star.hhtclient.framework.http.IServiceTransport#sendGetRequest(java.lang.String,
	 *      java.lang.String)
	 */
	public InputStream sendGetRequest(String appUrl, String requestText)
			throws Exception {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {

			// Build the request URL with the query string

			StringBuffer urlBuf = new StringBuffer(appUrl);
			// With null requestText, no query string is added. The text is appended exactly as
			// given, with no URL encoding.
			if (requestText != null) {
				urlBuf.append(new StringBuffer().append("?").append(requestText)
						.toString());
			}

			URL serviceURI = new URL(urlBuf.toString());

			if (log.isInfoEnabled()) {
				log
						.info(new StringBuffer()
								.append("Sending GET request: ").append(
										urlBuf.toString()).toString());
			}

			conn = createConnection(serviceURI);
			conn.setRequestMethod("GET");

			is = doRequest(conn);

		} catch (ConnectException e) {
			// Only a refused connection becomes ServerNotFoundException. Other IO errors and
			// ServerException propagate unchanged.
			log.error(new StringBuffer().append("Caught a ConnectException: ")
					.append(e).toString());
			throw new ServerNotFoundException(e.toString(), e);
		}

		return is;
	}

	/**
	 * @see com.cytelin.v21.star.hhtclient.framework.http.IServiceTransport#sendPostRequest(java.lang.String,
	 *      java.lang.String)
	 */
	public InputStream sendPostRequest(String fullAppUrl, String requestText)
			throws Exception {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {

			URL serviceURI = new URL(fullAppUrl);

			conn = createConnection(serviceURI);
			conn.setRequestMethod("POST");
			// Must be set before getOutputStream, which otherwise throws.
			conn.setDoOutput(true);

			// Send the data

			OutputStreamWriter wr = new OutputStreamWriter(conn
					.getOutputStream());
			// requestText must not be null. The writer uses the platform default charset.
			wr.write(requestText);
			wr.flush();
			// The body is closed before doRequest reads the response.
			wr.close();

			is = doRequest(conn);

		} catch (ConnectException e) {
			throw new ServerNotFoundException(e.toString(), e);
		}

		return is;
	}

	/**
	 * Posts HTTP request with the specified content type.
	 */
	public InputStream sendPostRequest(String fullAppUrl, String requestText,
			String contentType) throws Exception {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {

			URL serviceURI = new URL(fullAppUrl);

			conn = createConnection(serviceURI);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Request properties have to be set before the connection is opened by
			// getOutputStream.
			conn.setRequestProperty("Content-type",contentType);

			// Send the data

			OutputStreamWriter wr = new OutputStreamWriter(conn
					.getOutputStream());
			wr.write(requestText);
			wr.flush();
			wr.close();

			is = doRequest(conn);

		} catch (ConnectException e) {
			throw new ServerNotFoundException(e.toString(), e);
		}
		return is;
	}

	/**
	 * Uses {@link LogonServiceFactory} to create a user logon service and
	 * attempts to re-authenticate the user
	 * 
	 * @return a boolean indicating if re-authentication was successful
	 * @throws Exception
	 *             if re-authentication has failed
	 */
	private boolean reAuthenticateUser() throws Exception {
		// Never returns false. Missing stored credentials, a null result or a status other than 0
		// all end in AuthenticationException.
		ILogonService logonService = LogonServiceFactory.createLogonService();

		String username = VHUtils.getAssistant();
		String password = VHUtils.getPassword();
		UserDTO userDto = null;
		if (username != null && password != null)
			userDto = logonService.logon(username, password);
		else
			log.error("No previous login details were available");
		if (userDto != null && userDto.getStatus() == 0) {
			// result returned success
			// proceed with successful login

			log.info(new StringBuffer().append("Auto Re-Authenticated user: ")
					.append(username).toString());

			return true;
		} else {
			log.warn("failed to automatically re-authenticate");
			if (userDto != null) {
				log.info(new StringBuffer().append("userDto: ").append(userDto)
						.toString());
			}
			throw new AuthenticationException(
					"Failed to re-authenticate user after session timeout");
		}
	}

	/**
	 * Open the connection and get the data from the server.
	 * 
	 * @param conn
	 *            the HttpURLConnection
	 * @return the response InputStream
	 * @throws Exception
	 *             if an error occurs obtaining input stream
	 */
	private InputStream doRequest(HttpURLConnection conn) throws Exception {
		int responseCode = -1;
		String responseMessage = null;

		// Field 0 is the status line. For example, in "HTTP/1.1 302 Found" the first space is at
		// 8, ind moves to 9, the code is "302" and the message from 13 is "Found".
		String resp = conn.getHeaderField(0);

		if (resp != null) {
			int ind;

			// find first space
			ind = resp.indexOf(' ');
			// skip past all spaces
			while (resp.charAt(ind) == ' ')
				ind++;
			// get the code
			responseCode = Integer.parseInt(resp.substring(ind, ind + 3));
			// now get the text after the response code (skipped ID and
			// following whitespace)
			responseMessage = resp.substring(ind + 4).trim();

			log.info(new StringBuffer().append("response: ").append(
					responseCode).append(" ").append(responseMessage)
					.toString());
		} else {
			log.warn("response code not available");
		}

		InputStream input = responseCode >= 400 ? null : conn.getInputStream();

		// Only a 302 whose Location contains "logon", in any case, counts as a session timeout.
		// Other redirects are returned as they are.
		if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP && conn
				.getHeaderField("location").toLowerCase().indexOf("logon") != -1) {

			/*
			 * A 302 redirect to the logon page means the user's server session
			 * has timed out. The user is logged on again with the stored logon
			 * details and the response stream is then read again.
			 */

			log.info("server session timed out, re-authenticating user");

			// The redirect body is closed before logging on again.
			if (input != null) {
				try {
					input.close();
				} catch (IOException ioe) {
					log.warn("Error occurred closing response InputStream", ioe);
				}
			}

			// A failed logon throws here, so the exception leaves doRequest.
			boolean authOk = reAuthenticateUser();

			if (authOk) {
				log
						.info("resent authenticated logon details, re-attempting original request");
				input = conn.getInputStream();
			} else {
				log
						.warn("failed to re-authenticate user after server timeout");
			}

		} else if (responseCode >= 400) {
			throw new ServerException(new StringBuffer().append("").append(
					responseCode).append(" ").append(responseMessage)
					.toString(), responseCode);
		}

		// The cookie is stored from every response that produced a stream, including the redirect.
		if (input != null) {
			getSessionID(conn);
		}

		return input;
	}

	/**
	 * Get the session ID from the UserSession object and set as a cookie in the
	 * HttpConnection.
	 */
	private void setSessionID(HttpURLConnection conn) {
		// Nothing is sent when no session is stored yet, as on the first request.
		String sessionId = UserSession.getInstance().getSessionId();

		if (sessionId != null) {
			conn.setRequestProperty("Cookie", sessionId);
		}

	}

	/**
	 * Store the session ID from the response in the UserSession object
	 */
	private void getSessionID(HttpURLConnection conn) {
		// If several Set-Cookie headers arrive, only the last one is read.
		String cookieVal = conn.getHeaderField("Set-Cookie");
		String sessionId = null;

		if (cookieVal != null) {

			// keep only the name=value part of the cookie
			int end = cookieVal.indexOf(";");
			// For example, "JSESSIONID=abc; Path=/" is stored as "JSESSIONID=abc", which
			// setSessionID sends back as the Cookie header.
			sessionId = end != -1 ? cookieVal.substring(0, end) : cookieVal;

			UserSession.getInstance().setSessionId(sessionId);

			// Also published JVM-wide as a system property. The value keeps the "name=" prefix.
			System.getProperties().put("JSESSIONID", sessionId);

			log.info("Using sessionId from response");
		}
	}

	/**
	 * Creates a connection to the given URL and sets the common parameters for
	 * input, caching and the session cookie.
	 * 
	 * @param url
	 *            the destination URL
	 * @return a connection to the given URL, in the form of an HTTPURLConnection
	 * @throws Exception
	 */
	private HttpURLConnection createConnection(URL url) throws Exception {
		HttpURLConnection conn = null;

		// setFollowRedirects below is static, so it changes the default for every
		// HttpURLConnection created afterwards in this JVM.
		conn = (HttpURLConnection) url.openConnection();

		// Redirects are checked in doRequest, so they are not followed here
		HttpURLConnection.setFollowRedirects(false);
		conn.setInstanceFollowRedirects(false);
		conn.setDoInput(true);
		// Caching is off so that each call reaches the server.
		conn.setUseCaches(false);

		// Must come before the request is sent; later header changes have no effect.
		setSessionID(conn);
		return conn;
	}

	/**
	 * @see com.cytelin.v21.star.hhtclient.framework.http.IServiceTransport#sendMultipartFormPostRequest(java.lang.String,
	 *      com.cytelin.v21.star.hhtclient.framework.http.form.Part[])
	 */
	public InputStream sendMultipartFormPostRequest(String fullAppUrl,
			Part[] parts) throws Exception {
		HttpURLConnection conn;
		InputStream is;
		try {

			URL serviceURI = new URL(fullAppUrl);

			conn = createConnection(serviceURI);
			conn.setRequestMethod("POST");
			// Every part in the body has to be delimited by this boundary.
			conn.setRequestProperty("Content-Type", "multipart/form-data; "
					+ "boundary=----------------314159265358979323846");
			conn.setDoOutput(true);

			// Send the data

			OutputStream os = conn.getOutputStream();
			Part.sendParts(os, parts);

			// A line end is written after the last part.
			os.write(Part.CRLF_BYTES);

			os.flush();
			os.close();

			is = doRequest(conn);

		} catch (ConnectException e) {
			throw new ServerNotFoundException(e.toString(), e);
		}

		return is;
	}

}
