/*
 * Factory returning a new OrderPrintReport on every call, typed as IOrderPrintReport.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class OrderPrintReportHome {

    public static IOrderPrintReport create() throws BOException, RemoteException {
        return new OrderPrintReport();
    }
}
