/*
 * Saves a product history entry and a price together by running both saves inside one transaction
 * body that is handed to the shared transaction pattern.
 */
package com.cytelin.v21.star.maintenance.service.pdt;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.service.product.ProductHistoryServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;

import java.rmi.RemoteException;

/**
 * Implementation of {@link IPdtService}
 */
public class PdtService implements IPdtService {

    /**
     * The parameters are final because the anonymous body below captures them.
     */
    public void pdtAmendPrice(final ProductHistoryDTO productHistory, final PriceDTO price ) throws BOException,
            RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException,
                    RemoteException {
                // Both saves use the transaction context supplied by the pattern, the history
                // first and then the price; an exception from either propagates out of invoke.
                ProductHistoryServiceHome.create().save(transactionContext, productHistory);
                PriceHome.create().save(transactionContext, price);
                // Nothing is returned, since pdtAmendPrice is void.
                return NO_RETURN;
            }
        };

        TransactionPattern.invokeTransactionPattern(txnBody);
    }
}
