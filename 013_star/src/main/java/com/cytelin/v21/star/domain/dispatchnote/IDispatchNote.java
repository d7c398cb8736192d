package com.cytelin.v21.star.domain.dispatchnote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDTO;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteLineDTO;

import java.rmi.RemoteException;

/**
 * IDispatchNote interface represents a dispatch note.
 */
public interface IDispatchNote extends BusinessEntity {

    /**
     * Create a new dispatch note
     * 
     * @return
     * @throws BOException
     * @throws RemoteException
     * @throws PersistenceConfigException
     */
    public IDispatchNoteDTO createNewDispatchNote() throws BOException, RemoteException, PersistenceConfigException;

    /**
     * Get dispatch note DTO
     * 
     * @return
     */
    public IDispatchNoteDTO getDispatchNoteDTO();

    /**
     * Set dispatch note DTO
     * 
     * @param dispatchNoteDTO
     */
    public void setDispatchNoteDTO(IDispatchNoteDTO dispatchNoteDTO);

    /**
     * Add a line to a dispatch note
     * 
     * @param dispatchNoteLineDTO
     */
    public void addDispatchNoteLine(IDispatchNoteLineDTO dispatchNoteLineDTO);
}
