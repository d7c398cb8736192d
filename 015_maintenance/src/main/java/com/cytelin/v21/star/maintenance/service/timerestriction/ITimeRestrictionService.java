/*
 * Declares the read-only lookups for time restrictions: a paged listing of all records, a paged
 * listing for one geographic region, and a single record by primary key. Every method can throw
 * BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.timerestriction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;

import java.rmi.RemoteException;

public interface ITimeRestrictionService {
    public RecordBlock fetchAll(int startRecord, int blockSize)
        throws BOException, RemoteException;


    public RecordBlock fetchByGeogRegion(GeogRegionDTO geogRegionDTO, int startRecord, int blockSize)
        throws BOException, RemoteException;


    public TimeRestrictionDTO fetchByPrimaryKey(PrimaryKey primaryKey)
        throws BOException, RemoteException;
}
