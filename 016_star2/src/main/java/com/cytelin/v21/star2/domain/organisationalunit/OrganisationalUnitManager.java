/*
 * Organisational unit service that hands almost every request to an injected organisational unit
 * DAO. On the way in it casts domain units to the persistence interface, and on the way out it
 * casts results back. Both DAOs must be set through their setters before use. save is the one
 * method that uses both DAOs, storing the unit and then its address. getStoresByCodes and
 * findByCode build their own lists, and getCompany asks the unit itself instead of a DAO.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.inf.domain.BaseFactoryAwareManager;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.address.IAddressDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class OrganisationalUnitManager extends BaseFactoryAwareManager implements
		IOrganisationalUnitManager {

	/**
	 * Null until setOrganisationalUnitDAO is called; before then every method that delegates to it
	 * throws NullPointerException.
	 */
	private IOrganisationalUnitDAO organisationalUnitDAO;
	/**
	 * Used only by save and set through setAddressDAO.
	 */
	private IAddressDao addressDAO;

	public IOrganisationalUnit getParent(IOrganisationalUnit orgu) {
		// The argument must also implement IOrganisationalUnitPI; any other unit throws
		// ClassCastException here and in the other casting methods.
		return (IOrganisationalUnit)organisationalUnitDAO.getParent((IOrganisationalUnitPI) orgu);
	}

	public IOrganisationalUnit getParent(IOrganisationalUnit orgu, int orgStructure) {
		return (IOrganisationalUnit)organisationalUnitDAO.getParent((IOrganisationalUnitPI) orgu, orgStructure);
	}

	public IOrganisationalUnit get(String id) {
		return (IOrganisationalUnit)organisationalUnitDAO.getById(id);
	}

	public IOrganisationalUnit getByCode(String code)
	{
	    // No cast is needed because the DAO's getByCode return type is already assignable to
	    // IOrganisationalUnit.
	    return organisationalUnitDAO.getByCode(code);
	}

    /**
     * Looks up each code and collects the org units found, skipping unknown codes.
     */
    public Collection getStoresByCodes(Collection codes)
    {
        Collection stores = new ArrayList();

        // Null or empty input returns an empty list, never null.
        if(codes != null && codes.size()>0) {
            
            Iterator codesIt = codes.iterator();
            while(codesIt != null && codesIt.hasNext())
            {
                // Every element must be a String, or the cast throws ClassCastException.
                String storeCode = (String)codesIt.next();

                // There is one DAO lookup per code, and unknown codes are skipped. Example: codes
                // A, X, A with X unknown give two entries, both looked up for A.
                IOrganisationalUnit store = this.getByCode(storeCode);

                if(store != null)
                    stores.add(store);
            }
        }

        return stores;
    }

    public Collection searchByCodeOrName(int searchType, String search)
    {
        return organisationalUnitDAO.searchByCodeOrName(searchType, search);
    }

    public void updateOrgUnitsByGroup(IOrganisationalUnit orgUnitGroupFields, Collection orgUnits)
    {
        organisationalUnitDAO.updateOrgUnitsByGroup(orgUnitGroupFields, orgUnits);
        
    }
    
	public void setOrganisationalUnitDAO(
			IOrganisationalUnitDAO organisationalUnitDAO)
	{
		this.organisationalUnitDAO = organisationalUnitDAO;
	}
	
    /**
     * Retrieves a collection of *all* IOrganisationalUnits.
     * @return
     */
    public Collection getAllOrganisations()
    {
        return organisationalUnitDAO.getAllOrganisations();
    }

    /**
     * Retrieves a collection of all IOrganisationalUnits that are children of the given org unit.
     * @param parent - the parent org unit.
     */
    public Collection getAllChildren(IOrganisationalUnit parent)
    {
        // The DAO is asked on every call with no caching; Company.getAllChildren keeps the first
        // result.
        return organisationalUnitDAO.getAllChildren((IOrganisationalUnitPI)parent);

    }
    
    /**
	 * @see IOrganisationalUnitDAO#getGeographicalRegionID(PrimaryKey)
	 */
	public PrimaryKey getGeographicalRegionID(PrimaryKey inPrimaryKey)
	{
		return organisationalUnitDAO.getGeographicalRegionID(inPrimaryKey);
	}

	/**
	 * 
	 * @param ou
	 */
	public void save(IOrganisationalUnitPI ou){
		// The unit is stored before its address, and a failure here leaves the address unsaved.
		organisationalUnitDAO.save(ou);
		// The address DAO gets both the address object and the unit that owns it.
		addressDAO.save(ou.getAddressPI(), ou);
	}

	/**
	 * 
	 * @param ou
	 */
	public void saveAirport(IOrganisationalUnit ou){
		organisationalUnitDAO.saveAirport((IOrganisationalUnitPI) ou);
	}

	/**
	 * 
	 * @param ou
	 */
	public void deleteAirport(IOrganisationalUnit ou){
		organisationalUnitDAO.deleteAirport((IOrganisationalUnitPI) ou);
	}

	/**
	 * @return
	 */
	public IAddressDao getAddressDAO() {
		return addressDAO;
	}

	/**
	 * @param addressDAO
	 */
	public void setAddressDAO(IAddressDao addressDAO) {
		this.addressDAO = addressDAO;
	}

	/**
	 * @param string
	 * @param searchType
	 * @return Collection
	 */

	public Collection<IOrganisationalUnit> findByCode(String string, int searchType) {
        // The DAO returns persistence objects, which are copied into a new list as domain units.
        Collection<IOrganisationalUnitPI> found = organisationalUnitDAO.findByCode(string, searchType);
        ArrayList<IOrganisationalUnit> list = new java.util.ArrayList<IOrganisationalUnit>();
        // A null DAO result gives an empty list instead of null.
        if (found != null) {
			for (IOrganisationalUnitPI pi : found) {
				// Each element must also implement IOrganisationalUnit, or the cast throws
				// ClassCastException.
				list.add((IOrganisationalUnit) pi);
			}
        }
        return list;
	}
    
    /**
    *
    * @param company
    * @return
    */
   public List<IOrganisationalUnit> getConcessions(ICompany company)
   {
       return organisationalUnitDAO.getConcessions(company);
   }

   /**
    *
    * @return
    */
   public List<IOrganisationalUnit> getZones()
   {
       return organisationalUnitDAO.getZones();
   }

   /**
    *
    * @return
    */
   public List<IOrganisationalUnit> getZones(Integer searchType, String searchTerm)
   {
       return organisationalUnitDAO.getZones(searchType, searchTerm);
   }

    /**
     *
     * @param ou - organisational unit
     * @return the company for the given orgu
     */
    
    public ICompany getCompany(IOrganisationalUnit ou){
    	
     // Reads the company straight from the unit without a DAO call. A null unit throws
     // NullPointerException.
     return ou.getCompany();
  }

	
}
