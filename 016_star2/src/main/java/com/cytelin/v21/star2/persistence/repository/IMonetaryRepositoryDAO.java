/*
 * Declares read operations for the monetary repositories of an organisational unit: lists filtered
 * by status, one repository by name, openable repositories matching a search, all repositories,
 * and safes with their sections.
 */
package com.cytelin.v21.star2.persistence.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

public interface IMonetaryRepositoryDAO {
    Collection getInactiveMR(IOrganisationalUnit orgUnit) throws DataAccessException;

    Collection getActiveRepositories(IOrganisationalUnit orgUnit) throws DataAccessException;

    Collection getAllActiveEndRepositories(IOrganisationalUnit orgUnit) throws DataAccessException;

    IMonetaryRepositoryDTO getMonetaryRepository(IOrganisationalUnit orgUnit, String repositoryName, boolean operatorAccountable) throws DataAccessException;

    Collection getAllOpenableRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType) throws DataAccessException;

    Collection getAllRepositories(IOrganisationalUnit orgUnit) throws DataAccessException;

    /**
     * The safe lookups take the persistence view of the unit and declare no DataAccessException,
     * and the one-argument findByAllSafes applies no event type filter.
     */
    Collection findByAllSafes(IOrganisationalUnitPI orgUnit);

    Collection findByAllSafes(IOrganisationalUnitPI orgUnit, String eventType);

    Collection findAllParentSafes(IOrganisationalUnitPI orgUnit, String eventType);

    Collection fetchSafeSubSections(IOrganisationalUnitPI orgUnit, ISafeMonetaryRepositoryPI safe);

}
