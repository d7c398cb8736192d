package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;

import java.rmi.RemoteException;

/**
 * CycleScript is a database backed business object that holds a script
 * made up of steps and tasks.
 */
public interface ICycleScript extends IDataBusinessObject {

  /**
   * searchByOrgUnit
	 */
  RecordBlock searchByOrgUnit(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

  /**
   * searchByScriptDescription
	 */
   RecordBlock searchByScriptDescription(PrimaryKey orgUnit, String description, int searchType, int start, int blockSize) throws BOException, RemoteException;

  /**
   * fetchByScriptCode
	 */
  CycleScriptDTO fetchByScriptCode(String scriptCode) throws BOException, RemoteException;

}
