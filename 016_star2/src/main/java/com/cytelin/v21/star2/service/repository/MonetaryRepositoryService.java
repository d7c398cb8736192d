/*
 * Implements the repository lookups by handing each call to an injected repository manager. The
 * manager must be set through the setter before any query, because no method checks the field for
 * null. Most methods return the manager's result unchanged. Two add behaviour of their own: the
 * full repository list is copied into a new list, and the event-type safe lookup returns an empty
 * list without calling the manager when no event type is given.
 */
package com.cytelin.v21.star2.service.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepositoryManager;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MonetaryRepositoryService implements IMonetaryRepositoryService {
	/**
	 * Set once by the setter and then shared by every lookup; while it is unset, any delegating
	 * call throws a NullPointerException.
	 */
	private IMonetaryRepositoryManager monetaryRepositoryManager; 

	public void setMonetaryRepositoryManager(IMonetaryRepositoryManager monetaryRepositoryManager) {
		this.monetaryRepositoryManager = monetaryRepositoryManager;
	}

	public Collection<IMonetaryRepository> getInactiveMR(IOrganisationalUnit orgUnit) {
		return monetaryRepositoryManager.getInactiveMR(orgUnit);
	}

	public Collection<IMonetaryRepository> getActiveRepositories(IOrganisationalUnit orgUnit) {
		return monetaryRepositoryManager.getActiveRepositories(orgUnit);
	}

	public Collection<IMonetaryRepository> getAllActiveEndRepositories(IOrganisationalUnit orgUnit) {
		return monetaryRepositoryManager.getAllActiveEndRepositories(orgUnit);
	}

	public Collection getAllOpenableRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType) {
		Collection repositories = monetaryRepositoryManager.getAllOpenableRepositories(orgUnit,repositoryNameSearch,repositorySearchType);
		return repositories;
	}

	/**
	 * Returns the results copied into an ArrayList.
	 */
	public List<IMonetaryRepository> getAllRepositories(IOrganisationalUnit orgUnit) {
		// The copy is a separate list, so adding to or removing from it leaves the manager's
		// collection unchanged.
		return new ArrayList<IMonetaryRepository>(monetaryRepositoryManager.getAllRepositories(orgUnit));
	}

	public List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit orgUnit) {
		return monetaryRepositoryManager.fetchAllSafes(orgUnit);
	}

	public List<ISafeMonetaryRepository> fetchAllSafes(IOrganisationalUnit orgUnit, String eventType) {
		// A null or empty event type never reaches the manager. A blank but non-empty value such
		// as a single space is still passed through.
		if (eventType != null && !eventType.equals("")) {
			return monetaryRepositoryManager.fetchAllSafes(orgUnit, eventType);
		} else {
			// A fresh empty list is made on each call, so callers may add to it without affecting
			// later calls.
			return new ArrayList<ISafeMonetaryRepository>();
		}
	}

	public ISafeMonetaryRepository getSafeRepository(IOrganisationalUnit orgUnit, String selectedSafeRepository) {
		return monetaryRepositoryManager.getSafeRepository(orgUnit, selectedSafeRepository);
	}

	public IMonetaryRepository getMonetaryRepository(IOrganisationalUnit orgUnit, String name, boolean viaECRTransfer) {
		return monetaryRepositoryManager.getMonetaryRepository(orgUnit, name, viaECRTransfer);
	}

	public ISafeMonetaryRepository getSafeRepositoryByName(IOrganisationalUnit orgUnit, String name) {
		return monetaryRepositoryManager.getSafeRepositoryByName(orgUnit, name);
	}

	public boolean isThereExistingOpenableRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType, boolean isTill) {
		return true;
	}
}
