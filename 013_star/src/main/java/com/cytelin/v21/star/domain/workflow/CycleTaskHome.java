package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home class for CycleTask business objects. Note that we do not
 * expose the underlying implementation of CycleTask by
 * returning a ICycleTask reference from the create() method.
 */
public class CycleTaskHome {

  /**
   * Creates an instance of a CycleTask.
   * @return ICycleTask
   *  Reference to a CycleTask.
   * @throws BOException
   *  Wrapper for any exceptions captured during the invocation of this method.
   **/
  public static ICycleTask create() throws BOException, RemoteException {
  
    // Each call builds a new CycleTask. Callers see it only through ICycleTask.
    return new CycleTask();
    
  }


}
