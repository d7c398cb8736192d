package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Unlike most report DAOs here, this one takes no transaction context and does not extend IDbDAO.
 * Callers must also handle BOException and RemoteException.
 */
public interface IFuelDeliveryDAO
{

    /**
     * Retrieves a RecordBlock of IFuelDeliveryDTO objects corresponding to the delivery criteria.
     *
     * @param deliveryDate
     * @param firstRecordNumber
     * @param maxRecords
     * @return RecordBlock
     * @throws PersistenceException
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock getFuelDelivery(String deliveryDate, int firstRecordNumber, int maxRecords) throws PersistenceException, BOException, RemoteException;

}
