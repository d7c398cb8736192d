/*
 * Sends a local file to the server as a multipart POST and returns the parsed upload outcome. The
 * URL comes from HHTProperties and the request parts are built here. AbstractService then sends
 * them and runs the reply through FileUploadResponseDigester, whose result is cast to
 * UploadStatus.
 */
package com.cytelin.v21.star.hhtclient.service.fileupload;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.form.FilePart;
import com.cytelin.v21.star.hhtclient.framework.http.form.Part;
import com.cytelin.v21.star.hhtclient.framework.http.form.StringPart;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.File;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class FileUploadService
    extends AbstractService
    implements IFileUploadService
{

    private static final Logger log = Logger.getLogger(FileUploadService.class);

    /**
     * Protected so instances are obtained through FileUploadServiceFactory in this package.
     */
    protected FileUploadService()
    {
    }


    public UploadStatus uploadFile(String logicalName, String localFilename)
        throws Exception {
        return uploadFile(logicalName,localFilename,null);
    }


    public UploadStatus uploadFile(String logicalName, String localFilename, String timeStamp)
        throws Exception
    {
        String serviceUrl;

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        // Base URL and service name are joined exactly as stored, so any slash between them must
        // already be in the property values.
        serviceUrl = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("fileUpload.serviceName")).toString();

        try
        {
            Part[] requestParts;

            // The array holds three parts, or four when a server timestamp is supplied, matching
            // the parts filled in below.
            if (timeStamp == null) {
                requestParts = new Part[3];
            }
            else {
                requestParts = new Part[4];
            }

            requestParts[0] = new StringPart("logicalFilename", logicalName);
            requestParts[1] = new StringPart("terminalID",
                                             HHTProperties.getProperty("HHTID"));


            requestParts[2] = new FilePart("theFile", new File(localFilename));

            if (timeStamp != null) {
                requestParts[3] = new StringPart("serverFileTimestamp", timeStamp);
            }

            InputStream responseStream = sendMultipartFormPostRequest(serviceUrl, requestParts);
            // The cast holds because this digester always returns an UploadStatus; parseResponse
            // also closes the response stream.
            return (UploadStatus) parseResponse(new FileUploadResponseDigester(), responseStream);


        }
        catch (Exception e)
        {
            // Failures are logged and rethrown unchanged so callers still see the original
            // exception.
            log.error("An error occured communicating with the server", e);
            throw e;
        }
    }


    public static void main(String[] args)
    {
        IFileUploadService uploadService = FileUploadServiceFactory.createFileUploadService();

        try
        {
            uploadService.uploadFile("boss.log", "c:\\boss.log");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

}
