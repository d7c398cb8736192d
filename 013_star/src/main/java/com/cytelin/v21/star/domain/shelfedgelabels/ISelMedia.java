package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;

import java.rmi.RemoteException;

/**
 * sel media Business Object interface
 */
public interface ISelMedia extends IDataBusinessObject {

    /**
     * fetch SelMedia by name
     * @param selmedia name String
     * @return SelMediaDTO
     * @throws BOException
     * @throws RemoteException
     */
    public SelMediaDTO findByName(String selmedia)throws BOException, RemoteException;

    /**
     * List all sel media items
     * @param startingRecord int
     * @param maxResults int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findAll(final int startingRecord, final int maxResults)throws BOException, RemoteException;
    
    /**
     * fetch SelMedia by the Type
     * @param type String
     * @param startingRecord int
     * @param maxResults int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByType(String type, int startingRecord, int maxResults)throws BOException, RemoteException;
    
    
    /**
     * fetch SelMedia by the ProdIIID and storeIID
     * @param productIID
     * @param locationStoreIdenID
     * @return SelMediaDTO
     * @throws BOException
     * @throws RemoteException
     */
    public SelMediaDTO fetchDefaultName(final String productIID, final String locationStoreIdenID) throws BOException, RemoteException;
    
    /**
     * Returns a record block containing all labels
     * @param startingRecord int
     * @param maxResults int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findAllLabels(final int startingRecord, final int maxResults) throws BOException, RemoteException;
}
