/*
 * Paged end-of-day status queries, implemented by EndOfDayStatusService, which creates a domain
 * object on each call and passes the arguments through unchanged.
 */
package com.cytelin.v21.star.maintenance.service.endofdaystatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IEndOfDayStatusService
{
	public RecordBlock fetchEndOfDayCycleStepDetails(PrimaryKey cycleScriptPK,
													 int startRecord,
													 int blockSize)
	throws BOException, RemoteException;
	
	/**
	 * The implementation logs domain failures and rethrows them wrapped in a new BOException,
	 * while remote failures are rethrown as they are.
	 */
	public RecordBlock findEndOfDayCycleStep(PrimaryKey cycleStepId,
											 String stepDescription,
											 int stepSearch,
											 int start,
											 int blockSize)
	throws BOException, RemoteException;
}
