package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * No-op variant, marked by INullQueue. Everything passed in is discarded, and commit and rollback
 * never fail.
 */
public class PostInterventionDetailsNull extends BasicSupport implements IInitializeEx, IPostInterventionDetails, INullQueue {

  public void initialize(IInstanceComponent instance) {
  }

  public void post(IInterventionDetails theInterventionDetails)
      throws VException {
  }

  public void commit()
      throws VException {
  }

  public void rollback()
      throws VException {
  }
}
