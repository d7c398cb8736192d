/*
 * Persists an activity through named mapped statements and then cascades to its note and its
 * parameter list, each saved by its own DAO from a home factory. Whether a row is inserted or
 * updated is chosen by a null check on its primary key.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * ActivityDAO persisting activities together with their notes and parameters.
 */
public class ActivityDAO extends BaseIBatisDAO implements IActivityDAO {

    protected ILog log = LogFactory.getLog(getClass());

    public RecordBlock getActivityParams() throws PersistenceException {
        
        // The map is empty, so the getActivityParams statement runs without filter values and
        // without a transaction context.
        HashMap parameterMap = new HashMap();

        RecordBlock userList = (RecordBlock) queryForObject("getActivityParams", parameterMap);
        return userList;
    }

    public void save(ITransactionContext pCtx, IActivityDTO pDTObject) throws PersistenceException {

        // A null key means the activity has not been stored yet, so it is inserted; any other key
        // leads to an update.
        if (pDTObject.getPrimaryKey() != null) {
            update(pCtx, pDTObject);
        } else {
            insert(pCtx, pDTObject);
        }
        // The activity is written before its children, whose inserts also receive the activity
        // DTO; a null note or a null parameter list is skipped.
        if (pDTObject.getActivityNote() != null) {
            ActivityNoteDAOHome.create().save(pCtx, pDTObject);
        }

        if (pDTObject.getActivityParamList() != null) {
            ActivityParamDAOHome.create().save(pCtx, pDTObject);
        }
    }

    protected void insert(ITransactionContext pCtx, IActivityDTO pDTObject) throws PersistenceException {
        insert("insertActivity", pDTObject, pCtx);
    }

    protected void update(ITransactionContext pCtx, IActivityDTO pDTObject) throws PersistenceException {
        update("updateActivity", pDTObject, pCtx);
    }
}
