/*
 * Implements publishing as a no-op: every call is accepted and does nothing, so posted
 * transactions are silently dropped and commit or rollback never fail; it is also marked
 * INullQueue.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class PublishTransactionNull  extends BasicSupport 
  implements IInitializeEx,IPublishTransaction,INullQueue
{
  
  public void initialize(IInstanceComponent iic) { 
  } 
  
  public void post(String xml, Vector types) throws VException {
  }

  public void commit() throws VException {
    
  }

  public void rollback() throws VException {
    
  }
}
