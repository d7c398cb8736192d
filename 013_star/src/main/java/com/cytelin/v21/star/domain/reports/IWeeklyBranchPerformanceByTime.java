package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource WeeklyBranchPerformanceByTime 
 * 
 * @see BusinessObject
 * @see PrimaryKey
 * @see RecordBlock
 * @see Record
 */
public interface IWeeklyBranchPerformanceByTime extends IDataBusinessObject
{
	/**
	 * Returns a block of {@link Record Weekly Branch Performance} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 * @param parameters - properties of the current WeeklyBranchPerformanceByTime
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findRecords(ITransactionContext context, WeeklyBranchPerformanceByTimeParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;
   
	/**
	 * Returns a block of {@link Record Weekly Branch Performance} objects that are 
	 * associated with the store or current store.
	 * 
	 * @param parameters - properties of the current WeeklyBranchPerformanceByTime
	 * 
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findRecords(WeeklyBranchPerformanceByTimeParameters parameters, int startRecord, int pageCount) throws BOException, RemoteException;      
}
