/*
 * Declares a paged fuel delivery fetch for one site domain code, with no ITransactionContext
 * overload.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

public interface IFuelDeliveryManager {

    public RecordBlock fetchFuelDelivery(String i_siteDomainCode, int i_firstRow, int i_lastRow) throws BOException, java.rmi.RemoteException;

}
