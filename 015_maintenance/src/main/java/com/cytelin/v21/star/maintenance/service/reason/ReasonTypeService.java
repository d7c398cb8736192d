/*
 * Handles reason types for callers of the reason type interface by delegating each call to a
 * manager obtained fresh from ReasonTypeManagerHome.create(), with no state held between calls.
 * Save and delete log the manager's BOException and rethrow it unchanged, while both lookups wrap
 * it in a new BOException that carries the original as its cause. RemoteException is logged and
 * rethrown as caught in every method.
 */
package com.cytelin.v21.star.maintenance.service.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.reason.ReasonTypeManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/**
 * Implements IReasonTypeService
 *
 */
public class ReasonTypeService extends BusinessObject implements IReasonTypeService {

    /**
     * Constructor for ReasonTypeService
     * @throws BOException
     * @throws RemoteException
     */
    protected ReasonTypeService() throws BOException, RemoteException {
    }

    /**
     * @see IReasonTypeService#save(IReasonType)
     */
    public void save(IReasonType reasonType) throws BOException, RemoteException {
        // Manager creation sits inside the try, so a failure to obtain the manager is logged as a
        // save error as well.
        try {
            ReasonTypeManagerHome.create().save(reasonType);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving ReasonType", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving ReasonType", re);
            }
            throw re;
        }
    }

    /**
     * @see IReasonTypeService#delete(IReasonType)
     */
    public void delete(IReasonType dto) throws BOException, RemoteException {
        // dto is turned into text only when debug logging is enabled, keeping its toString cost
        // off the normal path.
        if (log.isDebugEnabled()) {
            log.debug("ReasonTypeService.delete dto=" + dto);
        }
        try {
            ReasonTypeManagerHome.create().delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting ReasonType", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting ReasonType", re);
            }
            throw re;
        }
    }

    /**
     * @see IReasonTypeService#findByType(String)
     */
    public IReasonType findByType(String type) throws BOException, RemoteException {

        try {
            // Lookup by type string is served by the manager's fetchByType, so a change to how a
            // type string is matched belongs in the manager, not here.
            IReasonType reasonType = ReasonTypeManagerHome.create().fetchByType(type);
            return reasonType;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ReasonType", boe);
            }
            // Callers receive a fixed message with the manager's exception as cause, the same
            // wrapping used by findByPrimaryKey below.
            throw new BOException("Error finding ReasonType", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ReasonType", re);
            }
            throw re;
        }
    }

    /**
     * @see IReasonTypeService#findByPrimaryKey(PrimaryKey)
     */
    public IReasonType findByPrimaryKey(PrimaryKey key) throws BOException, RemoteException {

        try {
            // Unlike the reason lookup, no organisational unit is passed, so the key alone selects
            // the reason type.
            IReasonType reasonType = ReasonTypeManagerHome.create().findByPrimaryKey(key);
            return reasonType;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ReasonType", boe);
            }
            throw new BOException("Error finding ReasonType", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ReasonType", re);
            }
            throw re;
        }
    }

}
