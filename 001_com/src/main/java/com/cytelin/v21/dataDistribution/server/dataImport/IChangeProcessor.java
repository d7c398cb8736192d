package com.cytelin.v21.dataDistribution.server.dataImport;

import uk.co.calvanex.system.error.PosException;

/**
 * This is the interface that the ChangeProcessor will use.
 */

public interface IChangeProcessor
{

    /**
     * This method returns true if this change processor is busy false if not
     *
     * @return boolean true if busy, false if not
     */
    public boolean getBusy();

    /**
     * This method returns true if this change processor is running normally or false if it is shutting down
     *
     * @return boolean true if running normally, false if shutting down
     */
    public boolean getAlive();

    /**
     * This method returns true if this change processor has been instructed to wait until it is kicked to do work or false
     * if it is running continuously
     *
     * @return boolean true if waiting or false if running continuously
     */
    public boolean getWaitForKick();

    /**
     * This method signals the change processor to wakeup
     */
    public void wakeUpChangeProcessor();

    /**
     * This method signals the change processor to wakeup when finished processing an error document
     */
    public void wakeUpChangeProcessorAfterError();

    /**
     * This method signals the change processor to wakeup when finished processing a resubmission document
     */
    public void wakeUpChangeProcessorForResubmissions();

    /**
     * Signal this processor to start the end of processing stages on the current document
     */
    public void triggerEndOfProcessing() throws PosException;
}
