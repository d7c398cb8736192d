package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Posts change requests (to the change request queue, PostChangesJMS, or nowhere, PostChangesNull).
 */
public interface IPostChanges {
  void post(IChangeRequest theChange) throws VException;
  void commit() throws VException;
  void rollback() throws VException;
  String getChangeRequestQueue();
  void setChangeRequestQueue(String changeRequestQueue);
}
