/*
 * Describes one upload part by its byte length, file name and an openable input stream.
 */
package com.cytelin.v21.star.hhtclient.framework.http.form;

import java.io.IOException;
import java.io.InputStream;

public interface PartSource {
		long getLength();
		String getFileName();
		InputStream createInputStream() throws IOException;
}
