package com.cytelin.v21.star.maintenance.service.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;

import java.rmi.RemoteException;

/**
 * fetchByOrgUnitId passes start and blockSize to the domain object unchanged, and the shown
 * service checks neither value. A failed fetch surfaces as a new BOException with the original as
 * its cause, or as the original RemoteException.
 */
public interface ITimeBandService {

    /**
     * Save.
     * @param timeBand the time band
     * @throws BOException, RemoteException
     */
    public void save(TimeBandDTO timeBand) throws BOException, RemoteException;

    /**
     * Delete
     * @param timeBand the time band
     * @throws BOException, RemoteException
     */
    public void delete(TimeBandDTO timeBand) throws BOException, RemoteException;

    /**
     * Find By Primary Key
     * @param primaryKey the primary key
     * @throws BOException, RemoteException
     */
    public TimeBandDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Fetch by org unit.
     * @param orgUnitId
     * @param start
     * @param blockSize
     * @throws BOException, RemoteException
     * @return RecordBlock containing the TimeBand data.
     */
    public RecordBlock fetchByOrgUnitId(PrimaryKey orgUnitId, int start, int blockSize) throws BOException,
        RemoteException;
}
