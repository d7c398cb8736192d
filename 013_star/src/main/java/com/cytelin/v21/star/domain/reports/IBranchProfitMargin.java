package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * The IBranchProfitMargin interface defines the operations for accessing the BranchProfitMargin reports
 */
public interface IBranchProfitMargin extends IDataBusinessObject
{	
	/**
	 * Find all sales and margin details
	 * 
	 * @param parameters the parameter values to match with
	 * @param start the record set in a database to start ( for querying in chunks )
	 * @param blockSize the number of records to get
	 * @return the list of all Sale and Margin Qty and Value per day all at once
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchAllBranchProfitRecs(BranchProfitMarginParameters parameters, int start, int blockSize) 
		throws BOException, RemoteException;
	
	/**
	 * Find all sales and margin details
	 * 
	 * @param transaction context for querying data
	 * @param parameters the parameter values to match with
	 * @param start the record set in a database to start ( for querying in chunks )
	 * @param blockSize the number of records to get
	 * @return the list of all Sale and Margin Qty and Value per day all at once
	 * @throws BOException
	 * @throws RemoteException 
	 */
	public RecordBlock fetchAllBranchProfitRecs(ITransactionContext transaction, BranchProfitMarginParameters parameters, int start, int blockSize) 
		throws BOException, RemoteException;
	
	/**
	 * Find all summary of sales and margin values per day
	 * 
	 * @param parameters the parameter values to match with
	 * @param start the record set in a database to start ( for querying in chunks )
	 * @param blockSize the number of records to get
	 * @return the list of all Sale and Margin Qty and Value per day all at once
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchSummaryBranchProfitRecs(BranchProfitMarginParameters parameters, int start, int blockSize) 
		throws BOException, RemoteException;
	
	/**
	 * Find all summary of sales and margin values per day
	 * 
	 * @param transaction context for querying data
	 * @param parameters the parameter values to match with
	 * @param start the record set in a database to start ( for querying in chunks )
	 * @param blockSize the number of records to get
	 * @return the list of all Sale and Margin Qty and Value per day all at once
	 * @throws BOException
	 * @throws RemoteException 
	 */
	public RecordBlock fetchSummaryBranchProfitRecs(ITransactionContext transaction, BranchProfitMarginParameters parameters, int start, int blockSize) 
		throws BOException, RemoteException;
}
