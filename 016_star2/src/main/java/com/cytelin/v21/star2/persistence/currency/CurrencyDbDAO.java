/*
 * Looks up currencies through named SQL-map statements. Each method builds a fresh parameter map
 * and hands it to the inherited queryForObject or queryForList. Both primary-key lookups send a
 * String under "primaryKey" to the same statement, so a PrimaryKey is first reduced to its string
 * form. fetchCurrencies runs the search text through the inherited processSearchString before
 * querying.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CurrencyDbDAO extends BaseFactoryAwareSqlMapClientDao implements ICurrencyDAO
{
    private static final String NAMESPACE = "Currency.";

    public static final String GET_CURRENCY = NAMESPACE + "getCurrency";
    public static final String GET_CURRENCY_BY_CODE = NAMESPACE + "getCurrencyByCode";

    private static final String FETCH_CURRENCIES = NAMESPACE + "fetchCurrencies";

    public ICurrencyPI findByPrimaryKey(String primaryKey) throws PersistenceException
    {
        Map params = new HashMap();
        params.put("primaryKey", primaryKey);
        return (ICurrencyPI)queryForObject(GET_CURRENCY,
                                           params);
    }

    public ICurrencyPI findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
    {
        Map params = new HashMap();
        // getStringRepresentation lets this overload reuse GET_CURRENCY with the same parameter
        // shape as the String overload; a null primaryKey throws NullPointerException at this
        // line.
        params.put("primaryKey", primaryKey.getStringRepresentation());
        return (ICurrencyPI)queryForObject(GET_CURRENCY,
                                           params);
    }

    public ICurrencyPI findByCode(String code) throws PersistenceException
    {
        Map params = new HashMap();
        params.put("code", code);
        return (ICurrencyPI)queryForObject(GET_CURRENCY_BY_CODE,
                                           params);
    }

    public Collection fetchCurrencies(int searchType, String search)
    {
        Map params = new HashMap();
        // searchType is passed only to processSearchString, which turns the raw text into the
        // value stored under "search"; searchType itself is not sent to the statement.
        params.put("search", processSearchString(searchType, search));
        return queryForList(FETCH_CURRENCIES,
                            params);
    }

}
