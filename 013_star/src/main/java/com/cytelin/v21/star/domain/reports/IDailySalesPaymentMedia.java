/*
 * Declares a paged fetch of payment media records for one site, daily sales number and terminal,
 * with and without an ITransactionContext. Results come back as a RecordBlock bounded by first and
 * last row.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IDailySalesPaymentMedia extends IDataBusinessObject {

    RecordBlock fetchPaymentMedias(ITransactionContext transactionContext, String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

    RecordBlock fetchPaymentMedias(String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

}
