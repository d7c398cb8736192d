package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource StockCardSub01 
 * 
 * @see BusinessObject
 * @see PrimaryKey
 * @see RecordBlock
 * @see Record
 */
public interface IStockCardSub01 extends IDataBusinessObject
{
	/**
	 * Returns a block of {@link Record Stock Card Sub 01} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current StockCardSub01
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock fetchStockCardInfo(ITransactionContext context, StockCardSub01Parameters parameters, String groupBy, int startRecord, int pageCount) throws BOException, RemoteException;
   
	/**
	 * Returns a block of {@link Record Stock Card Sub 01} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current StockCardSub01
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock fetchStockCardInfo(StockCardSub01Parameters parameters, String groupBy, int startRecord, int pageCount) throws BOException, RemoteException;      
}
