/*
 * Declares the paged lookup of customer transactions for one site domain code, customer number,
 * daily sales number and terminal number, returned as a RecordBlock. The two findAll overloads
 * differ only in whether an ITransactionContext is passed first.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface ICustomerDailyTransactions extends IDataBusinessObject {

    /**
     * The paging pair is a first row and a GUI row count, not a first and last row.
     */
    RecordBlock findAll(ITransactionContext i_context, String i_siteDomainCode, String i_customerNumber, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_guiRowCount) throws BOException, RemoteException;

    RecordBlock findAll(String i_siteDomainCode, String i_customerNumber, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_guiRowCount) throws BOException, RemoteException;
}
