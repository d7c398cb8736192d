/*
 * Declares a paged EFT summary query driven by an EFTSummaryParameters object and returned as a
 * RecordBlock. It comes with and without an ITransactionContext.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IEFTSummary extends IDataBusinessObject {

    RecordBlock fetchAllEft(ITransactionContext transactionContext, EFTSummaryParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

    RecordBlock fetchAllEft(EFTSummaryParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

}
