/*
 * Uploads a local file under a logical name; the three-argument form also sends a server file
 * timestamp.
 */
package com.cytelin.v21.star.hhtclient.service.fileupload;

public interface IFileUploadService
{
    public UploadStatus uploadFile(String logicalName, String localFilename)
        throws Exception;
    public UploadStatus uploadFile(String logicalName, String localFilename, String timeStamp)
            throws Exception;
}
