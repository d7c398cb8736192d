package com.cytelin.v21.dataDistribution.server.dataExtract;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import uk.co.calvanex.beanstore.tp.BasicTransactionPublishService;
import uk.co.calvanex.system.error.VException;

/**
 * Publisher for transactions in store wave format
 *
 */

public class FileExtractPublishService extends BasicTransactionPublishService
{
    /**
     * Static, so every instance shares one file name, and setFileName changes it for all. A
     * relative name resolves against the working directory.
     */
    private static String          fileName = "extract.xml";// File Name for Storewave
    private static File            file;                    // File for Storewave
    FileWriter                     writer;

    /**
     * Use this call to create the output stream
     */
    @Override
    public void init()
    {
        super.init();

        try
        {
            // On failure only a log entry is left, and writer stays null.
            openFile();                            // Open the file output stream
        }
        catch (Exception e)
        {
            log.logError("Error opening file", e);
        }
    }

    /**
     * Publish method, called at the end of transaction
     */

    public void publish(Object data) throws VException
    {
        boolean ok = false;

        try
        {
            // Serialises writes, so concurrent publish calls on this instance do not interleave
            // within the file.
            synchronized (this)
            {
                writer.write(data.toString());// Write out the transaction
                writer.flush();
            }
        }
        catch (Exception e)
        {
            log.logError("Error publishing transaction", e);
            throw new VException("Error publishing transaction", e);
        }
    }

    /**
     * Opens the output file for appending
     */

    private void openFile() throws IOException
    {
        // Append mode, so output from earlier runs is kept.
        synchronized (this)
        {
            FileWriter old = writer;
            writer = new FileWriter(fileName, true);
            if (old != null)
            {
                old.close();
            }
        }
    }

    /**
     * Closes the output file when the service is destroyed
     */
    @Override
    public void destroy()
    {
        super.destroy();

        synchronized (this)
        {
            try
            {
                if (writer != null)
                {
                    writer.close();
                }
            }
            catch (IOException e)
            {
                log.logError("Error closing file", e);
            }
        }
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String value)
    {
        // Takes effect at the next openFile, which init calls.
        fileName = value;
    }
}
