/*
 * Contract for maintaining cycle scripts: paged searches by org unit or by description, save,
 * delete and lookup by primary key. Each method may throw BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;

import java.rmi.RemoteException;

public interface ICycleScriptService {
	public RecordBlock searchByOrgUnit(PrimaryKey orgUnit, int start, int blockSize) throws BOException, RemoteException;

	/**
	 * The searchType value is passed through unread by CycleScriptService.
	 */
	public RecordBlock searchByScriptDescription(PrimaryKey orgUnit, String scriptDescription, int searchType, int start, int blockSize) throws BOException, RemoteException;

	public void save(CycleScriptDTO dto) throws BOException, RemoteException;

	public void delete(CycleScriptDTO dto) throws BOException, RemoteException;

	public CycleScriptDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
}
