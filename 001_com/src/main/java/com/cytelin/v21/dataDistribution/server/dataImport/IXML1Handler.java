package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;

/**
 * Handler interface for XML1 data imports
 */

public interface IXML1Handler extends ContentHandler, ErrorHandler
{
    /**
     * Allow the conection points to be filled up
     *
     * @throws Exception if there is a problem connecting to the drivers
     */
    public void initHandler() throws Exception;

    /**
     * Set the file ref for the import
     *
     * @param fileRef the process file reference for the file being imported
     */
    public void setFileRef(IProcessFileRef fileRef);

    /**
     * Set the batch for the import
     *
     * @param batch the process batch for the file being imported
     */
    public void setBatch(IProcessBatch batch);

    /**
     * Tell the handler whether a file is in progress
     *
     * @param fileInProgress true if a file is in progress
     */
    public void setFileInProgress(boolean fileInProgress);

    /**
     * Tell the handler it is being passed a resubmission
     *
     * @param resubmission true if it is a resubmission
     */
    public void setResubmission(boolean resubmission);

    /**
     * Tell the handler it is being passed the start of a batch
     *
     * @param startOfBatch true if it is the start of a batch
     */
    public void setStartOfBatch(boolean startOfBatch);

    /**
     * This method returns the transaction reference
     *
     * @return String the transaction reference
     */
    public String getTransactionReference();


    /**
     * This method returns the document reference
     *
     * @return String the document reference
     */
    public String getDocumentReference();

    /**
     * Return the delta document type (Change/Delete)
     *
     * @return String the delta document type
     */
    public String getDocumentType();


    /**
     * This method returns if this document was the last in the file
     *
     * @return boolean true if end of processing reached or false if not
     */
    public boolean isEndOfProcessing();

    /**
     * This method lets you set this change processor into the end of processing stage or not
     */
    public void setEndOfProcessing(boolean endOfProcessing);

    /**
     * This method returns whether the delta decument cache should be cleaned and apply triggered as soon as this document
     *
     * @return boolean true if apply should be triggered immediately or false if not
     */
    public boolean isApplyImmediate();

    /**
     * This method lets you set whether the delta document cache should be cleaned and apply triggered as soon as this document
     */
    public void setApplyImmediate(boolean applyImmediate);

}
