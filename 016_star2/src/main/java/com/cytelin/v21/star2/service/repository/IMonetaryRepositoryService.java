/*
 * Declares the lookups a caller uses to find monetary repositories: inactive, active, active end,
 * openable by a name search and search type, all repositories, and safes (optionally narrowed by
 * event type), plus single repositories or safes by name. Each method takes the organisational
 * unit as its first argument. The one boolean query asks whether openable repositories exist for a
 * session number and till count.
 */
package com.cytelin.v21.star2.service.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.util.Collection;
import java.util.List;

public interface IMonetaryRepositoryService {

	public Collection<IMonetaryRepository> getInactiveMR(IOrganisationalUnit orgUnit);

	public Collection<IMonetaryRepository> getActiveRepositories(IOrganisationalUnit orgUnit);

	public Collection<IMonetaryRepository> getAllActiveEndRepositories(IOrganisationalUnit orgUnit);

	/**
	 * Returns a raw Collection, so callers must cast each element themselves.
	 */
	public Collection getAllOpenableRepositories(IOrganisationalUnit orgUnit, String string, int searchType);

	public List<IMonetaryRepository> getAllRepositories(IOrganisationalUnit orgUnit);

	public List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit orgUnit);

	public List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit orgUnit, String eventType);

	public ISafeMonetaryRepository getSafeRepository(IOrganisationalUnit orgUnit, String selectedSafeRepository);

	public IMonetaryRepository getMonetaryRepository(IOrganisationalUnit orgUnit, String name, boolean viaECRTransfer);

	/**
	 * Returns the Safe Repository with the given name.
	 * @param orgUnit the Organisational Unit
	 * @param name Repository Name
	 * @return Returns the {@link ISafeMonetaryRepository} object
	 */
	public ISafeMonetaryRepository getSafeRepositoryByName(IOrganisationalUnit orgUnit, String name);

	boolean isThereExistingOpenableRepositories(IOrganisationalUnit orgUnit, String sessionNumber, int tillNumbers, boolean transferInEnabled);
}
