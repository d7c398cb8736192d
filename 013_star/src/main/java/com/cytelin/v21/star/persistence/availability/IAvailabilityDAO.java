/*
 * Defines the availability data access contract: lookups by primary key, by person together with
 * organisational unit, and of availability codes by code, plus a save that runs inside a caller's
 * transaction context.
 */
package com.cytelin.v21.star.persistence.availability;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

public interface IAvailabilityDAO {
	
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
	public void save(ITransactionContext transactionContext, IAvailabilityDTO dto) throws PersistenceException;
	public RecordBlock findAllByPersonAndOrgu(PrimaryKey personID, IPersistenceOrgUnit orgUnit) throws PersistenceException;
	public RecordBlock findAvailabilityCodesByCode(String code) throws PersistenceException;
	/**
	 * Unlike findByPrimaryKey, returns the availability record itself rather than a
	 * SingleRecordBlock around it.
	 */
	IAvailabilityDTO findByKey(PrimaryKey primaryKey) throws PersistenceException;
}
