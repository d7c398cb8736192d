/*
 * Declares a paged fetch of pay-in and pay-out records for one site, daily sales number and
 * terminal, with and without an ITransactionContext.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IDailySalesPayInPayOut extends IDataBusinessObject {

    /**
     * Unlike its sibling daily-sales fetchers, this takes a language code between the terminal
     * number and the first row.
     */
    RecordBlock fetchPayInPayOuts(ITransactionContext transactionContext, String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, String i_langaugeCode, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

    RecordBlock fetchPayInPayOuts(String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, String i_langaugeCode, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

}
