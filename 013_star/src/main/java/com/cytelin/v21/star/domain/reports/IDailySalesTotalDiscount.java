/*
 * Declares two paged discount queries, each with and without an ITransactionContext. One is keyed
 * by site, daily sales number and terminal. The other is keyed by site, label language, daily
 * sales number and sales type.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IDailySalesTotalDiscount extends IDataBusinessObject {

    RecordBlock fetchDiscount(ITransactionContext transactionContext, String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

    RecordBlock fetchDiscount(String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

    /**
     * This variant takes no terminal number. Instead it takes a label language before the daily
     * sales number and a sales type after it.
     */
    RecordBlock fetchDiscountByLvl3Code(ITransactionContext transactionContext, String i_siteDomainCode, String i_labelLanguage, String i_dailySalesNumber, String i_salesType, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

    RecordBlock fetchDiscountByLvl3Code(String i_siteDomainCode, String i_labelLanguage, String i_dailySalesNumber, String i_salesType, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

}
