package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * No-op variant, marked by INullQueue. Posted changes are discarded, and commit and rollback never
 * fail.
 */
public class PostChangesNull extends BasicSupport implements IInitializeEx, IPostChanges, INullQueue {

  public void initialize(IInstanceComponent instance) {
  }

  /**
   * Still timed, so the stopwatch statistics show how many posts were made.
   */
  public synchronized void post(IChangeRequest theChange) throws VException {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("PostChangesNull.post");
    //do nothing;
    sw.modeStop("PostChangesNull.post");
  }

  public void commit() throws VException {
  }

  public void rollback() throws VException {
  }

  /**
   * There is no queue key, so null is returned.
   */
  public String getChangeRequestQueue() {
    return null;
  }

  public void setChangeRequestQueue(String changeRequestQueue) {
  }
}
