/*
 * Declares paged customer transaction queries for one site, customer, daily sales number and
 * terminal, each returning a RecordBlock. Every finder comes in a pair: one overload takes an
 * ITransactionContext as its first argument, and the other leaves it out but is otherwise
 * identical. The finders differ only in which of account number, card number and line type they
 * add as extra filters, from none in findAll to all three in the first pair.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface ICustomerTransactions extends IDataBusinessObject {

    /**
     * Filters by card number, account number and line type together. Card number comes before
     * account number in the parameter list, the reverse of the method name. Both are Strings, so a
     * call that swaps them still compiles.
     */
    RecordBlock findByAccountNumberCardNumberAndLineType(ITransactionContext transactionContext, String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_accountNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    RecordBlock findByAccountNumberCardNumberAndLineType(String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_accountNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    /**
     * The query with no extra filter. Its second paging argument is a GUI row count, while every
     * other finder here takes a last row. The two ints should not be assumed to mean the same
     * thing across finders.
     */
    RecordBlock findAll(ITransactionContext jackTransactionContext, String i_siteDomainCode, String i_customerNumber, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_guiRowCount) throws BOException, RemoteException;

    RecordBlock findAll(String i_siteDomainCode, String i_customerNumber, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_guiRowCount) throws BOException, RemoteException;

    /**
     * Adds only an account number filter, placed straight after the customer number.
     */
    RecordBlock findByAccountNumber(ITransactionContext transactionContext, String p_siteDomainCode, String p_customerNumber, String p_accountNumber, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    RecordBlock findByAccountNumber(String p_siteDomainCode, String p_customerNumber, String p_accountNumber, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    /**
     * Adds only a card number filter, in the same position the account number takes in the finder
     * above.
     */
    RecordBlock findByCardNumber(ITransactionContext transactionContext, String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    RecordBlock findByCardNumber(String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    /**
     * Adds only a line type filter.
     */
    RecordBlock findByLineType(ITransactionContext transactionContext, String p_siteDomainCode, String p_customerNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    RecordBlock findByLineType(String p_siteDomainCode, String p_customerNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    /**
     * Filters by card number and account number. As in the three-way finder, card number comes
     * first despite the method name, so positional arguments must follow the parameter list rather
     * than the name.
     */
    RecordBlock findByAccountNumberAndCardNumber(ITransactionContext transactionContext, String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_accountNumber, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    RecordBlock findByAccountNumberAndCardNumber(String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_accountNumber, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    /**
     * Account number and line type appear in the order the name gives.
     */
    RecordBlock findByAccountNumberAndLineType(ITransactionContext transactionContext, String p_siteDomainCode, String p_customerNumber, String p_accountNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    RecordBlock findByAccountNumberAndLineType(String p_siteDomainCode, String p_customerNumber, String p_accountNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    /**
     * Card number and line type appear in the order the name gives.
     */
    RecordBlock findByCardNumberAndLineType(ITransactionContext transactionContext, String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    RecordBlock findByCardNumberAndLineType(String p_siteDomainCode, String p_customerNumber, String p_cardNumber, String p_lineType, String p_dailySalesNumber, String p_terminalNumber, int p_firstRow, int p_lastRow) throws BOException, RemoteException;
}
