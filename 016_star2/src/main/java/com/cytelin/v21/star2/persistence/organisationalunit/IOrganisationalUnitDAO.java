package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Defines the methods for saving and retrieving <code>OrganisationalUnitPI</code> objects.
 */
public interface IOrganisationalUnitDAO {
    /**
     * @param id A primary key of an organisational unit.
     * @return A persistent organisational unit with the given id, null if not found.
     */
    IOrganisationalUnitPI getById(final String id);

    /**
     * @param id A primary key of an organisational unit.
     * @return A persistent organisational unit with the given id, null if not found.
     */
    IOrganisationalUnitPI getById(final PrimaryKey id);

    /**
     * @param code An organisational unit code.
     * @return A domain object with the given code, null if not found.
     */
    IOrganisationalUnit getByCode(final String code);

    /**
     * @param orgUnit The IOrganisationalUnitPI
     * @return An OrganisationalUnitPI containing the parent OrganisationalUnitPI - will throw an exception if none found 
     */
    IOrganisationalUnitPI getParent(final IOrganisationalUnitPI orgUnit)
            throws DataAccessException;
    
    /**
     * @param orgUnit The IOrganisationalUnitPI
     * @param parentLevel Integer
     * @return An OrganisationalUnitPI containing the parent OrganisationalUnitPI - will throw an exception if none found 
     */
    IOrganisationalUnitPI getParent(final IOrganisationalUnitPI orgUnit, 
                                    int parentLevel)
            throws DataAccessException;    

    /**
     * Returns a domain object, as getByCode does, rather than the persistent IOrganisationalUnitPI
     * returned by getById.
     */
    IOrganisationalUnit getSysClient();

    /**
     * @param orgUnitId A primary key of an organisational unit.
     * @return The primary key of where in the management hierarchy an organisational unit
     * lives. This pk will be of a geographical region.
     */
    PrimaryKey getGeographicalRegionID(final PrimaryKey orgUnitId);

    /**
     * Saves or updates the given organisational unit.
     *
     * @param orgUnit An <code>IOrganisationalUnitPI</code> object to be persisted.
     */
    void save(final IOrganisationalUnitPI orgUnit);
    
    /**
     * Get all organisational units
     */
    Collection getAllOrganisations();
    
    /**
     * Get all organisational units addressed to specified parent
     *
     * @param parent OrganisationalUnitPI - the parent
     * @return Collection of all children addressed to the parent
     */
    Collection getAllChildren(final IOrganisationalUnitPI parent);
    
    /**
     * Find a cashoffice parameters object by a given org unit
     * 
     * @param orgUnitPI The organisational unit.
     */
    ICashOfficeParametersPI findCashOfficeParameters(final IOrganisationalUnitPI orgUnitPI);
    
    /**
     * Saves the given airport as an organisational unit object
     * @param orgUnit 
     */
    void saveAirport(IOrganisationalUnitPI orgUnit);
    
    /**
     * Deletes the given airport organisational unit object
     * @param orgUnit 
     */
    void deleteAirport(IOrganisationalUnitPI orgUnit);
    
    /**
     *  Find a collection of persistent organisational units by a key and a partial code.
     * Only returns organisational units which have the same key and a code which begins with
     * the code.
     *
     * @param code A partial organisational unit code.
     * @return A collection of persistent organisational units with the given key and partial code or
     * an empty collection if no such organisational units exist.
     */
    Collection<IOrganisationalUnitPI> findByCode(String code, int i);
    /**
     *  Find a collection of persistent organisational units by a key and a partial name or code.
     * Only returns organisational units which have the same key with a name or code which matches the
     * partial value.
     *
     * @param search A partial organisational unit name or code.
     * @return A collection of persistent organisational units with the given key and a partially
     * matching name or code. The collection will be empty if no such organisational units exist.
     */
    Collection<IOrganisationalUnitPI> searchByCodeOrName(int i, String search);
    
    /**
     * The units are passed as a raw Collection, so their element type is not checked at compile
     * time. The group is a domain object, whereas IStoreDAO.updateStoresByGroup takes an
     * IStoreGroupFields.
     */
    void updateOrgUnitsByGroup(IOrganisationalUnit orgUnitGroup, final Collection orgUnits);

    /**
     * Get the concessions of a company
     *
     * @param company Company
     * @return List of the Concessions
     */
    List<IOrganisationalUnit> getConcessions(final ICompany company);

    /**
     * Gets all zones of organisational units
     * @return A list of organisational units
     */
    List<IOrganisationalUnit> getZones();

    /**
     * Searches zones by given parent id and a pattern of zone name
     * @param parentId the PK of the Org unit which is the parent
     * @param pattern a pattern that is needed to be found in the Org unit name
     * @return a list of zones
     */
    List<IOrganisationalUnit> getZones(Integer parentId, String pattern);

}
