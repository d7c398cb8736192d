/*
 * Implements ITimeRestrictionService by delegating each call to an object from
 * TimeRestrictionHome.create(), passing the arguments unchanged and returning its result as is.
 * The class holds no fields, so calls share no state, and any BOException or RemoteException from
 * the home passes straight to the caller. The constructor is protected, so code outside this
 * package can only construct it through a subclass.
 */
package com.cytelin.v21.star.maintenance.service.timerestriction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.timerestriction.TimeRestrictionHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;

import java.rmi.RemoteException;

/**
 * TimeRestrictionService
 */
public class TimeRestrictionService extends BusinessObject implements ITimeRestrictionService {
    /**
     * Constructor
     */
    protected TimeRestrictionService()
        throws BOException, RemoteException {
    }


    /**
     * @see com.cytelin.v21.star.maintenance.service.timerestriction.ITimeRestrictionService#fetchAll(int,
     * int)
     */
    public RecordBlock fetchAll(int startRecord, int blockSize)
        throws BOException, RemoteException {
        // A new home object is obtained on every call. startRecord and blockSize are not checked
        // here, so zero, negative or oversized values get whatever handling the home applies.
        return TimeRestrictionHome.create().fetchAll(startRecord, blockSize);
    }


    /**
     * @see com.cytelin.v21.star.maintenance.service.timerestriction.ITimeRestrictionService#fetchByGeogRegion(com.cytelin.v21.star.persistence.geog.GeogRegionDTO,
     * int, int)
     */
    public RecordBlock fetchByGeogRegion(GeogRegionDTO geogRegion, int startRecord, int blockSize)
        throws BOException, RemoteException {
        // The region DTO reaches the home exactly as given, including when it is null.
        return TimeRestrictionHome.create().fetchByGeogRegion(geogRegion, startRecord, blockSize);
    }


    /**
     * @see com.cytelin.v21.star.maintenance.service.timerestriction.ITimeRestrictionService#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public TimeRestrictionDTO fetchByPrimaryKey(PrimaryKey timeRestrictionKey)
        throws BOException, RemoteException {
        // The key is passed through unchanged, and the DTO returned by the home is returned
        // directly.
        return TimeRestrictionHome.create().fetchByPrimaryKey(timeRestrictionKey);
    }
}
