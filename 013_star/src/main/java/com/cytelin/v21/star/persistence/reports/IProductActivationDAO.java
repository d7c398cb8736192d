package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Walk type, department and category are ints, while sku, supplier and selling code bounds are
 * strings. Department and category take only a from value. first, max, sortOrder and status end
 * the list as four ints in a row, so a swap there still compiles.
 */
public interface IProductActivationDAO extends IDbDAO
{

    /**
     * Retrieves a RecordBlock containing the product activation records
     * matching the filter parameters.
     * 
     * @param tc
     *            the <code>ITransactionContext</code>
     * @param fromOrgUnitNumberKey
     * @param toOrgUnitNumberKey
     * @param fromDate
     * @param toDate
     * @param fromYear
     * @param fromSku
     * @param toSku
     * @param fromWalkType
     * @param toWalkType
     * @param fromSupplierCode
     * @param toSupplierCode
     * @param fromDepartmentNumber
     * @param fromCategoryNumber
     * @param fromSellingCode
     * @param toSellingCode
     * @param first
     * @param max
     * @param sortOrder
     * @param status
     * @return a <code>RecordBlock</code>
     * @throws PersistenceException
     */
    RecordBlock fetchProducts(
            ITransactionContext tc,
            PrimaryKey fromOrgUnitNumberKey,
            PrimaryKey toOrgUnitNumberKey,
            String fromDate,
            String toDate,
            int fromYear,
            String fromSku,
            String toSku,
            int fromWalkType,
            int toWalkType,
            String fromSupplierCode,
            String toSupplierCode,
            int fromDepartmentNumber,
            int fromCategoryNumber,
            String fromSellingCode,
            String toSellingCode,
            int first,
            int max,
            int sortOrder,
            int status
    ) throws PersistenceException;
}
