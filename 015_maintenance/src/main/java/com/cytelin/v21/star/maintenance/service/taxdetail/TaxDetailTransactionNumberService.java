/*
 * Implements ITaxDetailTransactionNumberService by passing the transaction number and OrguCode to
 * a new TaxTransactionNumber domain object obtained from TaxTransactionNumberHome.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class TaxDetailTransactionNumberService extends BusinessObject implements ITaxDetailTransactionNumberService {
	public TaxDetailTransactionNumberService() throws BOException, RemoteException {}
	
	
	/**
	 * Both arguments go through in the same order without validation, and any exception reaches
	 * the caller unwrapped and unlogged.
	 */
	public RecordBlock fetchTransactionDetailedLine(BigDecimal TransactionNumber,String OrguCode) throws BOException, RemoteException{
		return TaxTransactionNumberHome.create().fetchTransactionDetailLine(TransactionNumber,OrguCode);		
	}
}
