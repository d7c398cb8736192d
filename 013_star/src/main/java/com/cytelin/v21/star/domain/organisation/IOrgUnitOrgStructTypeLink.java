/*
 * Contract for paged lookups of links between organisation units and organisation structure types;
 * each query returns a RecordBlock chosen by start and blockSize.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.rmi.RemoteException;

public interface IOrgUnitOrgStructTypeLink extends IDataBusinessObject {
	/**
	 * Takes the structure type as a SimplePrimaryKey, while the other filters here accept any
	 * PrimaryKey.
	 */
	public RecordBlock fetchByOrgStructType(SimplePrimaryKey orgStructType, PrimaryKey orgUnit, int start, int blockSize) throws BOException, RemoteException;
	
	public RecordBlock fetchByOrgUnit(PrimaryKey orgUnit, int start, int blockSize) throws BOException, RemoteException;
	
	/**
	 * Adds a parent key to the type and unit filters of fetchByTypeOrgUnit.
	 */
	public RecordBlock fetchByTypeOrgUnitParent(PrimaryKey orgStructType, PrimaryKey orgUnit, PrimaryKey parent, int start, int blockSize) throws BOException, java.rmi.RemoteException;
	
	public RecordBlock fetchByTypeOrgUnit(PrimaryKey orgStructType, PrimaryKey orgUnit, int start, int blockSize) throws BOException, java.rmi.RemoteException;
}
