/*
 * Saves each parameter in an activity's parameter list one at a time, updating those that have a
 * primary key and inserting the rest together with their owning activity.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Iterator;

/**
 * ActivityParamDAO persisting the parameters attached to an activity.
 */
public class ActivityParamDAO extends BaseIBatisDAO implements IActivityParamDAO {

    protected ILog log = LogFactory.getLog(getClass());

    public ActivityParamDAO() {
    }

    public void save(ITransactionContext pCtx, IActivityDTO pDTObject) throws PersistenceException {
        
        // The list must be non-null, which ActivityDAO.save checks first; an empty list writes
        // nothing.
        Iterator it = pDTObject.getActivityParamList().iterator();
        while (it.hasNext()) {
             // Every element must implement IActivityParamDTO, or the cast throws
             // ClassCastException.
             IActivityParamDTO param = (IActivityParamDTO) it.next();

            // Writes follow list order, so a list holding one keyed and then one unkeyed parameter
            // gives one update followed by one insert.
            if (param.getPrimaryKey() != null) {
                update(pCtx, param);
            } else {
                insert(pCtx, pDTObject, param);
            }

        }
    }

    private void update(ITransactionContext pCtx, IActivityParamDTO pDTObject) throws PersistenceException {
        update("updateActivityParam", pDTObject, pCtx);
    }

    private void insert(ITransactionContext pCtx, IActivityDTO activityDTO, IActivityParamDTO pDTObject) throws PersistenceException {
        insert("insertActivityParam", pDTObject, activityDTO, pCtx);
    }
}
