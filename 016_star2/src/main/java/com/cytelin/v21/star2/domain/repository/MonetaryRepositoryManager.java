/*
 * Implements repository lookups by delegating to an injected IMonetaryRepositoryDAO, which must be
 * set before any query is made. Most methods pass the org unit straight to the DAO. The safe
 * lookups cast it to IOrganisationalUnitPI and return the DAO's lists through unchecked raw List
 * casts. getSafeRepository and getSafeRepositoryByName search the results of fetchAllSafes. The
 * by-name search then falls back to findAllParentSafes, and getMonetaryRepository stamps the
 * caller's org unit onto what the DAO returns.
 */
package com.cytelin.v21.star2.domain.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.repository.IMonetaryRepositoryDAO;
import com.cytelin.v21.star2.persistence.repository.ISafeMonetaryRepositoryPI;

import java.util.Collection;
import java.util.List;

public class MonetaryRepositoryManager implements IMonetaryRepositoryManager
{

    /**
     * This field is null until setMonetaryRepositoryDAO is called; every query reaches the DAO
     * through it.
     */
    private IMonetaryRepositoryDAO monetaryRepositoryDAO;

    /**
     * Get the monetaryRepositoryDAO.
     * 
     * @return Returns a IMonetaryRepositoryDAO
     */
    public IMonetaryRepositoryDAO getMonetaryRepositoryDAO()
    {
        return monetaryRepositoryDAO;
    }

    /**
     * Set the monetaryRepositoryDAO.
     * 
     * @param monetaryRepositoryDAO
     *            The monetaryRepositoryDAO to set
     */
    public void setMonetaryRepositoryDAO(IMonetaryRepositoryDAO monetaryRepositoryDAO)
    {
        this.monetaryRepositoryDAO = monetaryRepositoryDAO;
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IMonetaryRepository> getInactiveMR(IOrganisationalUnit orgUnit)
    {
        return getMonetaryRepositoryDAO().getInactiveMR(orgUnit);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IMonetaryRepository> getActiveRepositories(IOrganisationalUnit orgUnit)
    {
        return getMonetaryRepositoryDAO().getActiveRepositories(orgUnit);
    }
    
    /**
     * {@inheritDoc}
     */
    public Collection<IMonetaryRepository> getAllActiveEndRepositories(IOrganisationalUnit orgUnit)
    {
        return getMonetaryRepositoryDAO().getAllActiveEndRepositories(orgUnit);
    }

    /**
     * {@inheritDoc}
     */
    public IMonetaryRepository getMonetaryRepository(IOrganisationalUnit orgUnit, String operatorId, boolean includeEmptyForOperator)
    {
        IMonetaryRepository repository = (IMonetaryRepository)getMonetaryRepositoryDAO().getMonetaryRepository(orgUnit, operatorId, includeEmptyForOperator);
        // A null result means the DAO found nothing, and it is returned unchanged.
        if (repository != null)
        {
            // The result is given the caller's org unit, so its getOrgUnit, toString and
            // SafeMonetaryRepository.getStore report that unit.
            repository.setOrgUnit(orgUnit);
        }
        return repository;       
    }
    
    /**
     * {@inheritDoc}
     */
    public IMonetaryRepository getSafeMonetaryRepository(IOrganisationalUnit store, String repositoryName)
    {
        // The safe name goes in the operator id slot, with includeEmptyForOperator false, so safes
        // go through the same DAO lookup as operators.
        return getMonetaryRepository(store, repositoryName, false);
    }    
    
    /**
     * {@inheritDoc}
     */
    public Collection getAllOpenableRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType)
    {
    	return monetaryRepositoryDAO.getAllOpenableRepositories(orgUnit, repositoryNameSearch, repositorySearchType);
    }

    /**
     * {@inheritDoc}
     */
    public Collection getAllRepositories(IOrganisationalUnit orgUnit)
    {
    	return monetaryRepositoryDAO.getAllRepositories(orgUnit);
    }

	/**
	* {@inheritDoc}
	**/
	public List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit organisationalUnit) 
	{
		// The org unit must also implement IOrganisationalUnitPI or this cast throws
		// ClassCastException.
		return (List) monetaryRepositoryDAO.findByAllSafes((IOrganisationalUnitPI) organisationalUnit);
	}
	
	/**
    * {@inheritDoc}
    **/
   public List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit organisationalUnit, String end)     
   {        
       return (List) monetaryRepositoryDAO.findByAllSafes((IOrganisationalUnitPI) organisationalUnit, end);
   }
	
	/**
	 * Searches only the unit's own safes, as returned by fetchAllSafes. It matches on id, not
	 * name, and gives the first match in list order, or null if none match.
	 */
	public ISafeMonetaryRepository getSafeRepository(IOrganisationalUnit organisationalUnit,
			String selectedSafeRepository)
	{
		List<ISafeMonetaryRepository> safes = fetchAllSafes(organisationalUnit);
		
		// first from store
		for (ISafeMonetaryRepository safe : safes)
		{
			// equalsIgnoreCase means an id of "S1" matches a request of "s1", and a null request
			// never matches.
			if (safe.getId().equalsIgnoreCase(selectedSafeRepository))
			{
				return safe;
			}
		}
		return null;
	}
	
	/**
	 * Searches by name in two stages. The unit's own safes come first, so a local safe wins over a
	 * parent safe with the same name.
	 */
	public ISafeMonetaryRepository getSafeRepositoryByName(IOrganisationalUnit organisationalUnit,
			String selectedSafeRepository)
	{
	    List<ISafeMonetaryRepository> safes = fetchAllSafes(organisationalUnit);
		
		// first from store
		for (ISafeMonetaryRepository safe : safes)
		{
			if (safe.getRepositoryName().equalsIgnoreCase(selectedSafeRepository))
			{
				return safe;
			}
		}
		// not found in store so check the parent safes
		safes = findAllParentSafes(organisationalUnit, null);
		for (ISafeMonetaryRepository safe : safes)
		{
			if (safe.getRepositoryName().equalsIgnoreCase(selectedSafeRepository))
			{
				return safe;
			}
		}
		
		return null;
	}
	
	/**
	* {@inheritDoc}
	**/
	@Override
	public List<ISafeMonetaryRepository> findAllParentSafes(IOrganisationalUnit organisationalUnit,	String end) 
	{
		// Same casts as fetchAllSafes, so the org unit must implement IOrganisationalUnitPI.
		return (List) monetaryRepositoryDAO.findAllParentSafes((IOrganisationalUnitPI) organisationalUnit, end);
	}		
	
	/**
	* {@inheritDoc}
	**/
	@Override
	public List<ISafeMonetaryRepository> fetchSafeSubSections(IOrganisationalUnit organisationalUnit, ISafeMonetaryRepository safe) 
	{
		// The safe must also implement ISafeMonetaryRepositoryPI, as SafeMonetaryRepository does,
		// or this cast throws.
		return (List) monetaryRepositoryDAO.fetchSafeSubSections((IOrganisationalUnitPI) organisationalUnit,
				(ISafeMonetaryRepositoryPI) safe);
	}
}
