/*
 * Contract for persisting dispatch note headers: searches by store, supplier, status and date
 * ranges, single lookups by key or note number, and a save that also writes the note's lines.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface IDispatchNoteDAO {

    /**
     * Filters from the receiving store's side. Null arguments are handed through to the query
     * rather than rejected.
     */
    RecordBlock fetchAllDispatchNotes(PrimaryKey storeFromPk, PrimaryKey storeToPk, int storeSearchType, String storeSearch, PrimaryKey validationCodeStatusPk, Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo) throws PersistenceException;

    SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    SingleRecordBlock findByDispathNoteNumber(String dispatchNoteNumber) throws PersistenceException;

    /**
     * Inserts or updates the header, then saves any lines it holds.
     */
    void save(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException;

    /**
     * Takes the same filters as fetchAllDispatchNotes, applied from the sending store's side.
     */
    RecordBlock fetchAllDispatchNotesByFromStore(PrimaryKey storeFromPk, PrimaryKey storeToPk, int storeSearchType, String storeSearch, PrimaryKey validationCodeStatusPk, Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo) throws PersistenceException;

    RecordBlock fetchGoodsReturnsDispatchNotes(PrimaryKey storeFromPk, int searchType, String supplierSearch, PrimaryKey validationCodeStatusPk, Date dateCreatedFrom, Date dateCreatedTo) throws PersistenceException;
}
