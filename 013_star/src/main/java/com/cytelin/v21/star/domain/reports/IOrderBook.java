/*
 * Declares a paged order book query driven by an OrderBookParameters object, with and without an
 * ITransactionContext. A current order number String sits between the parameters object and the
 * row range.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IOrderBook extends IDataBusinessObject {

    RecordBlock fetchOrderBookInfo(ITransactionContext context, OrderBookParameters params, String currentOrderNumber, int firstRow, int lastRow) throws BOException, RemoteException;

    RecordBlock fetchOrderBookInfo(OrderBookParameters params, String currentOrderNumber, int firstRow, int lastRow) throws BOException, RemoteException;

}
