/*
 * Contract for the dispatch note manager: saving a note alone, saving it with stock movements
 * inside a caller's transaction or inside one of its own, searching and looking up notes, and
 * issuing transfer numbers. DispatchNoteManagerHome returns DispatchNoteManager as its
 * implementation.
 */
package com.cytelin.v21.star.domain.dispatch;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * IDispatchNoteManager - Interface for DispatchNoteManager object <BR>
 */
public interface IDispatchNoteManager
{
    /**
     * In DispatchNoteManager this saves only the note, in its own transaction, with no stock
     * update.
     */
    public void save(IDispatchNote dispatch) throws BOException, RemoteException;

    /**
     * Does not begin or commit; the caller owns the context and must commit it for the note and
     * stock changes to persist, and the collection reaches the stock update only when non-empty.
     */
    public void save(ITransactionContext transactionContext, IDispatchNote dispatch, Collection stockIDs)
            throws BOException, RemoteException;

    /**
     * Wraps the previous overload in a transaction of its own, so the note and its stock movements
     * are committed together.
     */
    public void save(IDispatchNote dispatch, Collection stockMovements) throws BOException,
            RemoteException;

    public RecordBlock fetchAllDispatchNotes(PrimaryKey storeFromPk, PrimaryKey storeToPk,
            int storeSearchType, String storeSearch, PrimaryKey statusValidationCodePk,
            Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo)
            throws BOException, RemoteException;

    public RecordBlock getAllDispatchNotesByFromStore(PrimaryKey storeFromPk, PrimaryKey storeToPk,
            int storeSearchType, String storeSearch, PrimaryKey statusValidationCodePk,
            Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo)
            throws BOException, RemoteException;

    /**
     * Returns null when no note or more than one note matches.
     */
    public IDispatchNote findByDispatchNoteNumber(String dispatchNoteNumber) throws BOException,
            RemoteException;

    /**
     * The first argument is the store code written before the separator; the counter for storeID
     * is advanced and committed even if no note is saved afterwards, and unlike the other methods
     * this can throw PersistenceException directly.
     */
    public String getNextDispatchTransferNoteNumber(String value, PrimaryKey storeID)
            throws PersistenceException, RemoteException, BOException;

    public RecordBlock fetchGoodsReturnsDispatchNotes(PrimaryKey storeFromPk, int searchType,
            String supplierSearch, PrimaryKey statusValidationCodePk, Date dateCreatedFrom,
            Date dateCreatedTo) throws BOException, RemoteException;
}
