/*
 * Declares a paged fetch of promotion records for one site, daily sales number and terminal, with
 * and without an ITransactionContext. Results come back as a RecordBlock bounded by first and last
 * row.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDailySalesPromotions extends IDataBusinessObject {

    public RecordBlock fetchPromotions(ITransactionContext transactionContext, String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, java.rmi.RemoteException;

    public RecordBlock fetchPromotions(String i_siteDomainCode, String i_dailySalesNumber, String i_terminalNumber, int i_firstRow, int i_lastRow) throws BOException, java.rmi.RemoteException;

}
