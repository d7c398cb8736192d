package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

/**
 *
 * iBATIS implementation of the IProdValCodeDAO interface.
 *
 */
public class ProdValCodeDAO extends BaseIBatisDAO implements IProdValCodeDAO
{
    /**
     * Finds the ProdValCodeDTO for a given Constant
     *
     * @param constant the constant value
     *
     * @return the necessary ProdValCodeDTO record
     */
    public SingleRecordBlock fetchByConstant(int constant) throws PersistenceException
    {
        HashMap params = new HashMap();
        // The map keys "constant" and "primaryKey" must match the parameter names used by the
        // mapped statements getProdValCodeByConstant and getProdValCodeByPrimaryKey. The int is
        // boxed because the map holds objects.
        params.put("constant", new Integer(constant));

        SingleRecordBlock srb = queryForObject("getProdValCodeByConstant", params);

        return srb;
    }

    /**
     * Finds the ProdValCodeDTO for a given primary key
     *
     * @param key the primary key value
     *
     * @return the necessary ProdValCodeDTO record
     */
    public SingleRecordBlock fetchByPrimaryKey(PrimaryKey key) throws PersistenceException
    {
        HashMap params = new HashMap();
        params.put("primaryKey", key);

        SingleRecordBlock srb = queryForObject("getProdValCodeByPrimaryKey", params);

        return srb;
    }
}
