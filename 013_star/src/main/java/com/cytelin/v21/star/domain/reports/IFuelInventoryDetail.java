/*
 * Declares a paged fuel inventory detail fetch driven by a FuelInventoryDetailParameters object
 * and returned as a RecordBlock. It comes with and without an ITransactionContext.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IFuelInventoryDetail extends IDataBusinessObject {

    RecordBlock fetchDetailInfo(ITransactionContext transactionContext, FuelInventoryDetailParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

    RecordBlock fetchDetailInfo(FuelInventoryDetailParameters p_params, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

}
