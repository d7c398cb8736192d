/*
 * Declares the business-object contract for cycle steps, adding two paged searches to the
 * inherited data operations.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * ICycleStep is a database backed Business Object.
 *
 * Instances are created via CycleStepHome.create().
 */
public interface ICycleStep extends IDataBusinessObject {


  /**
   * InteractiveScript.initScript calls this with start 1 and blockSize -1 and builds one step from
   * each returned record, in record order.
   */
  RecordBlock searchByScriptKey(PrimaryKey scriptKey, int start, int blockSize) throws BOException, RemoteException;

  /**
   * It takes the same parameters as ICycleTask.searchByDescription.
   */
  RecordBlock searchByDescription(PrimaryKey orgUnit, String description, int searchType, int start, int blockSize) throws BOException, RemoteException;

  

}
