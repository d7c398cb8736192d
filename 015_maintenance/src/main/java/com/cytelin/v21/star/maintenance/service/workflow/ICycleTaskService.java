/*
 * Contract for maintaining cycle tasks: a paged listing by org unit key, a description search
 * scoped by a cycle script key, save, delete and key lookup. Each method may throw BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.workflow.CycleTaskDTO;

import java.rmi.RemoteException;

public interface ICycleTaskService {
	public RecordBlock searchByOrgUnitKey(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

	/**
	 * The searchType value is passed through unread by CycleTaskService.
	 */
	public RecordBlock searchByDescription(PrimaryKey cycleScriptKey, String description, int searchType, int start, int blockSize) throws BOException, RemoteException;

	public void save(CycleTaskDTO dto) throws BOException, RemoteException;

	public void delete(CycleTaskDTO dto) throws BOException, RemoteException;

	public CycleTaskDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
}
