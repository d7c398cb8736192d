/*
 * Declares a paged RecordBlock fetch keyed by site, daily sales number and terminal, with and
 * without an ITransactionContext. Its method is named fetchPromotions and has the same signature
 * as the one in IDailySalesPromotions.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IDailySalesProductGroupSales extends IDataBusinessObject {

    RecordBlock fetchPromotions(ITransactionContext transactionContext, String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

    RecordBlock fetchPromotions(String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, RemoteException;

}
