/*
 * Declares one query that returns a page of order book rows inside the caller's transaction
 * context. Most filters are from/to pairs: dates, operator code, product code and name, department
 * code, site key, supplier status, grade, brand key and buy status. Supplier, department, category
 * and area keys are given only as a from value, and there is one buyer code. first and max bound
 * the page.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOrderBookDAO extends IDbDAO
{
   /**
    * Retrieves a RecordBlock containing all the OrderBook Records filtered by STARTDATE and ORGUNITNUMBER key
    *
    * @param tc the <code>ITransactionContext</code>
    * @return a <code>RecordBlock</code>
    *
    * @throws <code>PersistenceException</code>
    */
   RecordBlock fetchOrderBookInfo(ITransactionContext tc,
		   String fromDate, 
		   String toDate, 
		   String fromOperatorCode,  
		   String toOperatorCode,  
		   String fromProductFactCode,  
		   String toProductFactCode,  
		   String fromProductName,  
		   String toProductName,  
		   String fromDepartmentCode, 
		   String toDepartmentCode, 
		   PrimaryKey fromSiteKey,
		   PrimaryKey toSiteKey,
		   PrimaryKey fromSupplierKey,
		   String fromSupplierStatus,
		   String toSupplierStatus,
		   PrimaryKey fromDepartmentKey,
		   PrimaryKey fromCategoryKey,
		   PrimaryKey fromAreaKey,
		   String fromGradeCode,
		   String toGradeCode,
		   PrimaryKey fromBrandKey,
		   PrimaryKey toBrandKey,
		   String fromBuyStatus,
		   String toBuyStatus,
		   String buyerCode,
		   int first, int max  
		   ) throws PersistenceException;

}
