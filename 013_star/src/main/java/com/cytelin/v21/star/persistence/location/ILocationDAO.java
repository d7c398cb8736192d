package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 *	Interface for LocationDAO<br>
 *  <br>
 */
public interface ILocationDAO {
	
    /**
     * Fetch a recordblock containing all locations with the specified reference
     *
     * @param orgUnit The organisational unit
     * @param reference The location reference(name)
     * @return A RecordBlock of Location Primary Keys completing the fetch criteria.
     * @throws PersistenceException - When a persistence exception occurs
	 */
	RecordBlock fetchByReference(IPersistenceOrgUnit orgUnit, String reference) throws PersistenceException;
    
    /**
     * Fetch a single record block containing the location with the specified reference and type
     *
     * @param orgUnit The organisational unit
     * @param reference The location reference(name)
     * @param typeConstant The type of the location
     * @return A SingleRecordBlock of LocationPropertyFilterDTO completing the fetch criteria.
     * @throws PersistenceException - When a persistence exception occurs
	 */
    SingleRecordBlock fetchByReferenceAndType(IPersistenceOrgUnit orgUnit, String reference, int typeConstant) throws PersistenceException;

    /**
     * Fetch a recordblock containing all locations with the specified type
     *
     * @param orgUnit The organisational unit
     * @param typeConstant The type of the location
     * @return A RecordBlock of Location Primary Keys completing the search criteria.
     * @throws PersistenceException - When a persistence exception occurs
	 */
    RecordBlock fetchByType(IPersistenceOrgUnit orgUnit, int typeConstant) throws PersistenceException;
    
    /**
     * Fetch a recordblock containing a filter dto for all locations containing the property passed in
     *
     * @param orgUnit The organisational unit
     * @param propertyType The type of the property attributed to the location
     * @param property The property associated with a location
     * @return A RecordBlock of LocationPropertyFilterDTO completing the fetch criteria.
     * @throws PersistenceException - When a persistence exception occurs
     */
    RecordBlock fetchByProperty(IPersistenceOrgUnit orgUnit, int propertyType, String property) throws PersistenceException;
    
    /**
     * Return a RecordBlock of LocationSearchDTO containing locations which match the search arguments.
     *
     * If NO criteria are provided then return all.
     *
     * @param orgUnit The organisational unit
     * @param searchType - e.g. FULL_SEARCH
     * @param reference - search name
     * @return RecordBlock
     * @throws PersistenceException - when an error occurs
	 */
    RecordBlock searchByReference(IPersistenceOrgUnit orgUnit, int searchType, String reference) throws PersistenceException;
    
    /**
     * Return a RecordBlock of LocationSearchDTO containing immutable information about locations which are specified in the org unit.
     *
     * If NO criteria are provided then return all, else search by name.
     *
     * @param orgUnit The organisational unit
     * @param reference - search name
     * @param searchType - e.g. FULL_SEARCH
     * @param typeConstant - type of location
     * @param categoryConstant - category of location
     * @return RecordBlock
     * @throws PersistenceException - when an error occurs
	 */
    RecordBlock searchByReferenceAndTypeCategory(IPersistenceOrgUnit orgUnit, String reference, int searchType, int typeConstant, int categoryConstant) throws PersistenceException;
    
    /**
     * Fetch the location with the specified primary key.
     *
     * @param primaryKey the primary key for the location you are searching for
     *
     * @return The SingleRecordBlock containing all of the properties
     * @throws PersistenceException if something goes wrong
     */
    SingleRecordBlock fetchByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
    
    /**
     * Fetch all locations which are associated with the given organisational unit
     *
     * @param orgUnit The organisational unit
     * @return A RecordBlock of Location Primary Keys for the org unit passed in
     * @throws PersistenceException if a persistence error occurs
     */
    RecordBlock fetchByOrgUnit(IPersistenceOrgUnit orgUnit) throws PersistenceException;
    
	/**
	 * Saves a location. If the location has a primary key, updates the record in
	 * the database. Otherwise inserts a new record.
	 *
	 *
	 * @param transactionContext
	 * @param location - the location to save
     * @throws PersistenceException
	 */
	void save(ITransactionContext transactionContext, ILocationDTO location) throws PersistenceException;	
}
