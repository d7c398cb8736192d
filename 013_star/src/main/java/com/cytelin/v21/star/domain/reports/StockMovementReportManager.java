/*
 * Runs the stock movement product query by wrapping a DAO call in a transaction pattern body and
 * handing it to TransactionPattern, then returns the result as a RecordBlock. The caller's product
 * code range, product group range and type, opening and closing dates, includeNoMovements and
 * weekNo go to the DAO's findBySkuGroupDate in that order.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.reports.StockMovementReportDAOHome;

import java.rmi.RemoteException;

public class StockMovementReportManager implements IStockMovementReportManager {

    /**
     * Every parameter is final so that the anonymous body below can capture it.
     */
    public RecordBlock findProducts(final String productCodeFrom,
                                    final String productCodeTo,
                                    final String productGroupCodeFrom,
                                    final String productGroupCodeTo,
                                    final String productGroupType,
                                    final String openingDate,
                                    final String closingDate,
                                    final String includeNoMovements,
                                    final String weekNo,
                                    final int start,
                                    final int blockSize)

            throws BOException, RemoteException {

        // The body is built with this manager and is run by the pattern; it creates a new DAO each
        // time invoke is called.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction)
                    throws PersistenceException, BOException, RemoteException {

                return

                        StockMovementReportDAOHome.create().findBySkuGroupDate(productCodeFrom,
                                productCodeTo,
                                productGroupCodeFrom,
                                productGroupCodeTo,
                                productGroupType,
                                openingDate,
                                closingDate,
                                includeNoMovements,
                                weekNo);

            }
        };

        // The pattern's Object result is cast to RecordBlock; a null result passes the cast, and
        // any other type would raise ClassCastException.
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

}
