/*
 * Reads and writes dispatch note headers through named iBATIS statements inherited from
 * BaseIBatisDAO. Each finder packs its arguments into a map under fixed keys and runs one
 * statement. The two store searches share the statement getAllDispatchNotes and differ only in the
 * storeChoice value. Saving updates or inserts depending on whether the header already has a
 * primary key. It then hands the same DTO to the line DAO so the lines are written with the same
 * transaction context.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DispatchNoteDAO extends BaseIBatisDAO implements IDispatchNoteDAO {

    /**
     * Lists notes with storeChoice fixed to TO. Every argument goes into the map even when null,
     * so the map always holds the same nine keys, and how a null value narrows the result is left
     * to the mapped statement.
     */
    public RecordBlock fetchAllDispatchNotes(PrimaryKey storeFromPk, PrimaryKey storeToPk, int storeSearchType, String storeSearch, PrimaryKey validationCodeStatusPk, Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("storeFromKey", storeFromPk);
        params.put("storeToKey", storeToPk);
        // A null search text is stored as null, so processSearchString only ever receives non-null
        // text together with its search type.
        if (storeSearch == null) {
            params.put("storeSearch", storeSearch);
        } else {
            params.put("storeSearch", processSearchString(storeSearchType, storeSearch));
        }
        params.put("validationCodeStatusKey", validationCodeStatusPk);
        params.put("dateCreatedFrom", dateCreatedFrom);
        params.put("dateCreatedTo", dateCreatedTo);
        params.put("dateDispatchedFrom", dateDispatchedFrom);
        params.put("dateDispatchedTo", dateDispatchedTo);
        params.put("storeChoice", "TO");
        return queryForList("getAllDispatchNotes", params);
    }

    /**
     * Goods-return search keyed on the sending store only. The supplier text is prepared the same
     * way as the store text in the other finders, and the map gets five keys and no storeChoice.
     */
    public RecordBlock fetchGoodsReturnsDispatchNotes(PrimaryKey storeFromPk, int searchType, String supplierSearch, PrimaryKey validationCodeStatusPk, Date dateCreatedFrom, Date dateCreatedTo) throws PersistenceException {
        Map parameters = new HashMap();
        parameters.put("storeFromKey", storeFromPk);
        if (supplierSearch == null) {
            parameters.put("supplierSearch", supplierSearch);
        } else {
            parameters.put("supplierSearch", processSearchString(searchType, supplierSearch));
        }
        parameters.put("validationCodeStatusKey", validationCodeStatusPk);
        parameters.put("dateCreatedFrom", dateCreatedFrom);
        parameters.put("dateCreatedTo", dateCreatedTo);
        return (queryForList("getGoodsReturnsDispatchNotes", parameters));
    }

    /**
     * Uses the same statement and the same nine keys as fetchAllDispatchNotes, with storeChoice
     * set to FROM instead, so that one value is the only difference between the two finders.
     */
    public RecordBlock fetchAllDispatchNotesByFromStore(PrimaryKey storeFromPk, PrimaryKey storeToPk, int storeSearchType, String storeSearch, PrimaryKey validationCodeStatusPk, Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("storeFromKey", storeFromPk);
        params.put("storeToKey", storeToPk);
        if (storeSearch == null) {
            params.put("storeSearch", storeSearch);
        } else {
            params.put("storeSearch", processSearchString(storeSearchType, storeSearch));
        }
        params.put("storeChoice", "FROM");

        params.put("validationCodeStatusKey", validationCodeStatusPk);
        params.put("dateCreatedFrom", dateCreatedFrom);
        params.put("dateCreatedTo", dateCreatedTo);
        params.put("dateDispatchedFrom", dateDispatchedFrom);
        params.put("dateDispatchedTo", dateDispatchedTo);
        return queryForList("getAllDispatchNotes", params);
    }


    /**
     * Single-row lookup that passes the key inside a map under primaryKey and returns the result
     * of queryForObject.
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {

        HashMap params = new HashMap();
        params.put("primaryKey", primaryKey);
        return queryForObject("getDispatchNoteByPrimaryKey", params);
    }

    public SingleRecordBlock findByDispathNoteNumber(String dispatchNoteNumber) throws PersistenceException {

        HashMap params = new HashMap();
        params.put("dispatchNoteNumber", dispatchNoteNumber);
        return queryForObject("getDispatchNoteByDispatchNoteNumber", params);
    }

    /**
     * A non-null primary key means the row already exists and is updated, and a null key means it
     * is inserted. Lines are saved only afterwards, because the line DAO copies
     * dto.getPrimaryKey() into any line whose disn key is still null. A null line list skips that
     * step, while an empty list reaches the line DAO and writes nothing.
     */
    public void save(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException {

        if (dto.getPrimaryKey() != null) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
        if (dto.getDispatchNoteLines() != null) {
            DispatchNoteLineDAOHome.create().save(transactionContext, dto);
        }
    }

    protected void insert(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException {
        insert("insertDispatchNote", dto, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException {
        update("updateDispatchNote", dto, transactionContext);
    }

    protected void delete(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException {
        update("deleteDispatchNote", dto, transactionContext);
    }

}
