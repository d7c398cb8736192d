/*
 * Holds the connection timeout, read timeout and target URL that HTTP publishers share, all fixed
 * at construction and exposed only through getters. It also gives subclasses a helper that reads a
 * whole text file into one string.
 */
package com.cytelin.v21.star2.domain.dataexchange;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class BaseHttpManager {
    private int connectionTimeout;
    private int readTimeout;
    private String url;

    public BaseHttpManager(int connectionTimeout, int readTimeout, String url) {
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
        this.url = url;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getUrl() {
        return url;
    }

    protected String getFileContentAsString(File xmlFile) throws FileNotFoundException, IOException {
        BufferedReader in = new BufferedReader(new FileReader(xmlFile));
        StringBuilder builder = new StringBuilder();
        String line = "";
        try {
            // Each line read is appended with a single '\n', so the file's own line endings are
            // normalised and the result ends in a newline. An empty file gives an empty string.
            // FileReader decodes with the platform default charset.
            while (line != null) {
                line = in.readLine();
                if (line != null) {
                    builder.append(line).append('\n');
                }
            }
        } catch (IOException ioe) {
            throw ioe;
        } finally {
            // Closing in finally releases the reader whether reading succeeds or throws. A failure
            // while closing is swallowed, so it can't replace the content or the earlier read
            // exception.
            try {
                in.close();
            } catch (IOException ioe) {
                //Do nothing
            }
        }
        return builder.toString();
    }

}
