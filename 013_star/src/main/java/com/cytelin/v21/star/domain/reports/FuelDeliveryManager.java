/*
 * Fetches one block of fuel delivery records for a delivery note number. It wraps the DAO call in
 * an anonymous transaction body and hands that body to TransactionPattern. The body's invoke
 * method is written to receive an ITransactionContext, and the pattern's result is cast back to
 * RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.reports.FuelDeliveryDAOHome;
import com.cytelin.v21.star.persistence.reports.IFuelDeliveryDAO;

import java.rmi.RemoteException;

/**
 * Fuel Delivery Manager is used for fuel delivery requests; each request runs
 * inside a transaction pattern.
 * 
 *
 */
public class FuelDeliveryManager implements IFuelDeliveryManager 
{

    public RecordBlock fetchFuelDelivery(
        final String deliveryNoteNumber, 
        final int start, 
        final int blockSize)
        throws BOException, RemoteException  {

        // The parameters are final so the anonymous body can capture them, and this manager is
        // passed to the body's constructor.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)  {

            public Object invoke(ITransactionContext transaction)
                throws PersistenceException, BOException, RemoteException {
                
                // A fresh DAO is created on each invocation, and start and blockSize pass straight
                // through, so the paging rules belong to the DAO.
                IFuelDeliveryDAO fuelDeliveryReportDAO = FuelDeliveryDAOHome.create();
                return fuelDeliveryReportDAO.getFuelDelivery(deliveryNoteNumber, start, blockSize);
            }
        };

        // The cast relies on the pattern returning the DAO's RecordBlock, and any other result
        // type fails here with a ClassCastException.
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }
}
