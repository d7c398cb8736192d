package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource StockTransferReport 
 * 
 * @see BusinessObject
 * @see PrimaryKey
 * @see RecordBlock
 * @see Record
 */
public interface IStockTransferReport extends IDataBusinessObject
{
	/**
	 * Returns a block of {@link Record Stock Transfer Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current stock transfer
	 * 
	 * @return {@link RecordBlock} object 
	 * @throws BOException 
	 * 
	 */
   public RecordBlock findDispatchNoteLines(ITransactionContext context, StockTransferParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;
   
	/**
	 * Returns a block of {@link Record Stock Transfer Report} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current stock transfer
	 * 
	 * @return {@link RecordBlock} object 
	 * @throws BOException 
	 * 
	 */
   public RecordBlock findDispatchNoteLines(StockTransferParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;      
}
