/*
 * Looks up till-sale header records through the persistence layer, running each query inside a
 * transaction via TransactionPattern. The cashback search first resolves the payment media named
 * "Local Cash" and writes its primary key into the caller's criteria object before querying, so
 * those criteria are changed as a side effect. If that lookup yields nothing, it returns an empty
 * list without searching headers. The plain sales search passes the criteria through unchanged.
 */
package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star.domain.paymentmedia.PaymentMediaHome;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;
import com.cytelin.v21.star.persistence.tillsales.TillSaleHeaderDAOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

public class TillSalesManager implements ITillSalesManager {

    public Collection findCashback(final IFindSalesCriteria findSalesCriteria) throws BOException, RemoteException {
        // Add the PK for the Cashback records.
        IPaymentMedia mediaType = PaymentMediaHome.create();
        // Asks for the media by name with paging arguments; only the first record of the returned
        // block is used.
        RecordBlock block = mediaType.searchByMediaNameOnly("Local Cash", 0, 1, -1);
        PaymentMediaDTO dto;
        if (block != null) {
            dto = (PaymentMediaDTO) block.getRecords().iterator().next();
            if (dto != null) {
                // Stores the key's string form on the criteria the caller passed in, which the
                // transaction body below reads when it runs.
                findSalesCriteria.setPaymentMediaPK(dto.getPrimaryKey().getStringRepresentation());
            } else {
                System.out.println("ERROR - Cannot find the PaymentMediaDTO matching 'Local Cash'");
                return new ArrayList();
            }
        } else {
            // A null block means the media lookup found nothing, so an empty list is returned and
            // no till headers are searched.
            return new ArrayList();
        }

        final ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
                RecordBlock block = TillSaleHeaderDAOHome.create().searchCashbackTillHeaders(findSalesCriteria);
                return block;
            }
        };
        // The body's result comes back as Object and is cast to the RecordBlock the DAO produced;
        // block is reused here for the header results.
        block =(RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block.getRecords();
    }

    public Collection findSales(final IFindSalesCriteria findSalesCriteria) throws BOException, RemoteException {
        final ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
                RecordBlock block = TillSaleHeaderDAOHome.create().searchTillHeaders(findSalesCriteria);
                return block;
            }
        };
        final RecordBlock rb =(RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return rb.getRecords();
    }
}
