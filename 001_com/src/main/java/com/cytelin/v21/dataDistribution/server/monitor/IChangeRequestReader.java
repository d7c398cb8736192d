package com.cytelin.v21.dataDistribution.server.monitor;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Interface used by the worker and monitors to talk back to the reader.
 */
public interface IChangeRequestReader {
  /**
   * Give the reader instructions to suspend subscribing to messages.
   */
  public void suspend();

  /**
   * Give the reader instructions to resume subscribing to messages.
   */
  public void restart();

  /**
   * A ChangeMonitorHandler uses this to tell the reader that its ready for more work.
   * @param doc is the document number of the last processed document.
   * @param docsProcessed whether or not the worker processed any docs
   */
  public void readyForWork(BigDecimal doc, boolean docsProcessed);

  /**
   * Triggers the end of batch processing.
   * @param request is the {@link IChangeRequest} that was responsible for triggering the end of batch
   */
  public void triggerEndOfBatch(IChangeRequest request);

  /** Used as a call back to indicate cache loading complete. */
  public void notifyCacheBuildFinished();
}
