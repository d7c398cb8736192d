package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;

import java.rmi.RemoteException;

/**
 * Template Business Object interface
 */
public interface ISelTemplate extends IDataBusinessObject {

    /**
     * fetch sel template by primary key
     * @param selTemplateKey PrimaryKey 
     * @return SelTemplateDTO  
     * @throws BOException
     * @throws RemoteException
     */
    public SelTemplateDTO fetchByPrimaryKey(final PrimaryKey selTemplateKey)throws BOException, RemoteException;
    
    /**
     * fetch the label type by product key
     * @param productKey PrimaryKey
     * @return SelTemplateDTO
     * @throws BOException
     * @throws RemoteException
     */
    public SelTemplateDTO fetchLabelType(final PrimaryKey productKey) throws BOException, RemoteException;
    
    /**
     * List all of templates
     * @param startingRecord int
     * @param maxResults int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAll(final int startingRecord, final int maxResults)throws BOException, RemoteException;
}
