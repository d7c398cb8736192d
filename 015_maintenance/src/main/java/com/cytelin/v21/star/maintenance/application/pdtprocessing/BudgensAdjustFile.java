package com.cytelin.v21.star.maintenance.application.pdtprocessing;

import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 *
 * The BudgensAdjustFile class implements an interface in order to write out
 * Budgens adjustments to a file.
 *
 */
public class BudgensAdjustFile implements IBudgensAdjustFile {

    private String outputFileName = null;

    private FileOutputStream outputStream = null;

    private OutputStreamWriter outputStreamWriter = null;

    public static final String FILE_PATH = "filePath";

    protected IJobExecutionContext jobContext;

    /**
     * Set the job context so that job parameters can be retrieved.
     *
     * @param iJobExecutionContext
     */
    protected void setJobContext(IJobExecutionContext iJobExecutionContext) {
        this.jobContext = iJobExecutionContext;
    }

    /**
     * Create the file.
     *
     * @param fileName
     * @return
     * @throws java.io.IOException
     */
    public boolean createFile(String fileName) throws IOException {

        outputFileName = fileName;

        try {
            // The directory comes from the job's "filePath" parameter, so setJobContext must be
            // called before this method.
            File outputFile = new File(this.jobContext.getIJobDetail().getIJobDataMap().getString(FILE_PATH) + File.separator + fileName);

            // createNewFile returns false when the file already exists; no stream is opened and
            // the existing file is left as it is.
            if(outputFile.createNewFile() == false) {
                return false;
            } else {
                outputStream = new FileOutputStream(outputFile);
                // Characters that US-ASCII cannot encode are written as the encoder's replacement
                // character, not rejected.
                outputStreamWriter = new OutputStreamWriter(outputStream, "US-ASCII");
            }

            return true;
        } catch(IOException ioe) {
            // Only the message is kept; the original cause and stack trace are dropped.
            throw new IOException(ioe.getMessage());
        }
    }

    /**
     * Close the file.
     *
     * @throws java.io.IOException
     */
    public void closeFile() throws IOException {
        try {
            // The writer is closed first so its buffered characters are flushed before the stream
            // closes.
            outputStreamWriter.close();
            outputStreamWriter = null;
            outputStream.close();
            outputStream = null;
            outputFileName = null;
        } catch(IOException ioe) {
            throw new IOException(ioe.getMessage());
        }
    }

    /**
     * Write this string to the file.
     *
     * @param string
     * @throws java.io.IOException
     */
    public void write(String string) throws IOException {
        try {
            outputStreamWriter.write(string);
        } catch(IOException ioe) {
            throw new IOException(ioe.getMessage());
        }
    }

    public String getFilePathAndName() {
        // Only meaningful between createFile and closeFile, because closeFile clears the stored
        // file name.
        return this.jobContext.getIJobDetail().getIJobDataMap().getString(FILE_PATH) + File.separator + outputFileName;
    }
}
