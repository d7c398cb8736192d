/*
 * Declares two single-record supplier lookups, by primary key or by supplier code; neither method
 * takes a transaction context, and the interface does not extend IDbDAO.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

public interface INewSupplierDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey supplierID) throws PersistenceException;
    public SingleRecordBlock findBySupplierCode(String supplierCode) throws PersistenceException;
}
