/*
 * Looks up price codes either by an integer constant or by primary key, each through
 * TransactionPattern with an anonymous body that asks a new DAO from PriceCodeDAOHome. The DAO
 * answers with a SingleRecordBlock; an empty block becomes null, otherwise its record is cast to
 * IPriceCode. Failures of the external BOException type are converted to this framework's
 * BOException, while RemoteException propagates.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.PriceCodeDAOHome;

import java.rmi.RemoteException;

/**
 * Price Code Manager.
 * 
 */
public class PriceCodeManager implements IPriceCodeManager {

    /**
     * @see com.cytelin.v21.star.domain.price.IPriceCodeManager
     *      #findByConstant(int)
     */
    public IPriceCode findByConstant(final int priceCodeConstant) throws BOException, RemoteException {
        try {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
                    // The transaction context handed to the body is not passed on, and a new DAO
                    // is created on every call.
                    return PriceCodeDAOHome.create().findByConstant(priceCodeConstant);
                }
            };
            SingleRecordBlock block = (SingleRecordBlock) TransactionPattern
                    .invokeTransactionPattern(txnBody);
            // A missing price code is reported as null rather than as an exception, so callers
            // must check the result.
            if (!block.hasRecord()) {
                return null;
            }
            return (IPriceCode) block.getRecord();

        } catch (com.itellium.jack.bo.BOException e) {
            // Rewraps the external BOException so callers deal only with the framework BOException
            // this method declares.
            throw BOException.wrapJackBOException(e);
        }
    }

    /**
     * @see com.cytelin.v21.star.domain.price.IPriceCodeManager
     *      #findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public IPriceCode findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
        try {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
                    return PriceCodeDAOHome.create().findByPrimaryKey(primaryKey);
                }
            };
            SingleRecordBlock block = (SingleRecordBlock) TransactionPattern
                    .invokeTransactionPattern(txnBody);
            // Same not-found rule as findByConstant: an empty block for the key gives null.
            if (!block.hasRecord()) {
                return null;
            }
            return (IPriceCode) block.getRecord();
        } catch (com.itellium.jack.bo.BOException e) {
            throw BOException.wrapJackBOException(e);
        }
    }

}
