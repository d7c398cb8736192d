/*
 * Declares the transaction-type business operations: paged searches that return a RecordBlock, and
 * a fetch of a single transaction type by its primary key.
 */
package com.cytelin.v21.star.domain.transactiontype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.transactiontype.TransactionTypeDTO;

import java.rmi.RemoteException;

public interface ITransactionType extends IDataBusinessObject {
	public RecordBlock searchByName(String val, int colId, int fromRow, int noRecords) throws BOException, RemoteException;

	/**
	 * Takes a company code and a row window, and returns one RecordBlock page in the same way
	 * searchByName does.
	 */
	public RecordBlock fetchForLookup(String companyCode, int NumVisible, int fromRow, int noRecords) throws BOException,
		RemoteException;

	public TransactionTypeDTO fetchByPrimaryKeyAuditReport(PrimaryKey ttype) throws BOException, RemoteException;
}
