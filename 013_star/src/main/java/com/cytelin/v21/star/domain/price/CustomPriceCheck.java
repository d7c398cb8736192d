/*
 * Business object that hands out the next price check number by reading it through its DAO inside
 * a short transaction of its own. getDAO supplies the DAO from CustomPriceCheckDAOHome, and
 * getNextPriceCheckNo casts that DAO to ICustomPriceCheckDAO, so the home must return that type.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.price.CustomPriceCheckDAOHome;
import com.cytelin.v21.star.persistence.price.ICustomPriceCheckDAO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class CustomPriceCheck extends DataBusinessObject implements ICustomPriceCheck
{
    public CustomPriceCheck() throws BOException, RemoteException
    {
    }

    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return CustomPriceCheckDAOHome.create();
    }

    @Override
    public BigDecimal getNextPriceCheckNo() throws PersistenceException
    {
        ITransactionContext transactionContext = null;
        // Set only after commit succeeds. The finally block uses it to roll back when begin, the
        // DAO call or commit itself failed, and to leave a committed transaction alone.
        boolean committed = false;
        try
        {
            // create the transaction context with the current Business Object
            transactionContext = TransactionContextHome.create(this);
            // begin a new transaction
            transactionContext.begin(this.getClass().getName());

            // try to get DAO class.
            ICustomPriceCheckDAO dao = (ICustomPriceCheckDAO) this.getDAO();

            BigDecimal nextPriceCheckNo = dao.getNextPriceCheckNo();

            // finally commit the transaction
            transactionContext.commit();
            committed = true;

            return nextPriceCheckNo;
        }
        catch (PersistenceConfigException ce)
        {
            // Only configuration failures are wrapped here; a PersistenceException from the
            // transaction or the DAO propagates as is, after the rollback in finally.
            throw new PersistenceException("Could not get next price check number due to an error in the persistence layer", ce);
        }
        finally
        {
            if (!committed && transactionContext != null)
            {
                transactionContext.rollback();
            }
        }
    }
}
