/*
 * Looks up the link record between a customer and an orgu by their two numeric ids. The single
 * lookup creates a transaction context bound to this object, begins it, calls the DAO that getDAO
 * supplies, and commits. Persistence errors are logged and rethrown as BOException, and rollback
 * is called in finally whenever a context exists.
 */
package com.cytelin.v21.star.domain.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDAOHome;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTO;
import com.cytelin.v21.star.persistence.customer.ICustOrguLinkDAO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class CustOrguLink extends DataBusinessObject
        implements ICustOrguLink
{
    public CustOrguLink()
        throws BOException, RemoteException
    {
        super();
    }

    protected IDbDAO getDAO()
        throws PersistenceConfigException
    {
        return CustOrguLinkDAOHome.create();
    }

    /**
     * Find a CustOrguLink record by customer id and orgu id.
     * @param customerId
     * @param orguId
     * @return CustOrguLinkDTO
     * @link aggregation
     */
    public CustOrguLinkDTO fetchByCustomerIdAndOrguId(BigDecimal customerId, BigDecimal orguId)
            throws BOException, RemoteException
    {
        // Left unassigned on purpose. The final return still compiles because every path that
        // skips the DAO call ends in a throw.
        CustOrguLinkDTO dto;
        ITransactionContext tc = null;

        try {
            // get a database connection for use in all our DAO methods.
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());

            // The cast relies on CustOrguLinkDAOHome.create returning an ICustOrguLinkDAO;
            // otherwise a ClassCastException escapes, since neither catch clause handles it.
            ICustOrguLinkDAO dao = (ICustOrguLinkDAO)getDAO();
            dto = dao.fetchByCustomerIdAndOrguId(tc, customerId, orguId);

            tc.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }

            throw new BOException("Could not get an instance of ISupplierDAO", ce);

        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }

            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);

        } finally {
            // Rollback runs after a successful commit too. A PersistenceException it raises is
            // only logged, so the DTO is still returned or the earlier BOException still
            // propagates.
            try {

                if (tc != null) {
                    tc.rollback();
                }

            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error",pe2);
            }
        }
        return dto;
    }
}
