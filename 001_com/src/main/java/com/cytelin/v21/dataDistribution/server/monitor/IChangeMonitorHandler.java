package com.cytelin.v21.dataDistribution.server.monitor;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Interface describing the Monitor worker thread.
 */
public interface IChangeMonitorHandler {
  /**
   * Determines whether the worker is ready for some work.
   * @return true if free
   */
  public boolean isFree();
    
  /**
   * For sending a change request to the worker for processing and some monitors to run it through.
   * @param request is the request to process
   * @param monitors are which monitors are to run it
   */
  public void process(IChangeRequest request, String[] monitors);
  
  // Used by the reader to commit and roll back transactions when informed.
  /**
   * First is the commit method.
   * @throws VException is thrown if it failed to commit
   */
  public void commit() throws VException;

  /**
   * The rollback function if it fails to commit
   * @throws VException is thrown if it failed to rollback
   */
  public void rollback() throws VException;

  /**
   * Tell the worker to terminate itself.
   */
  public void shutdown();
}
