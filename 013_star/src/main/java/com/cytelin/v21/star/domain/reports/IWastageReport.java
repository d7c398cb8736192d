package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource WastageReport 
 * 
 * @see BusinessObject
 * @see PrimaryKey
 * @see RecordBlock
 * @see Record
 */
public interface IWastageReport extends IDataBusinessObject
{
  /**
   * Movement type codes run contiguously from 0 to 11, and 0 is the unknown type. A new type has
   * to take an unused number so the existing codes keep their meaning.
   */
  public static final int TYPE_UNKNOWN                = 0;
  public static final int TYPE_GOODS_IN               = 1;
  public static final int TYPE_GOODS_RETURNS          = 2;
  public static final int TYPE_TRANSFERS_IN           = 3;
  public static final int TYPE_TRANSFERS_OUT          = 4;
  public static final int TYPE_ADJUSTMENT             = 5;
  public static final int TYPE_STOCK_TAKE             = 6;
  public static final int TYPE_WASTAGE                = 7;
  public static final int TYPE_SALES                  = 8;
  public static final int TYPE_RETURNS                = 9;
  // additional types
  public static final int TYPE_CATEGORY_ADJUSTMENT    = 10;
  public static final int TYPE_INTERNAL_TRANSFER      = 11;


  /**
   * Valuation here starts at 1 and defines no 0 value. Cost is 1 and selling price is 2, whereas
   * IStockQuery and IStockValue number retail 1 and cost 2. Constants from those interfaces must
   * not be passed where these are expected, or the valuation silently swaps.
   */
  public static final int VALUE_AT_COST               = 1;
  public static final int VALUE_AT_SELLING_PRICE      = 2;
	   
	/**
	 * Returns a block of {@link Record Wastage Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current Wastage
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(ITransactionContext context, WastageReportParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;
   
	/**
	 * Returns a block of {@link Record Wastage Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current Wastage
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findProducts(WastageReportParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;

	/**
	 * Returns a block of {@link Record Wastage Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current Wastage
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findByDocumentRef(ITransactionContext context, WastageReportParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;

	/**
	 * Returns a block of {@link Record Wastage Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current Wastage
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findByDocumentRef(WastageReportParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;
   
}
