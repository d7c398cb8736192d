/*
 * Declares a paged fetch of till detail records, with and without an ITransactionContext. It is
 * bounded by a start and end till roll PrimaryKey and filtered by daily sales number, terminal and
 * payment media code.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IDailySalesTillOverUnder extends IDataBusinessObject {

    /**
     * The report mode int comes after the row range, so it sits right next to the two paging ints.
     * A call must keep it in the last position.
     */
    RecordBlock fetchTillDetail(ITransactionContext transactionContext, String i_siteDomainCode, PrimaryKey i_tillRollStartKey, PrimaryKey i_tillRollEndKey, String i_dailySalesNumber, String i_terminalNumber, String i_paymentMediaCode, int i_firstRow, int i_lastRow, int i_reportMode) throws BOException, RemoteException;

    RecordBlock fetchTillDetail(String i_siteDomainCode, PrimaryKey i_tillRollStartKey, PrimaryKey i_tillRollEndKey, String i_dailySalesNumber, String i_terminalNumber, String i_paymentMediaCode, int i_firstRow, int i_lastRow, int i_reportMode) throws BOException, RemoteException;

}
