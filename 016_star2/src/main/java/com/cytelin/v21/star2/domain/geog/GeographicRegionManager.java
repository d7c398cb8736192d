/*
 * Answers geographic region queries through an injected region DAO, which setGeographicRegionDAO
 * must set before any call. Single-region lookups return the DAO result directly. Collection
 * queries receive persistence-side IGeographicRegionPI objects and copy them, cast one by one,
 * into a new ArrayList of IGeographicRegion in the DAO's iteration order.
 */
package com.cytelin.v21.star2.domain.geog;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.geog.IGeographicRegionDAO;
import com.cytelin.v21.star2.persistence.geog.IGeographicRegionPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Domain manager implementation
 *
 */
public class GeographicRegionManager implements IGeographicRegionManager {

    /**
     * Package-private with no getter; only setGeographicRegionDAO assigns it.
     */
    IGeographicRegionDAO geographicRegionDAO;

    public void setGeographicRegionDAO(IGeographicRegionDAO geographicRegionDAO) {
        this.geographicRegionDAO = geographicRegionDAO;
    }

    /**
     * {@inheritDoc}
     */
    public IGeographicRegion getByCode(String code) {
        return this.geographicRegionDAO.getByCode(code);
    }

    /**
     * {@inheritDoc}
     */
    public IGeographicRegion getById(PrimaryKey id) {
        return this.geographicRegionDAO.getById(id);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IGeographicRegion> searchByNameCode(int searchType, String name) throws PersistenceException {
        // A fresh list, so callers get their own collection, and an empty DAO result gives an
        // empty list.
        Collection<IGeographicRegion> geographicRegions = new ArrayList<IGeographicRegion>();
        Collection<IGeographicRegionPI> regionPIs = geographicRegionDAO.searchByNameCode(searchType, name);

        for (IGeographicRegionPI regionPI : regionPIs) {
            // Each element must also implement IGeographicRegion, otherwise the cast throws
            // ClassCastException.
            geographicRegions.add((IGeographicRegion) regionPI);
        }
        return geographicRegions;
    }

    /**
     * {@inheritDoc}
     */
    public IGeographicRegion getParent(int regionType, PrimaryKey id) {
        return this.geographicRegionDAO.getParent(regionType, id);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IGeographicRegion> getRegionsOfType(int regionType) {
        Collection<IGeographicRegionPI> regionsPIs = geographicRegionDAO.getRegionsOfType(regionType);
        return this.convertPiToNormal(regionsPIs);
    }

    /**
     * Does the same cast-and-copy as searchByNameCode and is shared by getRegionsOfType and
     * getByNameIgnoreCase. For example, three PI results give a new list holding the same three
     * objects, seen through the domain interface.
     */
    private Collection<IGeographicRegion> convertPiToNormal(Collection<IGeographicRegionPI> regionsPIs) {
        Collection<IGeographicRegion> geographicRegions = new ArrayList<IGeographicRegion>();
        for (Iterator<IGeographicRegionPI> regionIt = regionsPIs.iterator(); regionIt.hasNext();) {
            IGeographicRegionPI geographicRegionPI = regionIt.next();
            geographicRegions.add((IGeographicRegion) geographicRegionPI);
        }
        return geographicRegions;
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IGeographicRegion> getByNameIgnoreCase(int searchType, int regionType, String name) {
        // searchType, regionType and name go to the DAO unchanged, and the DAO decides how they
        // match.
        Collection<IGeographicRegionPI> geographicRegionsPI = this.geographicRegionDAO.getByNameIgnoreCase(searchType, regionType, name);
        return this.convertPiToNormal(geographicRegionsPI);
    }
}
