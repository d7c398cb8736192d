/*
 * Declares two paged EFT queries, all-EFT and cashback, each taking an EFTDetailParameters object.
 * Each comes in an overload with an ITransactionContext and one without. Both return a RecordBlock
 * bounded by first and last row.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IEFTDetail extends IDataBusinessObject {

    RecordBlock fetchAllEft(ITransactionContext context, EFTDetailParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

    RecordBlock fetchAllEft(EFTDetailParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

    RecordBlock fetchEftCashback(ITransactionContext context, EFTDetailParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

    RecordBlock fetchEftCashback(EFTDetailParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

}
