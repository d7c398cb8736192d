package com.cytelin.v21.star.persistence.designation;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;

/**
 * Looks up a designation under the org unit's store key first and falls back to its company key.
 * Writes go through the named statements of the base DAO.
 */
public class DesignationDAO extends BaseIBatisDAO implements IDesignationDAO
{
	public DesignationDAO()
	{
	}

	/**
	 * Only the store key is used here, with no company fallback as in the single-record finders. A
	 * null orgUnitID throws NullPointerException before any query runs.
	 */
	public RecordBlock findAllDesignations(IPersistenceOrgUnit orgUnitID) throws PersistenceException
	{
		// Create a HashMap to be used as the parameter class
		HashMap params = new HashMap();
		// Put the identifier into the HashMap
		params.put("orguID", orgUnitID.getStoreKey());
		// Return the query results
		return queryForList("getAllDesignations", params);
	}

	public RecordBlock findAllDesignationsByCode(IPersistenceOrgUnit orgUnitID, String code) throws PersistenceException
	{
		// Create a HashMap to be used as the parameter class
		HashMap params = new HashMap();
		// Add orgUnitId to the parameters
		params.put("orguID", orgUnitID.getStoreKey());
		// Add code to the parameters
		if (code != null && !code.equals(""))
		{
			// The trailing % makes this a prefix pattern, e.g. code "MG" is passed as "MG%".
			params.put("code", (code + "%"));
		}
		else
		{
			// A null or empty code becomes the lone wildcard, so every code for the store is
			// listed instead of none.
			params.put("code", "%");
		}
		// Return the query results
		return queryForList("getAllDesignationsByCode", params);
	}

	public IDesignationDTO findDesignationByCode(IPersistenceOrgUnit orgUnitID, String designationCode) throws PersistenceException
	{
		// Create a HashMap to be used as the parameter class
		HashMap params = new HashMap();
		// Add code and orgUnitId to the parameters
		params.put("code", designationCode);
		// Order matters: the store is tried before the company, so a store record hides a company
		// record with the same code. The same map is reused for the second query with only orguID
		// replaced.
		params.put("orguID", orgUnitID.getStoreKey());
		// Run the query at store level
		SingleRecordBlock arr = queryForObject("getDesignationByCode", params);
		// Get the designation from the result
		if (arr.hasRecord())
			return (IDesignationDTO)arr.getRecord();
		// Now try for company as the designation code was not found for the store
		params.put("orguID", orgUnitID.getCompanyKey());
		// Run the query at company level
		arr = queryForObject("getDesignationByCode", params);
		// Get the designation from the result
		if (arr.hasRecord())
			return (IDesignationDTO)arr.getRecord();
		// Code was not found at the store or company level
		return null;
	}


	public IDesignationDTO findDesignationByID(IPersistenceOrgUnit orgUnitID, PrimaryKey designationID) throws PersistenceException
	{
		// Create a HashMap to be used as the parameter class
		HashMap params = new HashMap();
		// Add designationID and orgUnitId to the parameters
		params.put("primaryKey", designationID);
		// Same store-then-company fallback as the lookup by code. Null is returned only when
		// neither level holds the ID.
		params.put("orguID", orgUnitID.getStoreKey());
		// Run the query at store level
		SingleRecordBlock arr = queryForObject("getDesignationByID", params);
		// Get the designation from the result
		if (arr.hasRecord())
			return (IDesignationDTO)arr.getRecord();
		// Now try for company as the designation was not found for the store
		params.put("orguID", orgUnitID.getCompanyKey());
		// Run the query at company level
		arr = queryForObject("getDesignationByID", params);
		// Get the designation from the result
		if (arr.hasRecord())
			return (IDesignationDTO)arr.getRecord();
		// Designation was not found at the store or company level
		return null;
	}


