package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Define all public accessor methods available for a DataBusinessObject.
 */
public interface IDataBusinessObject extends IBusinessObject
{
    /**
     * Deletes a single persistent entry using dto data fields.
     */
    void delete(PersistenceEntity dto)
            throws BOException, RemoteException;

    /**
     * Deletes a single persistent entry using dto data fields but using the transation context specified
     * i.e. if a transaction context exists, don't create one.
     */
    void delete(ITransactionContext transactionContext, PersistenceEntity dto)
            throws BOException, RemoteException;

    /**
     * Deletes a group of persistent entries using Collection of dto data fields.
     */
    void deleteAll(Collection dto)
            throws BOException, RemoteException;
    
    /**
     * Saves a single dto into the database.  If the DTO passed into this method has
     * already been persisted, save will perform an update to the DTO.  Otherwise a create
     * will be performed.  If you wish to override this, you are able to set the
     * action which should be performed on the DTO.
     *
     * @param dto The dto to save into the database.
     * @return The dto returned to the client after the save - will be different from the dto passed-in by default if a create operation is used.
     */
    PersistenceEntity save(PersistenceEntity dto)
            throws BOException, RemoteException;

    /**
     * Saves a DTO in the passed TransactionContext into the database.  If the DTO passed into this method has
     * already been persisted, save will perform an update to the DTO.  Otherwise a create
     * will be performed.  If you wish to override this, you are able to set the
     * action which should be performed on the DTO.
     *
     * @param dto The TransferClass to save into the database.
     * @return The dto returned to the client after the save - will be different from the dto passed-in by default if a create operation is used.
     */
    PersistenceEntity save(ITransactionContext transactionContext, PersistenceEntity dto)
               throws BOException, RemoteException;

    /**
     * Finds all DTOs in the database (or other relevant storage).
     * This method returns a RecordBlock containing maximum (blockSize) DTOs, starting at (start).  It is up to you as to
     * how (if at all) you want to step through blocks of DTOs and up to you to find ou the maximum number of
     * results you wish to return.
     *
     * @param start     The first result to return.
     * @param blockSize The maximum number of records you would like to return to the client.
     * @return RecordBlock The record block object containing the (maxResults) DTOs.
     * @throws BOException a generic error has occured.
     */
    RecordBlock findAll(int start,
                        int blockSize)
            throws BOException, RemoteException;


    /**
 * Finds a DTO by specified primary key.
 *
 * @param pk The primary key with which to get the DTO.
 * @return PersistenceEntity the persistence entity containing the data.
 * @throws BOException a generic error condition has occured.
 */
PersistenceEntity findByPrimaryKey(PrimaryKey pk)
        throws BOException, RemoteException;

    /**
     * Finds a DTO by specified primary key, using the transaction context specified.
     */
    PersistenceEntity findByPrimaryKey(ITransactionContext transactionContext, PrimaryKey pk)
            throws BOException, RemoteException;    
}
