/*
 * Implements IPromDiscTypeService as a BusinessObject that hands every call to the manager
 * returned by PromDiscTypeManagerHome.create(). create() runs again inside each method, and the
 * class holds no fields of its own. Results and exceptions from the manager pass straight back to
 * the caller. Only delete writes a debug log entry, using the log inherited from BusinessObject.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromDiscTypeManager;
import com.cytelin.v21.star.domain.promotion.PromDiscTypeManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;

import java.rmi.RemoteException;

public class PromDiscTypeService extends BusinessObject implements IPromDiscTypeService {

    /**
     * Protected: outside this package, only subclasses can call it, so other callers obtain
     * instances through PromDiscTypeServiceHome.create().
     */
    protected PromDiscTypeService() throws BOException, RemoteException {
    }

    public void save(DeprecatedPromDiscTypeDTO d) throws BOException, RemoteException {
        IPromDiscTypeManager promDiscType = PromDiscTypeManagerHome.create();
        promDiscType.save(d);
    }

    public void delete(DeprecatedPromDiscTypeDTO d) throws BOException, RemoteException {
        // The guard means the DTO is only turned into a string when debug logging is enabled.
        if (log.isDebugEnabled()) {
            log.debug("dto=" + d);
        }
        IPromDiscTypeManager promDiscType = PromDiscTypeManagerHome.create();
        promDiscType.delete(d);
    }

    public DeprecatedPromDiscTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IPromDiscTypeManager promDiscType = PromDiscTypeManagerHome.create();
        // The manager's result is cast to DeprecatedPromDiscTypeDTO, so any other returned type
        // fails here with ClassCastException.
        DeprecatedPromDiscTypeDTO promotionRulesDTO = (DeprecatedPromDiscTypeDTO)promDiscType.findByPrimaryKey(primaryKey);
        return promotionRulesDTO;
    }

    public RecordBlock searchByConstant(int constant, int start, int blocksize) throws BOException, RemoteException{
        // The constant, start and blocksize pass through unchanged.
        return PromDiscTypeManagerHome.create().searchByConstant(constant, start, blocksize);
    }

    public RecordBlock searchAll() throws BOException, RemoteException {
        // The manager's RecordBlock is returned as is.
        RecordBlock collection = PromDiscTypeManagerHome.create().searchAll();
        return collection;
    }


}