	public IDesignationDTO findDesignationByPerson(IPersistenceOrgUnit orgUnitID, PrimaryKey personID) throws PersistenceException
	{
		// Create a HashMap to be used as the parameter class
		HashMap params = new HashMap();
		// Add personID and orgUnitId to the parameters
		params.put("personID", personID);
		// Store level first, then company level. The first record found wins and null means
		// neither level links the person.
		params.put("orguID", orgUnitID.getStoreKey());
		// Run the query at store level
		SingleRecordBlock arr = queryForObject("getDesignationByPersonID", params);
		// Get the designation from the result
		if (arr.hasRecord())
			return (IDesignationDTO)arr.getRecord();
		// Now try for company as the designation was not found for the store
		params.put("orguID", orgUnitID.getCompanyKey());
		// Run the query at company level
		arr = queryForObject("getDesignationByPersonID", params);
		// Get the designation from the result
		if (arr.hasRecord())
			return (IDesignationDTO)arr.getRecord();
		// Designation was not found at the store or company level
		return null;
	}

	/**
	 * Will insert or update the designation in the data store depending on whether it is new or
	 * pre-existing.
	 *
	 * @param   transactionContext The current UserTransaction
	 * @param   designation The designation to be stored
	 *
	 * @throws  PersistenceException
	 */
	public void save(ITransactionContext transactionContext, IDesignationDTO designation) throws PersistenceException
	{
		// isModified is tested before isNew, so a DTO that is both new and modified is updated,
		// not inserted. A DTO that is neither modified nor new and has a key is left untouched.
		if (designation.isModified())
			// The designation exists, so must update
			update(transactionContext,designation);
		else if (designation.isNew() || (designation.getPrimaryKey() == null))
			// The designation does not already exist, so must insert
			insert(transactionContext,designation);
	}

	public void insertDesignationPersonLink(ITransactionContext transactionContext, IDesignationDTO designation, PrimaryKey personID)
	throws PersistenceException
	{
		HashMap params = new HashMap();
		params.put("personID", personID);
		params.put("designationID", designation.getPrimaryKey());
		// The link is always written as primary with lcount 0. The primary flag on the DTO is not
		// consulted.
		params.put("primary", new Boolean(true));
		params.put("lcount", new Integer(0));
		// Insert the designation/person link into the database
		insert("insertPersonDesignationLink", params,transactionContext);
	}

	/**
	 * Update the designation link in the database
	 *
	 * @param   transactionContext The current transaction context under which to do the update
	 * @param   designation The designation to update
	 *
	 * @throws  PersistenceException
	 */
	public void updateDesignationPersonLink(ITransactionContext transactionContext, IDesignationDTO designation, PrimaryKey personID)
		throws PersistenceException
	{
		HashMap params = new HashMap();
		params.put("personID", personID);
		params.put("designationID", designation.getPrimaryKey());
		// Same fixed values as the insert, so every update sets the link to primary and lcount 0.
		params.put("primary", new Boolean(true));
		params.put("lcount", new Integer(0));
		// Update the designation/person link in the database
		update("updatePersonDesignationLink", params,transactionContext);
	}

	/**
	 * Does the work to insert the new designation into the datastore
	 *
	 * @param   transactionContext The current transaction context under which to do the insert
	 * @param   designation The designation to add to the database
	 *
	 * @throws  PersistenceException
	 */
	protected void insert(ITransactionContext transactionContext, IDesignationDTO designation)
		throws PersistenceException
	{
		// Insert the designation into the database
		insert("insertDesignation", designation,transactionContext);
	}

	/**
	 * Will do the work to update the details of the existing designation in the datastore
	 *
	 * @param   transactionContext The current transaction context under which to do the update
	 * @param   designation The record with updated details
	 *
	 * @throws  PersistenceException
	 */
	protected void update(ITransactionContext transactionContext, IDesignationDTO designation)
		throws PersistenceException
	{
		// Repeats the check in save, so direct callers of this method also skip unmodified
		// designations.
		if (designation.isModified())
			update("updateDesignation", designation,transactionContext);
	}


}
