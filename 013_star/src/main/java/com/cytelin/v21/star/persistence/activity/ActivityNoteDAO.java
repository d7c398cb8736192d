/*
 * Saves the note held by an activity, inserting it when the note has no primary key and updating
 * it otherwise.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * ActivityNoteDAO persisting the note attached to an activity.
 */
public class ActivityNoteDAO extends BaseIBatisDAO implements IActivityNoteDAO {

    protected ILog log = LogFactory.getLog(getClass());

    public void save(ITransactionContext pCtx, IActivityDTO pDTObject) throws PersistenceException {
        IActivityNoteDTO activityNoteDTObject = pDTObject.getActivityNote();
        // The note must be non-null or this line throws NullPointerException; ActivityDAO.save
        // calls here only after checking that.
        if (activityNoteDTObject.getPrimaryKey() != null) {
            update(pCtx, pDTObject);
        } else {
            insert(pCtx, pDTObject);
        }
    }

    private void update(ITransactionContext pCtx, IActivityDTO pDTObject) throws PersistenceException {
        // The update statement is given the whole activity DTO, not the note by itself.
        update("updateActivityNote", pDTObject, pCtx);

    }

    private void insert(ITransactionContext pCtx, IActivityDTO pDTObject) throws PersistenceException {
        IActivityNoteDTO activityNote = pDTObject.getActivityNote();
        // The insert receives both the note and the activity that owns it.
        insert("insertActivityNote", activityNote, pDTObject, pCtx);
    }
}
