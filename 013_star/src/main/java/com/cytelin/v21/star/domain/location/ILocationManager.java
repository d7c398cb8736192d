package com.cytelin.v21.star.domain.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Interface to the Location manager
 */
public interface ILocationManager
{
	
	/**
	 * Fetch the location object for the supplied primary key
	 * @param primaryKey the location primary key
	 * @return the location object
	 * @throws BOException business object error
	 * @throws RemoteException remote error
	 */
    public ILocation fetchByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
    
	/**
	 * Fetches the location(s) within an org unit
	 * @param orgUnit the org unit
	 * @return resultset with a record block of Locations
	 * @throws BOException business object exception
	 * @throws RemoteException remote exception
	 */
	public RecordBlock fetchByOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException;

	/**
	 * Fetches the stock location within an org unit
	 * @param orgUnit the org unit
	 * @param reference the stock location reference
	 * @return the stock location
	 * @throws BOException business object exception
	 * @throws RemoteException remote exception
	 */
	public ILocation fetchStockLocationByReference(IOrganisationalUnitBE orgUnit, String reference) throws BOException, RemoteException;

    /**
     * Fetches the location by reference and type
     * @param orgUnit the org unit
	 * @param reference the location reference
	 * @param type the location type
	 * @return the location
	 * @throws BOException business object exception
	 * @throws RemoteException remote exception
    **/
	public ILocation fetchByReferenceAndType(IOrganisationalUnitBE orgUnit, String reference, int type) throws BOException, RemoteException;

    /**
     * Fetch the locations for a given org unit and location type
     * @param orgUnit the org unit
	 * @param type the location type
	 * @return resultset with a record block of Locations
	 * @throws BOException business object exception
	 * @throws RemoteException remote exception
     */
	public RecordBlock fetchByType(IOrganisationalUnitBE orgUnit, int type) throws BOException, RemoteException;
	
    /**
     * Fetch the locations with a declared property within an org unit
     * @param orgUnit the org unit
	 * @param type the property group constant
	 * @param property the property
	 * @return resultset with a record block of Locations
	 * @throws BOException business object exception
	 * @throws RemoteException remote exception
     */
	public RecordBlock fetchByProperty(IOrganisationalUnitBE orgUnit, int type, String property) throws BOException, RemoteException;

    /**
     * Fetches the locations by the supplied search criteria
     * @param orgUnit the org unit
	 * @param searchCriteria the location reference
	 * @param searchType the search type 
	 * @return resultset with a record block of Locations
	 * @throws BOException business object exception
	 * @throws RemoteException remote exception
     */
	public RecordBlock searchByReference(IOrganisationalUnitBE orgUnit, String searchCriteria, int searchType) throws BOException, RemoteException;

    /**
     * Fetches the locations by criteria including type and category
     * @param orgUnit the org unit
     * @param searchCriteria the location reference
     * @param searchType the search type
     * @param typeConstant  the type constant
     * @param categoryConstant the category constant
	 * @return resultset with a record block of Locations
	 * @throws BOException business object exception
	 * @throws RemoteException remote exception
     */
    public RecordBlock searchByReferenceAndTypeCategory(IOrganisationalUnitBE orgUnit, String searchCriteria, int searchType, int typeConstant, int categoryConstant) throws BOException, RemoteException;

    /**
     * Fetch all location properties for the specified type
     * @param type the location type constant
     * @return resultset with a record block of Location Properties
     * @throws BOException business object exception
	 * @throws RemoteException remote exception
     */

    public RecordBlock fetchLocationPropertiesByType(int type) throws BOException, RemoteException;

    /**
     * Fetch all location properties for a specified location
     * @param idLocation primary key
     * @return result set of location properties for the specified location primary key
     * @throws BOException
     * @throws RemoteException
     */

    public RecordBlock fetchLocationPropertiesByLocation(PrimaryKey idLocation) throws BOException, RemoteException;

    /**
     * Save a location
     * @param location the location to save
     * @param locationProperty the location property to save
     * @throws BOException business object exception
     * @throws RemoteException remote exception
     */
    public void save(ILocation location, ILocationProperty locationProperty) throws BOException, RemoteException;

}
