package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.currency.NewCurrencyDAOHome;

import java.rmi.RemoteException;

/**
 * Standard Business Entity Manager pattern implementation. Delegates retrieval
 * methods to the relevant persistence layer DAO using the TransactionPattern.
 */
public class CurrencyManager implements ICurrencyManager{

    /**
     * Loads an entity using the given primary key from persistent storage
     * 
     * @param primaryKey the primary key of the entity to load
     * @return the entity loaded with the given primary key
     * @throws RemoteException thrown to conform to the Remote interface
     * @throws BOException if the entity could not be loaded
     */
    public ICurrencyBE findByPrimaryKey(final PrimaryKey primaryKey)
        throws BOException, RemoteException {

        try {
            // The body runs inside TransactionPattern, and its DAO result must be a
            // SingleRecordBlock or the cast below fails.
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext transactionContext)
                    throws PersistenceException {

                    return NewCurrencyDAOHome.create().findByPrimaryKey(primaryKey);
                }
            };
            SingleRecordBlock block = (SingleRecordBlock) TransactionPattern
                .invokeTransactionPattern(txnBody);

            // A missing entity is reported as null, not as an exception.
            if (!block.hasRecord()) {
                return null;
            }

            return (ICurrencyBE) block.getRecord();

        } catch (com.itellium.jack.bo.BOException e) {
            // Jack BOExceptions are converted, so callers only ever see the framework BOException.
            throw BOException.wrapJackBOException(e);
        }

    }

    /**
     * Same flow as findByPrimaryKey but keyed by currency code, and it also returns null when no
     * record matches.
     */
    public ICurrencyBE findByCode(final String code) throws BOException, RemoteException {

        try {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext transactionContext)
                    throws PersistenceException {

                    return NewCurrencyDAOHome.create().findByCode(code);
                }
            };
            SingleRecordBlock block = (SingleRecordBlock) TransactionPattern
                .invokeTransactionPattern(txnBody);

            if (!block.hasRecord()) {
                return null;
            }

            return (ICurrencyBE) block.getRecord();

        } catch (com.itellium.jack.bo.BOException e) {
            throw BOException.wrapJackBOException(e);
        }

    }
}
