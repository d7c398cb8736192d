/*
 * Reads price codes through named iBatis statements in the PriceCode namespace. Each lookup builds
 * a parameter map keyed by the name the statement expects, runs a single-row or list query through
 * the inherited helpers, and casts the mapped result to a price code type. Lookups go by constant,
 * by primary key, by code, or by a list of ids.
 */
package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.price.IPriceCode;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * DAO implementation for PriceCodeDAO for iBatis
 * 
 * @see IPriceCodeDAO
 * 
 * 
 */

public class PriceCodeDbDAO extends BaseFactoryAwareSqlMapClientDao implements IPriceCodeDAO {

    // Constants for SQL queries
    private static final String NAMESPACE = "PriceCode.";

    /**
     * Each statement name is the namespace prefix plus an id, so this one is
     * "PriceCode.getPriceCode".
     */
    public static final String GET_PRICE_CODE = NAMESPACE + "getPriceCode";

    public static final String GET_PRICE_CODE_BY_CONSTANT = NAMESPACE + "getPriceCodeByConstant";

    public static final String GET_BY_CODE = NAMESPACE + "getByCode";

    private static final String GET_CODES = NAMESPACE + "getCodes";

    /**
     * Get PirceCode by constant
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPriceCodeDAO#getByConstant(int)
     */
    public IPriceCodePI getByConstant(int constant) throws PersistenceException {
        HashMap params = new HashMap();
        // Boxes the int so it can sit in the raw map.
        params.put("constant", new Integer(constant));
        // The mapped result is cast to the persistence type IPriceCodePI.
        return (IPriceCodePI) queryForObject(GET_PRICE_CODE_BY_CONSTANT, params);
    }

    /**
     * Get PriceCode by primary key
     */
    public IPriceCodePI findByPrimaryKey(PrimaryKey pk) throws PersistenceException {
        HashMap params = new HashMap();
        // The key goes in as its string form; a null pk throws NullPointerException here.
        params.put("primaryKey", pk.getStringRepresentation());
        return (IPriceCodePI) queryForObject(GET_PRICE_CODE, params);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPriceCodeDAO#getByCode(java.lang.String)
     */
    public IPriceCode getByCode(String code) {
        HashMap params = new HashMap();
        params.put("code", code);
        return (IPriceCode) queryForObject(GET_BY_CODE, params);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPriceCodeDAO#getCodes(java.util.List)
     */
    public Collection<IPriceCode> getCodes(List<String> ids) {
        HashMap params = new HashMap();
        params.put("ids", ids);
        return queryForList(GET_CODES, ids);
    }
}
