package com.cytelin.v21.star2.domain.geog;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Domain manager interface
 *
 */
public interface IGeographicRegionManager {

    /**
     * Obtain IGeographicRegion reference using geographic region code
     *
     * @param geographicRegionCode The code to search by
     * @return A single instance of IGeographicRegion matching the parameter provided
     */
    IGeographicRegion getByCode(String geographicRegionCode);

    /**
     * Obtain IGeographicRegion reference using geographic region primary key
     *
     * @param geographicRegionId The primary key to search with
     * @return A single instance of IGeographicRegion matching the parameter provided
     */
    IGeographicRegion getById(PrimaryKey geographicRegionId);

    /**
     * @param searchType means a way of search (starting with, like ... )
     * @param name       The name or code to search for
     * @return The matching geographic regions
     * @throws PersistenceException if the search fails
     */
    Collection<IGeographicRegion> searchByNameCode(int searchType, String name) throws PersistenceException;

    /**
     * Obtain a parent IGeographicRegion reference using an instance of IGeographicRegion
     *
     * @param type      type of the geographic region we want to return
     * @param primaryId The id of IGeographicRegion we want to retrieve the parent of
     * @return The single parent instance of type IGeographicRegion
     */
    IGeographicRegion getParent(int type, PrimaryKey primaryId);

    /**
     * Obtain all IGeographicRegion references of a particular type
     *
     * @param type The type to return.
     * @return The regions of the given type.
     */
    Collection<IGeographicRegion> getRegionsOfType(int type);

    /**
     * Return all the IGeographicRegion of a particular type whose name
     * matches the given name, ignoring case.
     *
     * @param searchType The way of search
     * @param type       type
     * @param name       The name to search for.
     * @return Collection of geographic region objects
     */
    Collection<IGeographicRegion> getByNameIgnoreCase(int searchType, int type, String name);
}
