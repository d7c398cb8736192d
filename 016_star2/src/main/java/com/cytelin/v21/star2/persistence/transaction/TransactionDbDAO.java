/*
 * Retrieves one transaction by its four identifying values. retrieve puts them into a parameter
 * map, runs the namespaced get statement and casts the single result to ITransactionPI; a null
 * result passes the cast unchanged.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;

import java.util.HashMap;
import java.util.Map;

public class TransactionDbDAO extends BaseFactoryAwareSqlMapClientDao implements ITransactionDAO
{
    private static final String NAMESPACE = "Transaction.";

    private static final String GET = NAMESPACE + "get";

    public ITransactionPI retrieve(String companyCode, String storeCode, String tillDesc, Integer transactionNumber) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("companyCode", companyCode);
        params.put("storeCode", storeCode);
        params.put("tillDesc", tillDesc);
        // HashMap accepts a null value, so a null transaction number is passed on to the statement
        // rather than rejected here.
        params.put("transactionNumber", transactionNumber);

        return (ITransactionPI)queryForObject(GET, params);
    }
}
