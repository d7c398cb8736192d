/*
 * Carries the result of one file upload: a status code and the server's name, size and timestamp
 * for the stored file.
 */
package com.cytelin.v21.star.hhtclient.service.fileupload;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

public class UploadStatus implements IDTO  {

    /**
     * -1 marks a status no reply has set, which is what the no-argument constructor and the
     * digester's fallback leave; other values come from the reply's uploadStatus element.
     */
    public static final int UPLOAD_UNDETERMINED = -1;
    public static final int UPLOAD_OK = 0;
    public static final int UPLOAD_FAILED = 1;
    public static final int UPLOAD_FAILED_NODATA = 2;

    private int status=UPLOAD_UNDETERMINED;
    private String serverFilename;
    /**
     * Size and timestamp are kept as the text the server sent, not parsed.
     */
    private String serverFileSize;
    private String serverFileTimestamp;

    public UploadStatus()
    {
        this(UPLOAD_UNDETERMINED);
    }
    public UploadStatus(int status)
    {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getServerFilename() {
        return serverFilename;
    }

    public void setServerFilename(String serverFilename) {
        this.serverFilename = serverFilename;
    }

    public String getServerFileSize() {
        return serverFileSize;
    }

    public void setServerFileSize(String serverFileSize) {
        this.serverFileSize = serverFileSize;
    }

    public String getServerFileTimestamp() {
        return serverFileTimestamp;
    }

    public void setServerFileTimestamp(String serverFileTimestamp) {
        this.serverFileTimestamp = serverFileTimestamp;
    }


}
