package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource StockValue 
 * 
 * @see BusinessObject
 * @see PrimaryKey
 * @see RecordBlock
 * @see Record
 */
public interface IStockValue extends IDataBusinessObject
{
   /**
    * These are the same numbers as in IStockQuery, so the two sets are interchangeable only while
    * the values match.
    */
   public static final int VALUE_AT_COST_AND_RETAIL    		= 0;
   public static final int VALUE_AT_RETAIL     					= 1;
   public static final int VALUE_AT_COST     					= 2;
   
   /**
    * Numbering runs department 1, major 2, minor 3, whatever the order written here, and 0
    * requests no product grouping.
    */
   public static final int PRODUCT_GROUP_NONE  					= 0;
   public static final int PRODUCT_GROUP_MINOR     			= 3;
   public static final int PRODUCT_GROUP_MAJOR     			= 2;      
   public static final int PRODUCT_GROUP_DEPARTMENT			= 1;
   
   /**
    * 0 means all supply types. The direct and warehouse codes must match those in IStockQuery and
    * ISupplierReturns.
    */
   public static final int SUPPLY_TYPE_ALL     					= 0;
   public static final int SUPPLY_TYPE_DIRECT     				= 60101;
   public static final int SUPPLY_TYPE_WAREHOUSE     		= 60102;
	   
	/**
	 * Returns a block of {@link Record Stock Value Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current StockValue
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(ITransactionContext context, StockValueParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;
   
	/**
	 * Returns a block of {@link Record Stock Value Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current StockValue
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(StockValueParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;      
}
