/*
 * Declares one fetch of order print lines for a daily sales number, bounded by an order sequence
 * range and a start line rather than by rows.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

public interface IOrderPrintReport extends IDataBusinessObject {

    public RecordBlock fetchLines(String p_dailySalesNumber, int p_orderStartSequence, int p_orderEndSequence, int p_orderStartLine) throws BOException, java.rmi.RemoteException;

}
