/*
 * Declares the lookups for an org unit's monetary repositories: inactive, active and active end
 * repositories, one repository by operator id, and openable or all repositories. It also finds
 * safes held by the unit itself, by its parent units, or as sub-sections of a given safe. The
 * shown manager answers each lookup through its DAO.
 */
package com.cytelin.v21.star2.domain.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.Collection;
import java.util.List;

public interface IMonetaryRepositoryManager
{
	public Collection<IMonetaryRepository> getInactiveMR(IOrganisationalUnit orgUnit);
	
	public Collection<IMonetaryRepository> getActiveRepositories(IOrganisationalUnit orgUnit);
	
	public Collection<IMonetaryRepository> getAllActiveEndRepositories(IOrganisationalUnit orgUnit);
	
	/**
	 * In the shown manager, any non-null result is also given the passed org unit.
	 */
	public IMonetaryRepository getMonetaryRepository(IOrganisationalUnit orgUnit, String operatorId, boolean includeEmptyForOperator);

	public IMonetaryRepository getSafeMonetaryRepository(IOrganisationalUnit store, String safeName);
	
	public Collection getAllOpenableRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType);

	public Collection getAllRepositories(IOrganisationalUnit orgUnit);
	
	List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit organisationalUnit);

	List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit overRideOrgUnit, String string);

	public ISafeMonetaryRepository getSafeRepository(IOrganisationalUnit organisationalUnit, String selectedSafeRepository);
	
	public ISafeMonetaryRepository getSafeRepositoryByName(IOrganisationalUnit organisationalUnit, String selectedSafeRepository);

	public List<ISafeMonetaryRepository> findAllParentSafes(IOrganisationalUnit organisationalUnit, String string);
	
	public List<ISafeMonetaryRepository> fetchSafeSubSections(IOrganisationalUnit organisationalUnit, ISafeMonetaryRepository safe);
}
