/*
 * Declares lookups of organisational units by id, code, name, codes and zones, along with saving
 * units and airports and starting or stopping trade. It also declares creating blank store group
 * fields and addresses.
 */
package com.cytelin.v21.star2.service.organisationalunit;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.List;

public interface IOrganisationalUnitService {
    /**
     * getById and getByCode both take a String, so the method name alone decides which kind of
     * lookup is made.
     */
    public IOrganisationalUnit getById(String orgCode);

    public IOrganisationalUnit getByCode(String orgCode);

    public Collection<IOrganisationalUnit> searchByCodeOrName(int searchType, String query);

    public IStoreGroupFields createStoreGroupFields();

    public void updateOrgUnitsByGroup(IOrganisationalUnit orgUnitGroupFields, Collection orgUnitsCollection);

    public Collection getStoresByCodes(Collection stores);

	public void startTrade(IOrganisationalUnit orgu);

	public void stopTrade(IOrganisationalUnit orgu);
	
	public Collection getAllOrganisations();

	/**
	 * gets the geographical region id for the given id.
	 * @param geoRegionId
	 * @return geographical region id
	 */
	public PrimaryKey getGeographicalRegionID(PrimaryKey geoRegionId);

    public void update(IOrganisationalUnit store);

	public void updateAirport(IOrganisationalUnit airport);

	public void deleteAirport(IOrganisationalUnit airport);

    /**
     * The int argument is named startsWith and is passed as a match-type code beside the code
     * text.
     */
    Collection<IOrganisationalUnit> findByCode(String string, int startsWith);

	public IAddress createAddress();

	public List<IOrganisationalUnit> getConcessions(ICompany organisation);

	public List<IOrganisationalUnit> getZones();

	/**
	 * This overload filters zones by a search type and term, while the no-argument form takes no
	 * filter.
	 */
	public List<IOrganisationalUnit> getZones(Integer searchType, String searchTerm);

}
