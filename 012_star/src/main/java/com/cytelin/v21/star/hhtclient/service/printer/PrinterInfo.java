package com.cytelin.v21.star.hhtclient.service.printer;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.List;

/**
 * Represents a printer info dto returned by the server.
 */

public class PrinterInfo implements IDTO {
    /**
     * Contains server success status code.
     */
    public static final int SUCCESS = 0;
 
    /**
     * Contains server failure status code.
     */
    public static final int FAILURE = 1;

    /**
     * Code of server status.
     */
    private int statusCode;

    /**
     * Describes status of server request.
     */
    private String statusDescription;

    /**
     * List of SelMedia records.
     */
    private List mediaList;

    /**
     * Default constructor
     */
    public PrinterInfo() {
    }

    /**
     * Sets only the status code; the description and media list stay null.
     */
    public PrinterInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Sets the status and description; the media list stays null.
     */
    public PrinterInfo(int statusCode, String statusDescription) {
        this.statusCode = statusCode;
        this.statusDescription = statusDescription;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    /**
     * Stays null until setMediaList is called. PrinterResponseDigester always sets a list, which
     * is empty when the response has no selMedia elements.
     */
    public List getMediaList() {
        return mediaList;
    }

    public void setMediaList(List mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Prints only the status code and description; the media list is not included.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("RequestStatus");
        sb.append("{statusCode=").append(statusCode);
        sb.append(", statusDescription='").append(statusDescription).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
