package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

/**
 * Provides functionality to access a PriceCode
 */
public class PriceCodeDAO extends BaseIBatisDAO implements IPriceCodeDAO
{
    /**
     * Find a PriceCode from a constant.
     * 
     * @param constant PriceCode constant uniquely identifying the PriceCode.
     * @return a single priceCode matching the supplied constant
     * @throws PersistenceException if low level errors occur
     */
	public SingleRecordBlock findByConstant(int constant) throws PersistenceException
    {
		// The map key "constant" is the parameter name used by the getPriceCodeByConstant mapping.
		HashMap params = new HashMap();
        params.put("constant", new Integer(constant));
        return queryForObject("getPriceCodeByConstant", params);
    }

/**
     * Find a PriceCode from a primary key.
     * 
     * @param primaryKey primary key uniquely representing the PriceCode.
     * @return a single priceCode matching the supplied primary key
     * @throws PersistenceException
     *             if low level errors occur
     */
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
    {
		HashMap params = new HashMap();
        // The key is passed in its string form, and a null key fails here before any query runs.
        params.put("primaryKey", primaryKey.getStringRepresentation());
        return queryForObject("getPriceCode", params);
    }

}
