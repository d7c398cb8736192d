/*
 * Service behind cash sessions: builds new unsaved sessions, loads one session by store and
 * number, and reads status descriptions, session events, event media and media details. Each read
 * wraps a single DAO call in an anonymous TransactionContextPatternBody and runs it through
 * TransactionPattern.invokeTransactionPattern. It then casts the returned block to the expected
 * shape. A RemoteException is turned into BOException, and an empty or missing record collection
 * is returned as an empty Vector instead of null.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.cashsession.CashSessionDAOHome;
import com.cytelin.v21.star.persistence.cashsession.ICashSessionDTOPrivate;
import com.cytelin.v21.star.persistence.cashsession.ISessionEventDTOPrivate;
import com.cytelin.v21.star.persistence.cashsession.ISessionMediaDTOPrivate;
import com.cytelin.v21.star.persistence.cashsession.SessionDetailDAOHome;
import com.cytelin.v21.star.persistence.cashsession.SessionEventDAOHome;
import com.cytelin.v21.star.persistence.cashsession.SessionMediaDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

public final class CashSessionManager implements ICashSessionManagerPrivate
{
    /**
     * Logger for this class.
     */
    private ILog log = LogFactory.getLog(CashSessionManager.class);

    /**
     * Protected so that instances come only from CashSessionManagerHome or other code in this
     * package and its subclasses.
     */
    protected CashSessionManager() throws BOException, RemoteException {}

    /**
     * Method persistSession
     *
     * @param session
     *
     * @return ICashSession
     *
     * @throws BOException
     */
    public ICashSession persistSession(ICashSession session)
            throws BOException
    {
        // Returns the argument unchanged. No DAO is called here, so nothing is written to storage
        // by this method.
        return session;
    }

    /**
     * Method createNewSession
     *
     * @param store
     * @param operatorCode
     * @param tillShortDesc
     *
     * @return ICashSession
     *
     * @throws BOException
     */
    public ICashSession createNewSession(IOrganisationalUnitBE store, String operatorCode, String tillShortDesc)
            throws BOException
    {
        // The factory may supply any ICashSession implementation, but the cast requires it also to
        // implement ICashSessionDTOPrivate, as CashSessionBase does.
        ICashSessionDTOPrivate result = (ICashSessionDTOPrivate)CashSessionHome.create();
        result.setOrguCode(store.getCode());
        // The company code comes from the store's company. The session number is left unset, so
        // getPrimaryKey returns null until one is assigned.
        result.setCompanyCode(store.getCompany().getCode());
        // The store must implement IPersistenceOrgUnit, or this cast throws ClassCastException.
        result.setPersistenceOrgUnit((IPersistenceOrgUnit)store);
        result.setOperatorCode(operatorCode);
        result.setTillShortDesc(tillShortDesc);
        return (ICashSession)result;
    }

    /**
     * Method getCashSession
     *
     * @param store
     * @param sessionNumber
     *
     * @return ICashSession
     *
     * @throws BOException
     */
    public ICashSession getCashSession(final IOrganisationalUnitBE store, final BigDecimal sessionNumber)
            throws BOException
    {
        try
        {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
            {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException
                {
                    // Runs inside the transaction started by the pattern. The store is cast to the
                    // persistence view that the DAO expects.
                    return CashSessionDAOHome.create().fetchSession((IPersistenceOrgUnit)store, sessionNumber);
                }
            };

            SingleRecordBlock block = (SingleRecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
            // No matching row gives null to the caller, not an exception.
            if (!block.hasRecord()) return null;

            ICashSession result = (ICashSession)block.getRecord();
            // Attaches the store passed by the caller so that getOrgUnit on the loaded session
            // returns it without another lookup.
            if (result != null) ((ICashSessionDTOPrivate)result).setPersistenceOrgUnit((IPersistenceOrgUnit)store);
            return result;
        }
        catch (RemoteException ex)
        {
            // Only RemoteException is wrapped here; BOException from the pattern passes through
            // unchanged.
            throw new BOException("Error fetching cash session", ex);
        }
    }

    /**
     * Method getSessionStatusDescription
     *
     * @param statusCode
     *
     * @return String
     *
     * @throws BOException
     */
    public String getSessionStatusDescription(final int statusCode) throws BOException
    {
        String result = null;

        try
        {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
            {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException
                {
                    // The DAO result is returned as is, so the caller receives whatever text or
                    // null the DAO produced for this code.
                    return CashSessionDAOHome.create().fetchStatusDescription(statusCode);
                }
            };
            result = (String)TransactionPattern.invokeTransactionPattern(txnBody);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching cash session status description", ex);
        }

        return result;
    }

    /**
     * Method getSessionEvents
     *
     * @param session
     *
     * @return Collection
     *
     * @throws BOException
     */
    public Collection getSessionEvents(final ICashSession session) throws BOException
    {
        try
        {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
            {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException
                {
                    // Events are looked up with the session object itself as the search criterion.
                    return SessionEventDAOHome.create().findBySession(session);
                }
            };

            RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
            // Both a null block and a block without records fall through to the empty Vector
            // below, so callers never receive null.
            if (block != null && block.getRecords() != null) return block.getRecords();
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching cash session events", ex);
        }

        return new Vector();
    }

    /**
     * Method getEventMedia
     *
     * @param event
     *
     * @return Collection
     *
     * @throws BOException
     */
    public Collection getEventMedia(final ISessionEvent event) throws BOException
    {
        try
        {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
            {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException
                {
                    // The event must also implement ISessionEventDTOPrivate for this cast to
                    // succeed.
                    return SessionMediaDAOHome.create().findByEvent((ISessionEventDTOPrivate)event);
                }
            };

            RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
            // The same empty-result rule as getSessionEvents applies: no block or no records gives
            // an empty Vector.
            if (block != null && block.getRecords() != null) return block.getRecords();
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching cash session event media", ex);
        }

        return new Vector();
    }

    /**
     * Method getMediaDetails
     *
     * @param media
     *
     * @return Collection
     *
     * @throws BOException
     */
    public Collection getMediaDetails(final ISessionMedia media) throws BOException
    {
        try
        {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
            {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException
                {
                    // The media must implement ISessionMediaDTOPrivate for the DAO call.
                    return SessionDetailDAOHome.create().findByMedia((ISessionMediaDTOPrivate)media);
                }
            };

            RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
            // Returns the DAO's record collection directly, without copying it.
            if (block != null && block.getRecords() != null) return block.getRecords();
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error fetching cash session media details", ex);
        }

        return new Vector();
    }
}
