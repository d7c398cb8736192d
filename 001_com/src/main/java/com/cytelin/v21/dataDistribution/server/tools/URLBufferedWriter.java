/*
 * Sends character data to an HTTP endpoint, one gzip-compressed request body per connect/close
 * cycle. Each transfer needs connect() first, then any write overloads, then close(), which
 * finishes the compressed stream and fetches the reply. The con and out fields hold only the
 * request in progress. writeXML1 runs this cycle once for each piece XML1Splitter produces. It
 * then sends an end-of-batch message and optionally an end-of-processing message, each as its own
 * request.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class URLBufferedWriter {

    /**
     * Connection of the request in progress; connect() sets it and close() reads the reply from
     * it.
     */
    private URLConnection con = null;
    /**
     * Gzip-compressing writer over the request body; it is null before connect() and after
     * close(), so writes belong only between those calls.
     */
    BufferedWriter out = null;
    private String host;
    private String port;
    private String webapp;
    /**
     * Sent as the xmlVersion request header on every connection.
     */
    private String xmlVersion = "380";

    public URLBufferedWriter(String host, String port, String webapp, String xmlVersion) throws Exception {
        this.host = host;
        this.port = port;
        this.webapp = webapp;
        this.xmlVersion = xmlVersion;
    }

    public void connect() throws Exception {
        URL url = new URL("http://" + host + ":" + port + "/" + webapp + "/ChangeReceiver");
        con = url.openConnection();
        con.setDoOutput(true);
        con.setDoInput(true);
        // Declares the body as gzip data, matching the GZIPOutputStream wrapped around the output
        // stream below.
        con.setRequestProperty("content-type", "application/x-gzip");
        con.setRequestProperty("xmlVersion", xmlVersion);
        // OutputStreamWriter without a charset encodes characters with the platform default before
        // they are compressed.
        out = new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(con.getOutputStream())));
    }

    public void write(char[] data, int start, int len) throws IOException {
        out.write(data, start, len);
    }

    public void write(String data) throws IOException {
        out.write(data);
    }

    public void write(File file) throws IOException {
        // The file is decoded with the platform default charset, and the reader is closed even
        // when sending fails.
        InputStreamReader enc = new InputStreamReader(new FileInputStream(file));
        BufferedReader in = new BufferedReader(enc);
        try {
            write(in);
        } finally {
            in.close();
        }
    }

    /**
     * Copies the reader to the request until end of stream; the caller keeps ownership and must
     * close the reader.
     */
    public void write(Reader reader) throws IOException {
        int len = 0;
        char[] buffer = new char[4096];
        while (len != -1) {
            // Reads at most 4000 chars although the buffer holds 4096; a read returning 0 just
            // loops again.
            len = reader.read(buffer, 0, 4000);
            if (len != -1) {
                this.write(buffer, 0, len);
            }
        }
    }

    public void writeFile(String fileName) throws IOException {
        File file = new File(fileName);
        write(file);
    }

    /**
     * autoBatch and fileSizeInMB pass straight to the splitter. The end-of-batch marker carries
     * the splitter's batch number and piece count.
     */
    public void writeXML1(File file, boolean autoBatch, boolean eop, boolean noEOB, int fileSizeInMB) throws Exception {
        XML1Splitter xmlSplitter = new XML1Splitter(autoBatch, fileSizeInMB);
        List<String> filesList = xmlSplitter.split(file);
        for (String splittedFile : filesList) {
            System.out.println("Sending file '" + splittedFile + "' to server");
            this.connect();
            this.writeFile(splittedFile);
            this.close();
        }
        String batchNumber = xmlSplitter.getBatchNumber();
        int fileCount = xmlSplitter.fileCount;
        if (!noEOB) {
            writeEOB(batchNumber, file.getName(), fileCount);
        }
        if (eop) {
            writeEOP();
        }
    }

    public void writeXML1(File file) throws Exception {
        // Defaults: keep the parsed batch number, 5 MB pieces, send end-of-batch (noEOB false), no
        // end-of-processing.
        writeXML1(file, false, false, false, 5);
    }

    protected void writeEOB(String batchNo, String fileName) throws Exception {
        // Passing -1 leaves out the fileCount attribute, since only positive counts are written.
        writeEOB(batchNo, fileName, -1);
    }

    protected void writeEOB(String batchNo, String fileName, int fileCount) throws Exception {

        System.out.println("Sending EndOfBatch for " + fileName + " which has batchNo= " + batchNo + " to server on " + host + ":" + port);
        // For batchNo "B1" and fileCount 3 this builds <END_OF_BATCH batchNo="B1"
        // fileCount="3"></END_OF_BATCH>; with a count of 0 or less the attribute is dropped.
        String eob = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<END_OF_BATCH batchNo=\"" + batchNo + (fileCount > 0 ? "\" fileCount=\"" + fileCount : "") + "\">" + "</END_OF_BATCH>";
        System.out.println(eob);
        this.connect();
        this.write(eob);
        this.close();

    }

    protected void writeEOP() throws Exception {

        System.out.println("Sending EndOfProcessing  to server on " + host + ":" + port);
        // The batch number is built from the current time in milliseconds, so successive runs
        // carry different values.
        String eop = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "<FILE changeId=\"0\" " + "batchNo=\"END_OF_PROCESSING_" + System.currentTimeMillis() + "\" " + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " + "xsi:noNamespaceSchemaLocation=\"PCMSStructures.xsd\">" + "<TRANSACTION transactionNo=\"1\">" + "<END_OF_PROCESSING docNo=\"1\"/>" + "</TRANSACTION>" + "</FILE>";
        System.out.println(eop);
        this.connect();
        this.write(eop);
        this.close();
    }

    /**
     * Flushing and closing out completes the gzip trailer; this must come before getInputStream(),
     * which finishes the exchange. Nulling out forces a fresh connect() before the next write.
     */
    public void close() throws java.io.IOException {
        out.flush();
        out.close();
        BufferedInputStream in = new BufferedInputStream(con.getInputStream());
        // available() counts only bytes already buffered, so the array may be empty; the bytes
        // read are not used.
        int x = in.available();
        byte b[] = new byte[x];
        in.read(b, 0, x);
        in.close();
        in = null;
        out = null;
    }
}
