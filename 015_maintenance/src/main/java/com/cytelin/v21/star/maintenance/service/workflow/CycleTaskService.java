/*
 * Implements ICycleTaskService by delegating each search, save, delete and key lookup, with
 * unchanged arguments, to the object returned by CycleTaskHome.create(). It keeps no fields, so
 * nothing carries over between calls and each call does a new home lookup. CycleTaskServiceHome
 * gets it through DomainFactory by interface.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.workflow.CycleStepHome;
import com.cytelin.v21.star.domain.workflow.CycleTaskHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.workflow.CycleTaskDTO;

import java.rmi.RemoteException;

public class CycleTaskService extends BusinessObject implements ICycleTaskService {
	/**
	 * Protected, so outside callers get the service from CycleTaskServiceHome and DomainFactory
	 * rather than constructing it.
	 */
	protected CycleTaskService() throws BOException, RemoteException {
	}

	@Override
	public RecordBlock searchByOrgUnitKey(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException {
		return CycleTaskHome.create().searchByOrgUnitKey(orgUnitKey, start, blockSize);
	}

	@Override
	public RecordBlock searchByDescription(PrimaryKey cycleScriptKey, String description, int searchType, int start, int blockSize) throws BOException, RemoteException {
		// This search is scoped by a cycle script key, while searchByOrgUnitKey is scoped by an
		// org unit key. Both pass their arguments through as given.
		return CycleTaskHome.create().searchByDescription(cycleScriptKey, description, searchType, start, blockSize);
	}

	@Override
	public void save(CycleTaskDTO dto) throws BOException, RemoteException {
		CycleTaskHome.create().save(dto);
	}

	@Override
	public void delete(CycleTaskDTO dto) throws BOException, RemoteException {
		CycleTaskHome.create().delete(dto);
	}

	@Override
	public CycleTaskDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		// The runtime cast lets null through and raises ClassCastException for a result of any
		// other type.
		return (CycleTaskDTO) CycleTaskHome.create().findByPrimaryKey(primaryKey);
	}
}
