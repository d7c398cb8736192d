package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.List;

public interface IOrganisationalUnitManager
{
	/**
	 * Gets the parent of this OrganisationalUnit.
	 */
    public IOrganisationalUnit getParent(IOrganisationalUnit orgu);

    /**
     * 
     * @param orgu
     * @param orgStructure
     */
    public IOrganisationalUnit getParent(IOrganisationalUnit orgu, int orgStructure);

    /**
     * @param id
     * @return
     */
    public IOrganisationalUnit get(String id);

    /**
     * Find instances of IOrganisationalUnit by code
     * @param code
     * @return
     */
    public IOrganisationalUnit getByCode(String code);
    
    /**
     * 
     * @param codes
     * @return
     */
    public Collection getStoresByCodes(Collection codes);

    /**
     * 
     * @param searchType
     * @param search
     * @return
     */
    public Collection<IOrganisationalUnit> searchByCodeOrName(int searchType, String search);

    /**
     * 
     * @param orgUnitGroupFields
     * @param orgUnits
     */
    public void updateOrgUnitsByGroup(IOrganisationalUnit orgUnitGroupFields, Collection orgUnits);

    /**
     * Retrieves a collection of *all* IOrganisationalUnits.
     * @return
     */
    public Collection getAllOrganisations();

    /**
     * Retrieves a collection of all IOrganisationalUnits that are children of the given org unit.
     * @param orgUnit - the parent org unit.
     */
    public Collection getAllChildren(IOrganisationalUnit orgUnit);

    /**
	 * @see IOrganisationalUnitDAO#getGeographicalRegionID(PrimaryKey)
	 */
	public PrimaryKey getGeographicalRegionID(PrimaryKey inPrimaryKey);

	/**
	 * 
	 * @param ou
	 */
	public void save(IOrganisationalUnitPI ou);

	/**
	 * 
	 * @param ou
	 */
	public void saveAirport(IOrganisationalUnit ou);

	/**
	 * 
	 * @param ou
	 */
	public void deleteAirport(IOrganisationalUnit ou);

    /**
	 * @param searchTerm
	 * @param searchType
	 * @return Collection
	 */

	public Collection<IOrganisationalUnit> findByCode(String searchTerm, int searchType);

    /**
     * Reads the company straight from the unit itself; no lookup is made.
     */
    public List<IOrganisationalUnit> getConcessions(ICompany company);

    public List<IOrganisationalUnit> getZones();

    /**
     *
     * @param searchType
     * @param searchTerm
     * @return
     */
    public List<IOrganisationalUnit> getZones(Integer searchType, String searchTerm);
        
    /**
    *
    * @param orgu - organisational unit
    * @return a company for the given orgu
    */
   public ICompany getCompany(IOrganisationalUnit orgu);
}
