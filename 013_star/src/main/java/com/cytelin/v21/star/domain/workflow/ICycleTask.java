/*
 * Declares the contract that CycleTask implements, adding two paged searches to the inherited data
 * operations.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * ICycleTask is a database backed Business Object.
 *
 * Instances are created via CycleTaskHome.create().
 */
public interface ICycleTask extends IDataBusinessObject {


  /**
   * In CycleTask, each call runs in its own transaction and wraps persistence errors in
   * BOException.
   */
  RecordBlock searchByOrgUnitKey(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

  /**
   * CycleTask turns a null description into an empty string before querying.
   */
  RecordBlock searchByDescription(PrimaryKey orgUnit, String description, int searchType, int start, int blockSize) throws BOException, RemoteException;

  

}
