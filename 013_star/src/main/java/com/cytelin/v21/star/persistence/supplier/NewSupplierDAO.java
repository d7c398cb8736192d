/*
 * Implements the two supplier lookups through the inherited iBatis helper: each method wraps its
 * argument in a one-entry map and runs a named single-object statement with it.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

public class NewSupplierDAO extends BaseIBatisDAO implements INewSupplierDAO {

    public SingleRecordBlock findByPrimaryKey(PrimaryKey supplierID) throws PersistenceException {
        HashMap map = new HashMap();
        // The key goes in as its string representation, so a null supplierID throws
        // NullPointerException before any query runs.
        map.put("primaryKey", supplierID.getStringRepresentation());
        return this.queryForObject("getSupplier", map);
    }
    
    public SingleRecordBlock findBySupplierCode(String supplierCode) throws PersistenceException {
    	HashMap map = new HashMap();
        map.put("supplierCode", supplierCode);
        return this.queryForObject("getSupplierByCode", map);
    	
    }
}
