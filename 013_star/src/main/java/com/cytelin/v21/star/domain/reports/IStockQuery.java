package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource StockQuery 
 * 
 * @see BusinessObject
 * @see PrimaryKey
 * @see RecordBlock
 * @see Record
 */
public interface IStockQuery extends IDataBusinessObject
{
   /**
    * Valuation modes, with 0 meaning both cost and retail. IStockValue uses the same three values,
    * but IWastageReport numbers cost as 1.
    */
   public static final int VALUE_AT_COST_AND_RETAIL    		= 0;
   public static final int VALUE_AT_RETAIL     					= 1;
   public static final int VALUE_AT_COST     					= 2;
   
   /**
    * Levels are identified by number, not by the order written here: department 1, major 2, minor
    * 3, and 0 for no grouping.
    */
   public static final int PRODUCT_GROUP_NONE  					= 0;
   public static final int PRODUCT_GROUP_MINOR     			= 3;
   public static final int PRODUCT_GROUP_MAJOR     			= 2;      
   public static final int PRODUCT_GROUP_DEPARTMENT			= 1;
   
   /**
    * 0 selects every supply type. The other two are fixed codes, not small indexes.
    */
   public static final int SUPPLY_TYPE_ALL     					= 0;
   public static final int SUPPLY_TYPE_DIRECT     				= 60101;
   public static final int SUPPLY_TYPE_WAREHOUSE     		= 60102;
	   
	/**
	 * Returns a block of {@link Record Stock Query} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current StockQuery
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(ITransactionContext context, StockQueryParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;
   
	/**
	 * Returns a block of {@link Record Stock Query} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current StockQuery
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(StockQueryParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;      
}
