package com.cytelin.v21.star.maintenance.application.pdtprocessing;

import java.io.IOException;

/**
 *
 * The IBudgensAdjustFile interface is for a class that will write out
 * Budgens adjustments to a file.
 *
 */
public interface IBudgensAdjustFile {

    /**
     * Create the file.
     *
     * @param fileName
     * @return
     * @throws java.io.IOException
     */
    public boolean createFile(String fileName) throws IOException;

    /**
     * Close the file.
     *
     * @throws java.io.IOException
     */
    public void closeFile() throws IOException;

    /**
     * Write this string to the file.
     *
     * @param string
     * @throws java.io.IOException
     */
    public void write(String string) throws IOException;

    /**
     * Get the path and file name for the Budgens adjust file.
     *
     * @return
     */
    public String getFilePathAndName();
}
