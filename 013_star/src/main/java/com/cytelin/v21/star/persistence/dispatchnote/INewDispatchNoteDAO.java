package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Lookup and save operations for dispatch notes. Every operation reports failure as
 * PersistenceException.
 */
public interface INewDispatchNoteDAO {

    /**
     * <p>Fetch the records that have the given Dispatch Note Number and return them.</p>
     *
     * <p/>
     * <p>The method returns a <code>RecordBlock</code> object, possibly empty.</p>
     */

  public RecordBlock findByDispatchNoteNumber(String dispatchNoteNumber) throws PersistenceException;

  /**
   * Returns every dispatch note with no filter. The block may be empty.
   */
  public RecordBlock findAllDispatchNotes() throws PersistenceException ;

  /**
   * Inserts or updates a dispatch note
   */
  public void save(ITransactionContext transactionContext, IDispatchNoteDTO dispatch_note) throws PersistenceException;

}
