/*
 * Sends a plain text field as a multipart part with no Content-Type line, since Part.send skips
 * the header when getContentType returns null, and writes the value as UTF-8 bytes.
 */
package com.cytelin.v21.star.hhtclient.framework.http.form;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A plain form field of a multipart request.
 */
public class StringPart extends Part {
	private final String value;

	public StringPart(String name, String value) {
		super(name);
		// Null becomes "" so sendData and toString never see null.
		this.value = value == null ? "" : value;
	}

	protected String getContentType() {
		return null;
	}

	protected void sendData(OutputStream out) throws IOException {
		out.write(value.getBytes("UTF-8"));
	}

	public String toString() {
		return super.toString() + "=" + value;
	}
}
