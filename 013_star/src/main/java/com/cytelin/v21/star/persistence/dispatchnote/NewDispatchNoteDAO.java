/*
 * Persists dispatch notes and reads them back through named mapped statements of the iBatis base
 * class. Both finders put their arguments into a parameter map, or pass null when there are none,
 * and return the result list as a RecordBlock. save picks insert or update by whether the note
 * already has a primary key.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class NewDispatchNoteDAO extends BaseIBatisDAO implements INewDispatchNoteDAO {


  /**
   * <p>Fetch the records that have the given dispatch note number and return them.</p>
   *
   * <p/>
   * <p>The method returns a <code>RecordBlock</code> object, possibly empty.</p>
   */
  public RecordBlock findByDispatchNoteNumber(String dispatchNoteNumber) throws PersistenceException {
    // The map key "dispatchNoteNumber" must match the parameter name used by the mapped statement
    // "getDispatchNoteByDispatchNoteNumber".
    HashMap params = new HashMap();
    params.put("dispatchNoteNumber", dispatchNoteNumber);
    return (queryForList("getDispatchNoteByDispatchNoteNumber", params));
  }

  public RecordBlock findAllDispatchNotes() throws PersistenceException {
      return (queryForList("getDispatchNotes", null));
    }

  /**
     * Inserts or updates a dispatch note
     */
    public void save(ITransactionContext transactionContext, IDispatchNoteDTO dispatchNote) throws PersistenceException {
      // A non-null primary key means the note was stored before, so it is updated; a note without
      // one is inserted.
      if (dispatchNote.getPrimaryKey() != null) {
        update(transactionContext, dispatchNote);
      } else {
        insert(transactionContext, dispatchNote);
      }
    }


  protected void insert(ITransactionContext transactionContext, IDispatchNoteDTO dispatchNote) throws PersistenceException {
    // Any exception from the insert, checked or unchecked, is wrapped in an UpdateException with
    // the original kept as its cause.
    try {
      insert("insertDispatchNote", dispatchNote, transactionContext);

    } catch (Exception e) {
      throw new UpdateException("Unable to create DispatchNote", e);
    }
  }


  protected void update(ITransactionContext transactionContext, IDispatchNoteDTO dispatchNote) throws PersistenceException {
    // Unlike insert, nothing is caught here, so errors reach the caller as the base class throws
    // them.
    update("updateDispatchNote", dispatchNote, transactionContext);
  }
}
