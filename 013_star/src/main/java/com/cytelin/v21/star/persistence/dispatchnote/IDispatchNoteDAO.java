/*
 * Persistence contract for dispatch notes: fetch one by its number, fetch all of them, or save
 * one. Each call takes a caller-supplied Transaction and may throw PersistenceException.
 * Implementations are obtained through DispatchNoteDAOHome.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

public interface IDispatchNoteDAO extends IDAO {

    public IDispatchNoteDTO fetchByDispatchNoteNumber(com.itellium.jack.services.technic.persistence.state.Transaction transaction, String dispatchNoteNum)
            throws PersistenceException;

    public void save( com.itellium.jack.services.technic.persistence.state.Transaction transaction, IDispatchNoteDTO dispatchNoteDTO)
            throws PersistenceException;

    public java.util.Collection fetchAllDispatchNotes(com.itellium.jack.services.technic.persistence.state.Transaction transaction)
            throws PersistenceException;
    
}
