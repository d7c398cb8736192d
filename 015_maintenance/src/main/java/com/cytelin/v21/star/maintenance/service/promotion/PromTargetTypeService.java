/*
 * Implements IPromTargetTypeService as a BusinessObject that hands each call to the manager from
 * PromTargetTypeManagerHome.create(). create() is called again in every method. The class keeps no
 * state, and manager exceptions reach the caller unchanged.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.PromTargetTypeManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class PromTargetTypeService extends BusinessObject implements IPromTargetTypeService {

    public PromTargetTypeService() throws BOException, RemoteException {
    }

    /**
     * Not declared in IPromTargetTypeService. A caller that holds the interface type, as
     * PromTargetTypeServiceHome.create() returns, must cast to this class to reach it.
     */
    public RecordBlock searchByConstant(BigDecimal constant, int start, int blockSize) throws BOException, RemoteException {
        return PromTargetTypeManagerHome.create().searchByConstant(constant, start, blockSize);
    }

    public DeprecatedPromTargetTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        // The cast means a manager result of any other type fails with ClassCastException.
        return (DeprecatedPromTargetTypeDTO) PromTargetTypeManagerHome.create().findByPrimaryKey(primaryKey);
    }

    public RecordBlock searchAll() throws BOException, RemoteException {
        // Returns the manager's RecordBlock unchanged.
        RecordBlock collection = PromTargetTypeManagerHome.create().searchAll();
        return collection;
    }

}
