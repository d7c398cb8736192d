/*
 * Declares a paged fetch of transaction adjustment records for one site, daily sales number and
 * terminal, with and without an ITransactionContext. Results come back as a RecordBlock bounded by
 * first and last row.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IDailySalesTransactionAdjustment extends IDataBusinessObject {

    RecordBlock fetchTransactionAdjustments(ITransactionContext transactionContext, String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

    RecordBlock fetchTransactionAdjustments(String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

}
