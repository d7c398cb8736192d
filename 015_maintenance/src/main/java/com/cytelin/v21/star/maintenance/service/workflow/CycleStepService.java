/*
 * Implements ICycleStepService by forwarding each search, save, delete and lookup, with unchanged
 * arguments, to the object returned by CycleStepHome.create(). It holds no fields, so calls share
 * no state and each call does its own home lookup. CycleStepServiceHome obtains it by interface
 * through DomainFactory.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.workflow.CycleStepHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;

import java.rmi.RemoteException;

public class CycleStepService extends BusinessObject implements ICycleStepService {
	/**
	 * Protected, so instances come through CycleStepServiceHome and DomainFactory and are not
	 * built directly.
	 */
	protected CycleStepService() throws BOException, RemoteException {
	}

	@Override
	public RecordBlock searchByScriptKey(PrimaryKey scriptKey, int start, int blockSize) throws BOException, RemoteException {
		// Lists the steps under one script key, one page at a time; start and blockSize are passed
		// through unchecked.
		return CycleStepHome.create().searchByScriptKey(scriptKey, start, blockSize);
	}
	
	@Override
	public RecordBlock searchByDescription(PrimaryKey cycleScriptKey, String description, int searchType, int start, int blockSize) throws BOException, RemoteException {
		return CycleStepHome.create().searchByDescription(cycleScriptKey, description, searchType, start, blockSize);
	}

	@Override
	public void save(CycleStepDTO dto) throws BOException, RemoteException {
		CycleStepHome.create().save(dto);
	}

	@Override
	public void delete(CycleStepDTO dto) throws BOException, RemoteException {
		CycleStepHome.create().delete(dto);
	}

	@Override
	public CycleStepDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		// A null result passes the cast, and a result of another type raises ClassCastException.
		return (CycleStepDTO) CycleStepHome.create().findByPrimaryKey(primaryKey);
	}
}
