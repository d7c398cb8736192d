package com.cytelin.v21.star.hhtclient.framework.http.form;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart/form-data request body (RFC 1867).
 */
public abstract class Part {
	/** The boundary the transport names in the Content-Type header. */
	public static final String BOUNDARY = "----------------314159265358979323846";

	public static final byte[] BOUNDARY_BYTES = BOUNDARY.getBytes();

	public static final byte[] CRLF_BYTES = "\r\n".getBytes();

	protected static final byte[] EXTRA_BYTES = "--".getBytes();

	private final String name;

	protected Part(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the Content-Type of the part, or null to send none
	 */
	protected abstract String getContentType();

	/**
	 * @return the extra Content-Disposition text after the name, e.g. a file name, or ""
	 */
	protected String getDispositionExtra() {
		return "";
	}

	protected abstract void sendData(OutputStream out) throws IOException;

	/**
	 * Writes the boundary line, the part headers, the data and the closing line end.
	 */
	public void send(OutputStream out) throws IOException {
		out.write(EXTRA_BYTES);
		out.write(BOUNDARY_BYTES);
		out.write(CRLF_BYTES);
		out.write(("Content-Disposition: form-data; name=\"" + name + "\""
				+ getDispositionExtra()).getBytes());
		out.write(CRLF_BYTES);
		String contentType = getContentType();
		if (contentType != null) {
			out.write(("Content-Type: " + contentType).getBytes());
			out.write(CRLF_BYTES);
		}
		out.write(CRLF_BYTES);
		sendData(out);
		out.write(CRLF_BYTES);
	}

	/**
	 * Writes every part, then the closing boundary.
	 */
	public static void sendParts(OutputStream out, Part[] parts) throws IOException {
		for (int i = 0; i < parts.length; i++) {
			parts[i].send(out);
		}
		out.write(EXTRA_BYTES);
		out.write(BOUNDARY_BYTES);
		out.write(EXTRA_BYTES);
		out.write(CRLF_BYTES);
	}

	public String toString() {
		return getClass().getName() + "[" + name + "]";
	}
}
