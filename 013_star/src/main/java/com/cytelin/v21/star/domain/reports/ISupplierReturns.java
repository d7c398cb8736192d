package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource SupplierReturns 
 * 
 * @see BusinessObject
 * @see PrimaryKey
 * @see RecordBlock
 * @see Record
 */
public interface ISupplierReturns extends IDataBusinessObject
{
   /**
    * Group levels are numbered department 1, major 2, minor 3, with 0 for none. The values match
    * IStockQuery and IStockValue.
    */
   public static final int PRODUCT_GROUP_NONE  					= 0;
   public static final int PRODUCT_GROUP_MINOR     			= 3;
   public static final int PRODUCT_GROUP_MAJOR     			= 2;      
   public static final int PRODUCT_GROUP_DEPARTMENT			= 1;
   
   /**
    * 0 selects all supply types. The direct and warehouse codes are the same as in the other
    * report interfaces, so a filter built from any of them names the same supply type.
    */
   public static final int SUPPLY_TYPE_ALL     					= 0;
   public static final int SUPPLY_TYPE_DIRECT     				= 60101;
   public static final int SUPPLY_TYPE_WAREHOUSE     		= 60102;
	   
	/**
	 * Returns a block of {@link Record Supplier Returns} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current SupplierReturns
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(ITransactionContext context, SupplierReturnsParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;
   
	/**
	 * Returns a block of {@link Record Supplier Returns} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current SupplierReturns
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(SupplierReturnsParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;      
}
