/*
 * Looks up a transaction detail type by its type code through a named SQL map statement and
 * returns the result typed as ITransactionDetailTypeDTO.
 */
package com.cytelin.v21.star2.persistence.transactiondetailtype;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.HashMap;
import java.util.Map;

/**
 * @see com.cytelin.v21.star2.persistence.transactiondetailtype.ITransactionDetailTypeDAO
 */
public class TransactionDetailTypeDbDao extends BaseSqlMapClientDao implements ITransactionDetailTypeDAO{
    
    private static final String NAMESPACE = "TransactionDetailType.";

    /**
     * The statement id is built as namespace plus name, giving "TransactionDetailType.getByType".
     */
    public static final String GET_BY_TYPE = NAMESPACE + "getByType";
    
    public ITransactionDetailTypeDTO getByType(String type) {
        
        Map<String, Object> params = new HashMap<String, Object>();
        
        // The mapped statement reads the value under the key "type", so this key must match its
        // parameter reference.
        params.put("type", type);
        
        // The cast throws ClassCastException if the statement yields another type, while a null
        // result passes through to the caller unchanged.
        ITransactionDetailTypeDTO dto = (ITransactionDetailTypeDTO) queryForObject(GET_BY_TYPE, params);

        return dto;
    }

}
