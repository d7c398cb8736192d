/*
 * Declares the shelf edge label print batch operations: saving and deleting batch DTOs, creating
 * batch data under several overloads, lookups by key and by date range, and description building.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public interface ISelPrintBatchService {

    public void save(SelPrintBatchDTO dto) throws BOException, RemoteException;

    /**
     * createData comes in four forms that add, in turn, a batch key with indirectionMode, a
     * transaction context, or a logon DTO; every form returns a PrimaryKey.
     */
    public PrimaryKey createData(SelPrintBatchData dto) throws RemoteException,
            BOException;

    public PrimaryKey createData(SelPrintBatchData dto,
            PrimaryKey selPrintBatch, int indirectionMode)
            throws RemoteException, BOException;

    /**
     * This form takes an ITransactionContext first, so a caller can pass its own transaction
     * context along with the data.
     */
    public PrimaryKey createData(ITransactionContext transactionContext,
            SelPrintBatchData dto, PrimaryKey selPrintBatch, int indirectionMode)
            throws RemoteException, BOException;

    public PrimaryKey createData(SelPrintBatchData dto,
            PrimaryKey selPrintBatch, int indirectionMode, LogonDTO logonDTO)
            throws RemoteException, BOException;

    public void delete(SelPrintBatchDTO dto) throws BOException, RemoteException;

    //	    Business Methods

    // BLOCK OPERATIONS

    public RecordBlock fetchAll() throws BOException, RemoteException;

    // Primary Key Methods

    public SelPrintBatchData findDataByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException;

    // Date range Methods

    public RecordBlock searchByCreatedDateRange(Date startDate, Date endDate)
            throws BOException, RemoteException;

    /**
     * Date range searches come in two kinds, by created date and by effective date, each taking a
     * start and an end Date.
     */
    public RecordBlock searchByEffectiveDateRange(Date startDate, Date endDate)
            throws BOException, RemoteException;

    public SelPrintBatchDTO getDescription(SelPrintBatchDTO dto,
            Map parameters, PrimaryKey labelTemplateKey, PrimaryKey orgUnitKey)
            throws RemoteException, BOException;

    /**
     * Unlike every other method here, this one declares no checked exceptions.
     */
    public Collection getShelfEdgeLabelGenerationFields();

    /**
     * Returns the batch DTO, whereas findDataByPrimaryKey returns the SelPrintBatchData form.
     */
    public SelPrintBatchDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException;

}
