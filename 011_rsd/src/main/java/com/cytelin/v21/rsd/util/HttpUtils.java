/*
 * Downloads an update file over HTTP for an UpdateInfo and moves it into place. getFile builds the
 * URL from serverBaseUrl, remote.server.basedir and the remote name, then asks sendHeadRequest for
 * the expected length. It then calls fetchFile, which streams the body from sendGetRequest into
 * local.tempdir under the module name. Once the lengths agree, a rename moves the temp file into
 * the module's local path, replacing any existing file. Both requests send the JSESSIONID system
 * property, when set, as the Cookie header.
 */
package com.cytelin.v21.rsd.util;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * Created when the class loads. getInstance always returns this object, and the class keeps no
     * other state.
     */
    private static HttpUtils ourInstance = new HttpUtils();

    private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(HttpUtils.class);

    public static HttpUtils getInstance() {
        return ourInstance;
    }

    private HttpUtils() {
    }

    public void getFile(UpdateInfo info) throws Exception {
        String remoteFilename = info.getRemoteName();
        String localFilename = info.getModuleName();
        String baseUrl = HHTProperties.getProperty("serverBaseUrl");

        String serviceUrl = baseUrl + HHTProperties.getProperty("remote.server.basedir") +
                            "/" + remoteFilename;

        log.info("fetching remote file: " + serviceUrl);
        // A length of -1 means the server sent no Content-Length, and the size check below is then
        // skipped.
        long remotefileSize = sendHeadRequest(serviceUrl);

        String localTempDir = HHTProperties.getProperty("local.tempdir");
        String localTempFilepath = localTempDir + "/" + localFilename;

        int x;
        long localFileSize;

        boolean sizeMatched = false;
        // retry the download up to three times until the size matches the remote one
        if (remotefileSize > -1) {
            // Each attempt overwrites the same temp file. If no attempt matches, sizeMatched stays
            // false and the method throws; for example, a remote length of 5000 with three local
            // lengths of 4096 ends in the exception below.
            for (x = 0; x < 3; x++) {
                localFileSize = fetchFile(serviceUrl, localTempFilepath);
                if (localFileSize == remotefileSize) {
                    sizeMatched = true;
                    break;
                }
            }
        } else {
            // Without a known length, a single download counts as success.
            fetchFile(serviceUrl, localTempFilepath);
            sizeMatched = true;
        }
        File localFile = new File(localTempFilepath);

        if (sizeMatched && localFile.exists()) {
            File localDir = new File(info.getLocalPath());
            if (!localDir.exists()) {
                log.info("creating local dir for update file: " + localDir.getPath());
                localDir.mkdirs();
            }

            File targetFile = new File(info.getLocalPath() + "/" + localFilename);

            // The old target is removed first so that the rename does not have to overwrite it. A
            // failed rename still raises an exception.
            if (targetFile.exists()) {
                log.info("target file already exists, removing existing");
                boolean deleted = targetFile.delete();
                log.info("existing file removed: " + deleted);
            }

            log.info("renaming temp file to: " + targetFile.getPath());
            boolean renamed = localFile.renameTo(targetFile);
            if (!renamed) {
                log.error("failed to rename downloaded file");
                throw new Exception("failed to rename downloaded file");
            }
        } else {
            log.error("Failed to download updated file: " + remoteFilename);
            throw new Exception("failed to download updated file");
        }
    }

    /**
     * Returns the written file's length on disk, which getFile compares with the HEAD length. Both
     * streams are closed in finally blocks, and a close error on the input is ignored.
     */
    private long fetchFile(String serviceUrl, String localFilepath) throws Exception {
        InputStream is = sendGetRequest(serviceUrl);
        File localFile = new File(localFilepath);
        try {
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(localFile));
            try {
                log.info("writing local file: " + localFilepath);

                // Copies in chunks of 8096 bytes until read returns -1.
                int chunksize = 8096, count;
                byte[] chunk = new byte[chunksize];

                while ((count = is.read(chunk, 0, chunksize)) >= 0) out.write(chunk, 0, count);
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            try {
                is.close();
            } catch (IOException ignore) {
            }
        }

        log.info("written local file");

        return localFile.length();
    }

    public InputStream sendGetRequest(String serviceUrl) throws Exception {
        URL serviceURI = new URL(serviceUrl);
        HttpURLConnection conn = (HttpURLConnection) serviceURI.openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.setUseCaches(false);
        String sessionId = System.getProperty("JSESSIONID");
        if (sessionId != null) {
            conn.setRequestProperty("Cookie", sessionId);
        }

        return conn.getInputStream();
    }

    /**
     * Closes the response body at once and uses only the Content-Length header, returned as an
     * int.
     */
    public int sendHeadRequest(String serviceUrl) throws Exception {
        URL serviceURI = new URL(serviceUrl);
        HttpURLConnection conn = (HttpURLConnection) serviceURI.openConnection();
        conn.setRequestMethod("HEAD");
        String sessionId = System.getProperty("JSESSIONID");
        if (sessionId != null) {
            conn.setRequestProperty("Cookie", sessionId);
        }
        conn.getInputStream().close();

        log.info("content length: " + conn.getContentLength());
        log.info("content type: " + conn.getContentType());

        return conn.getContentLength();
    }

}
