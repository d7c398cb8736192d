/*
 * Declares a single query that returns one page of fuel inventory summary rows, run inside the
 * caller's transaction context. Most filters come as from/to pairs over sites, tanks by key, code
 * and name, suppliers, operators, departments, regions and dates. Consolidated, site code, brand
 * code and grade are single values. fromGradeKey has no matching to value. Sites, tanks,
 * departments and regions are PrimaryKeys, while suppliers, operators and dates are Strings.
 * startIndex and blockSize pick the slice of rows to return.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IFuelInventorySummaryDAO extends IDbDAO
{
   /**
    * Retrieves a RecordBlock containing all the IFuelInventorySummaryDTO objects
    * corresponding to the filter parameters.
    *
    * @param tc the <code>ITransactionContext</code>
    *
    * @return a <code>RecordBlock</code>
    *
    * @throws <code>PersistenceException</code>
    */
   public RecordBlock fetchSummaryInfo(
         ITransactionContext tc,
         PrimaryKey fromSiteKey,
         PrimaryKey toSiteKey,
         String consolidated,
         PrimaryKey fromTankKey,
         PrimaryKey toTankKey,
         String fromTankCode,
         String toTankCode,
         String fromTankName,
         String toTankName,
         String fromSupplierKey,
         String toSupplierKey, 
         String fromOperatorKey, 
         String toOperatorKey, 
         String siteCode, 
         PrimaryKey fromDepartmentKey, 
         PrimaryKey toDepartmentKey,
         String brandCode, 
         PrimaryKey fromRegionKey, 
         PrimaryKey toRegionKey, 
         String grade, 
         PrimaryKey fromGradeKey, 
         String fromDate,
         String toDate,
    	 int startIndex, 
    	 int blockSize
   ) throws PersistenceException;

}
