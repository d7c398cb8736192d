package com.cytelin.v21.star.domain.dispatchnote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * IDispatchNoteManager interface
 */
public interface IDispatchNoteManager {

    /**
     * Save a dispatch note
     * 
     * @param dispatchNote
     * @throws BOException
     * @throws RemoteException
     */
    public void save(IDispatchNote dispatchNote) throws BOException, RemoteException;

    /**
     * Get all dispatch notes
     * 
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public Collection fetchAllDispatchNotes() throws BOException, RemoteException;

    /**
     * Get dispatch note by dispatch note number
     * 
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public IDispatchNote findByDispatchNoteNumber(String dispatchNoteNumber) throws BOException, RemoteException;

    /**
     * @param type
     * @return
     * @throws PersistenceException
     */
    public String getNextDispatchNoteNumber(String type) throws PersistenceException;
}
