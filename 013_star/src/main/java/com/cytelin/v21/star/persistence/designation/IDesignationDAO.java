package com.cytelin.v21.star.persistence.designation;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * DAO for a Designation.
 *
 */
public interface IDesignationDAO extends IDAO
{
	/**
	 * Will insert or update the designation in the data store depending on whether it is new or
	 * pre-existing.
	 *
	 * @param   transactionContext The current UserTransaction
	 * @param   designation The designation to be stored
	 *
	 * @throws  PersistenceException
	 */
	void save(ITransactionContext transactionContext, IDesignationDTO designation) throws PersistenceException;

	/**
	 * Find and return all Designation records given the search criteria
	 *
	 * @param   orgUnitID - orgUnitID id
	 * @param   code - the designation code
	 *
	 *
	 * @return RecordBlock
	 *
	 * @throws PersistenceException
	 */
	RecordBlock findAllDesignationsByCode(IPersistenceOrgUnit orgUnitID, String code) throws PersistenceException;

	/**
	 * Find the IDesignationDTO by code and orguID
	 *
	 * @param orgUnitID the org unit
	 * @param designationCode the designation code
	 * @return IDesignationDTO
	 *
	 * @throws PersistenceException
	 */
	IDesignationDTO findDesignationByCode(IPersistenceOrgUnit orgUnitID, String designationCode) throws PersistenceException;

	/**
	 * Finds a designation by key, trying the org unit's store key and then its company key.
	 * Returns null when neither level holds it.
	 */
	IDesignationDTO findDesignationByID(IPersistenceOrgUnit orgUnitID, PrimaryKey designationID) throws PersistenceException;

	/**
	 * Find all Designation records for orgUnit
	 *
	 * @param orgUnitID - orgUnitID id
	 *
	 * @return RecordBlock
	 *
	 * @throws PersistenceException
	 */
	RecordBlock findAllDesignations(IPersistenceOrgUnit orgUnitID) throws PersistenceException;

	/**
	 * Finds the designation linked to the person, store level first, then company level. The first
	 * match is returned, and null when no link exists at either level.
	 */
	IDesignationDTO findDesignationByPerson(IPersistenceOrgUnit orgUnitID, PrimaryKey personID) throws PersistenceException;

	/**
	 * Carry out any further work required to the designation/people link to complete. This includes setting the flag
	 * to indicate primary designation.
	 *
	 * @param   transactionContext The current UserTransaction
	 * @param   designation The designation to be actioned
	 *
	 * @throws  PersistenceException
	 */
	void insertDesignationPersonLink(ITransactionContext transactionContext, IDesignationDTO designation, PrimaryKey personID)
	 throws PersistenceException;

	/**
	 * Carry out any further work required to the designation/people link to complete. This includes setting the flag
	 * to indicate primary designation.
	 *
	 * @param   transactionContext The current UserTransaction
	 * @param   designation The designation to be actioned
	 *
	 * @throws  PersistenceException
	 */
	void updateDesignationPersonLink(ITransactionContext transactionContext, IDesignationDTO designation, PrimaryKey personID)
	 throws PersistenceException;
}
