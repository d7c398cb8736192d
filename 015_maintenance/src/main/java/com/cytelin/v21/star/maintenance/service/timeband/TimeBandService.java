/*
 * Time band service with no state of its own: each method gets an ITimeBand domain object from
 * TimeBandHome.create() and passes the DTO, key or paging arguments to it. Save, delete and lookup
 * let exceptions pass straight through, while the org-unit fetch logs failures first. The log used
 * here comes from the BusinessObject superclass.
 */
package com.cytelin.v21.star.maintenance.service.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.timeband.ITimeBand;
import com.cytelin.v21.star.domain.timeband.TimeBandHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;

import java.rmi.RemoteException;

public class TimeBandService extends BusinessObject implements ITimeBandService {

    protected TimeBandService() throws BOException, RemoteException {
        super();
    }

    /**
     * @see ITimeBandService#save(TimeBandDTO)
     */
    public void save(TimeBandDTO dto) throws BOException, RemoteException {
        ITimeBand TimeBand = TimeBandHome.create();
        TimeBand.save(dto);
    }

    /**
     * @see ITimeBandService#delete(TimeBandDTO)
     */
    public void delete(TimeBandDTO dto) throws BOException, RemoteException {
        // The guard avoids building the message, including dto's string form, when debug is off.
        if (log.isDebugEnabled()) {
            log.debug("TimeBandService.delete dto=" + dto);
        }

        ITimeBand TimeBand = TimeBandHome.create();
        TimeBand.delete(dto);
    }

    /**
     * @see ITimeBandService#findByPrimaryKey(PrimaryKey)
     */
    public TimeBandDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        ITimeBand TimeBand = TimeBandHome.create();
        // The cast throws ClassCastException if the domain object returns another type; a null
        // result is returned as null.
        TimeBandDTO TimeBandDTO = (TimeBandDTO) TimeBand.findByPrimaryKey(primaryKey);
        return TimeBandDTO;
    }

    public RecordBlock fetchByOrgUnitId(PrimaryKey orgUnitId, int start, int blockSize) throws BOException,
        RemoteException {
        RecordBlock records = null;
        try {
            ITimeBand timeBand = TimeBandHome.create();
            // start and blockSize go through unchanged, so paging follows the domain object's
            // rules.
            records = timeBand.fetchByOrgUnit(orgUnitId, start, blockSize);
            return records;
        } catch (BOException boe) {
            log.error("Error searching TimeBand", boe);
            // The domain error is logged, then rethrown as a new BOException that keeps the
            // original as its cause.
            throw new BOException("Error searching TimeBand", boe);
        } catch (RemoteException re) {
            log.error("Error searching TimeBand", re);
            // Remote failures are logged and rethrown as the same exception object.
            throw re;
        }
    }
}
