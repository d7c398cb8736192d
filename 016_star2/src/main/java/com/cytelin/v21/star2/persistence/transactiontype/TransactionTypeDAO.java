/*
 * Implements the transaction type lookups by running named SQL map statements through the
 * inherited query helpers. Each method builds a fresh parameter map, so no state is shared between
 * calls.
 */
package com.cytelin.v21.star2.persistence.transactiontype;

import com.cytelin.v21.star2.domain.transactiontype.ITransactionType;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.Collection;
import java.util.HashMap;

public class TransactionTypeDAO extends BaseSqlMapClientDao implements ITransactionTypeDAO
{
    /**
     * Every statement id gets this prefix, so each one resolves within the TransactionType
     * namespace of the SQL map.
     */
    private static final String NAMESPACE = "TransactionType.";
    public static final String GET_ALL_TRANSACTION_TYPES = NAMESPACE + "getAllTransactionTypes";
    public static final String GET_BY_TYPE = NAMESPACE + "getByType";
    public static final String GET_USED_TRANSACTION_TYPES = NAMESPACE + "getUsedTransactionTypes";

    public Collection getAllTransactionTypes()
    {
        // No filters are put in the map; it is passed empty.
        HashMap params = new HashMap();
        return queryForList(GET_ALL_TRANSACTION_TYPES, params);
    }

    public ITransactionType getByType(Integer type)
    {
        HashMap params = new HashMap();
        // The key "type" is the parameter name the getByType statement reads. The cast assumes
        // that statement maps its row to an ITransactionType.
        params.put("type", type);
        return (ITransactionType)queryForObject(GET_BY_TYPE, params);
    }

    public Collection getUsedTransactionTypes()
    {
        HashMap params = new HashMap();
        return queryForList(GET_USED_TRANSACTION_TYPES, params);
    }
}
