/*
 * Builds a multipart part whose body is a file's raw bytes: the File constructor wraps the file in
 * an anonymous PartSource, and Part.send then calls getDispositionExtra for the filename parameter
 * and sendData to stream the content.
 */
package com.cytelin.v21.star.hhtclient.framework.http.form;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file upload part of a multipart request; the content is read from a {@link PartSource}.
 */
public class FilePart extends Part {
	private final PartSource source;

	/**
	 * Length and name are read from the file each time they are asked for, and each
	 * createInputStream call opens a new FileInputStream, so the part can be sent again.
	 */
	public FilePart(String name, final File file) {
		this(name, new PartSource() {
			public long getLength() {
				return file.length();
			}

			public String getFileName() {
				return file.getName();
			}

			public InputStream createInputStream() throws IOException {
				return new FileInputStream(file);
			}
		});
	}

	public FilePart(String name, PartSource source) {
		super(name);
		this.source = source;
	}

	protected String getContentType() {
		return "application/octet-stream";
	}

	protected String getDispositionExtra() {
		return "; filename=\"" + source.getFileName() + "\"";
	}

	protected void sendData(OutputStream out) throws IOException {
		InputStream in = source.createInputStream();
		try {
			byte[] buffer = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1 at end of stream; the finally block
			// closes the input even when a write throws.
			while ((len = in.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
	}

	public String toString() {
		// Calls getLength, which for a File-backed source reads file.length() at this moment.
		return super.toString() + " file " + source.getFileName() + " (" + source.getLength() + " bytes)";
	}
}
