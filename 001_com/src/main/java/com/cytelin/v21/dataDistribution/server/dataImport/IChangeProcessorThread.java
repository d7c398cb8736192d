package com.cytelin.v21.dataDistribution.server.dataImport;

import uk.co.calvanex.system.error.PosException;

/**
 * This class is the parcelled out ChangeProcessorThreads to do a job of work
 */

public interface IChangeProcessorThread
{
    /**
     * This method will return the batch reference for this change processor thread
     *
     * @return String the batch reference that this change processor is handling
     */
    public String getBatchReference();

    /**
     * This method will return the file reference for this changedocument
     *
     * @return String the file reference that this change document relates to
     */
    public String getFileReference();

    /**
     * This method will return the transaction reference for this change processor thread
     *
     * @return String the transaction reference that this change processor is handling
     */
    public String getTransactionReference();

    /**
     * This method will return the document reference for this change processor thread
     *
     * @return String the document reference that this change processor is handling
     */
    public String getDocumentReference();


    /**
     * Return the type of document that this change processor thread is about to process (Change/Delete)
     *
     * @return Either Delete or Change depending on the processing to be performed
     */
    public String getDocumentType();

    /**
     * Signal this change processor thread to start the end of processing stages on the current document
     */
    public void triggerEndOfProcessing() throws PosException;

    /**
     * Getter for endOfProcessing
     *
     * @return this instances endOfProcessing
     */
    public boolean getEndOfProcessing() throws PosException;

}
