/*
 * Declares a remote-callable lookup of detail lines for one transaction, given a BigDecimal
 * transaction number and the OrguCode string, returned as a RecordBlock.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public interface ITaxDetailTransactionNumberService {

	public RecordBlock fetchTransactionDetailedLine(BigDecimal TransactionNumber,String OrguCode)throws BOException, RemoteException;

	
		
}
