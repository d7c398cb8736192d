/*
 * Implements ICycleScriptService by handing every call, with its arguments unchanged, to the
 * domain object returned by CycleScriptHome.create(). The class has no fields, so it shares no
 * state between calls and looks up the home again on each call. Callers reach it through
 * CycleScriptServiceHome, which asks DomainFactory for the interface.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.workflow.CycleScriptHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;

import java.rmi.RemoteException;

public class CycleScriptService extends BusinessObject implements ICycleScriptService {
	/**
	 * Protected, so outside code gets an instance through CycleScriptServiceHome and DomainFactory
	 * instead of constructing one.
	 */
	protected CycleScriptService() throws BOException, RemoteException {
	}

	@Override
	public RecordBlock searchByOrgUnit(PrimaryKey orgUnit, int start, int blockSize) throws BOException, RemoteException {
		// The start and blockSize values are not checked here, so the home alone decides what the
		// paging values mean.
		return CycleScriptHome.create().searchByOrgUnit(orgUnit, start, blockSize);
	}

	@Override
	public RecordBlock searchByScriptDescription(PrimaryKey orgUnit, String scriptDescription, int searchType, int start, int blockSize) throws BOException, RemoteException {
		return CycleScriptHome.create().searchByScriptDescription(orgUnit, scriptDescription, searchType, start, blockSize);
	}

	@Override
	public void save(CycleScriptDTO dto) throws BOException, RemoteException {
		CycleScriptHome.create().save(dto);
	}

	@Override
	public void delete(CycleScriptDTO dto) throws BOException, RemoteException {
		CycleScriptHome.create().delete(dto);
	}

	@Override
	public CycleScriptDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		// The cast is checked only at runtime: a null result passes through, and an object of
		// another type raises ClassCastException.
		return (CycleScriptDTO) CycleScriptHome.create().findByPrimaryKey(primaryKey);
	}
}
