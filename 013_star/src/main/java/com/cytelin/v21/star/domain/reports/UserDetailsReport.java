/*
 * Serves paged user-detail report queries for one store in nine variants: current, all and ex
 * users, each looked up by logon name, surname or role. Every variant comes as a pair of
 * overloads. The self-contained one creates and begins a transaction context, calls its partner,
 * commits, and then rolls back in finally. The partner runs inside a context the caller supplies,
 * creates a fresh IUserDetailsReportDAO through UserDetailsReportDAOHome and delegates to the
 * matching fetch method. Persistence and configuration failures are logged and rethrown as
 * BOException with the cause attached. No fields are declared here, so calls share no state in
 * this class.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IUserDetailsReportDAO;
import com.cytelin.v21.star.persistence.reports.UserDetailsReportDAOHome;

import java.rmi.RemoteException;

/**
* This class is the implementation of the business layer interface.   Business object for UserDetailsReport
*/
public class UserDetailsReport extends DataBusinessObject implements IUserDetailsReport {
    /** Constructor */
    protected UserDetailsReport() throws BOException,RemoteException {
        // The constructor is protected, so code outside this package and its subclasses obtains
        // instances only through UserDetailsReportHome.create, which returns a new one per call.
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Supplies the superclass with a new DAO from UserDetailsReportDAOHome on every call; the
        // cast fails with ClassCastException if the home hands back an object that is not an
        // IDbDAO. The finder methods below do not go through this method but call the home
        // themselves.
        return (IDbDAO) UserDetailsReportDAOHome.create();
    }
    
    /**
     * Self-contained entry point for current users matched by logon name. It owns the whole
     * transaction, so callers pass no context and get back the RecordBlock built by the DAO, which
     * is null only if the DAO returned null.
     */
    public RecordBlock findCurrentUserDetailsByLogonName(PrimaryKey storeKey, String criteria, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        // Starts null so the finally block can tell whether a context was ever created; if
        // TransactionContextHome.create throws, no rollback is attempted.
        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           // The transaction is begun under the runtime class name, so a subclass instance begins
           // it under its own name rather than UserDetailsReport.
           tc.begin(getClass().getName());
           // Delegates to the overload that takes a context so the query runs inside this
           // transaction. A BOException thrown there is not caught below and leaves the method,
           // but the finally block still runs.
           recordBlock =
            this.findCurrentUserDetailsByLogonName(tc, storeKey, criteria, offset, pageSize);
           // Commit happens only after the fetch has returned; a PersistenceException from commit
           // lands in the second catch and is rethrown as BOException.
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              // Runs on every exit once a context exists, including after a successful commit, so
              // what rollback does on an already committed context is left to the
              // ITransactionContext implementation. Trace: if commit throws PersistenceException,
              // the catch builds a BOException, this rollback runs, and if rollback also throws,
              // that second error is only logged and the caller still receives the BOException
              // from the commit.
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        // Reached only when begin, the fetch and commit all succeeded, since every failure path
        // above throws.
        return recordBlock;
    }
    
    /**
     * Runs the current-by-logon-name query inside a context the caller has already begun. It
     * neither begins, commits nor rolls back, so the caller decides the outcome and can combine
     * this query with other work in one transaction.
     */
    public RecordBlock findCurrentUserDetailsByLogonName(ITransactionContext tc, PrimaryKey storeKey, String criteria,
        int offset, int pageSize) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            // A new DAO is created on each call rather than kept in a field, so nothing carries
            // over between queries; a configuration failure here becomes a BOException below.
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
             // The criteria, offset and pageSize values reach fetchCurrentEmployeesByLoginName
             // unchanged. No check is made here for a null criteria string or a negative offset or
             // page size, so those cases depend on the DAO.
             recordBlock = dao.fetchCurrentEmployeesByLoginName(tc, storeKey, criteria, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * Same transaction wrapper as the logon-name variant, but for current users matched by
     * surname; the criteria string is passed on unchanged.
     */
    public RecordBlock findCurrentUserDetailsBySurname(PrimaryKey storeKey, String criteria, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           // The extra ITransactionContext argument selects the context overload, so this call
           // does not recurse into itself.
           recordBlock = this.findCurrentUserDetailsBySurname(tc, storeKey, criteria, offset, pageSize);
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           // Both overloads use this same message, so the stack trace rather than the text shows
           // whether the wrapper or the inner call failed.
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              // Also reached when the DAO call failed and a BOException is already propagating; a
              // rollback error at that point is logged and does not replace it.
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * Context-bound surname lookup for current users; like its siblings it leaves begin, commit
     * and rollback entirely to the caller.
     */
    public RecordBlock findCurrentUserDetailsBySurname(ITransactionContext tc, PrimaryKey storeKey, String criteria,
        int offset, int pageSize) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            // The caller's context is handed to fetchCurrentEmployeesBySurname together with the
            // unchanged criteria and paging values.
            recordBlock = dao.fetchCurrentEmployeesBySurname(tc, storeKey, criteria, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * Current users matched by role, wrapped in a transaction of its own; it differs from the
     * other current-user wrappers only in the overload it calls.
     */
    public RecordBlock findCurrentUserDetailsByRole(PrimaryKey storeKey, String criteria, int offset, int pageSize)
        throws BOException,  RemoteException {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           recordBlock =
            this.findCurrentUserDetailsByRole(tc, storeKey, criteria, offset, pageSize);
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * Role lookup for current users inside the caller's transaction. A failure is logged and
     * rethrown but leaves the context untouched, so rolling back is up to the caller.
     */
    public RecordBlock findCurrentUserDetailsByRole(ITransactionContext tc, PrimaryKey storeKey, String criteria,
        int offset, int pageSize) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            // The role criteria and paging values pass straight to fetchCurrentEmployeesByRole.
            recordBlock = dao.fetchCurrentEmployeesByRole(tc, storeKey, criteria, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * Transaction wrapper for the all-users query by logon name. Unlike the current and ex
     * variants it takes no criteria, so only storeKey, offset and pageSize are handed down.
     */
    public RecordBlock findAllUserDetailsByLogonName(PrimaryKey storeKey, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           recordBlock = this.findAllUserDetailsByLogonName(tc, storeKey, offset, pageSize);
           // If commit throws, recordBlock already holds the fetched rows but is never returned,
           // because the catch throws instead.
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * Context-bound all-users query by logon name; apart from the context, storeKey and the paging
     * values are its only arguments.
     */
    public RecordBlock findAllUserDetailsByLogonName(ITransactionContext tc, PrimaryKey storeKey 
    , int offset, int pageSize)
        throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            // The DAO method takes no criteria either, matching this overload's signature.
            recordBlock = dao.fetchAllEmployeesByLoginName(tc, storeKey, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * Transaction wrapper for the all-users query by surname, with the same no-criteria signature
     * as the logon-name one.
     */
    public RecordBlock findAllUserDetailsBySurname(PrimaryKey storeKey, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           recordBlock = this.findAllUserDetailsBySurname(tc, storeKey, offset, pageSize);
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              // The null check matters because tc is still null when TransactionContextHome.create
              // itself throws.
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * All-users surname query inside the caller's context; failures surface as BOException with
     * the DAO exception as cause.
     */
    public RecordBlock findAllUserDetailsBySurname(ITransactionContext tc, PrimaryKey storeKey 
    , int offset, int pageSize)
        throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            recordBlock = dao.fetchAllEmployeesBySurname(tc, storeKey, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * All-users role query in its own transaction; it takes no criteria, so no role value is
     * passed down to the DAO.
     */
    public RecordBlock findAllUserDetailsByRole(PrimaryKey storeKey, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           recordBlock = this.findAllUserDetailsByRole(tc, storeKey, offset, pageSize);
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * Context-bound all-users role query; it returns the DAO's RecordBlock without inspecting it.
     */
    public RecordBlock findAllUserDetailsByRole(ITransactionContext tc, PrimaryKey storeKey 
    , int offset, int pageSize)
        throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            recordBlock = dao.fetchAllEmployeesByRole(tc, storeKey, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * Transaction wrapper for ex users matched by logon name; it mirrors the current-user wrapper
     * except for the overload it reaches.
     */
    public RecordBlock findExUserDetailsByLogonName(PrimaryKey storeKey, String criteria, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           recordBlock =
            this.findExUserDetailsByLogonName(tc, storeKey, criteria, offset, pageSize);
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * Ex-user logon-name query inside the caller's context, delegating to
     * fetchExEmployeesByLoginName with the criteria unchanged.
     */
    public RecordBlock findExUserDetailsByLogonName(ITransactionContext tc, PrimaryKey storeKey, String criteria,
        int offset, int pageSize) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            recordBlock = dao.fetchExEmployeesByLoginName(tc, storeKey, criteria, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * Transaction wrapper for ex users matched by surname; the criteria string is forwarded as
     * given.
     */
    public RecordBlock findExUserDetailsBySurname(PrimaryKey storeKey, String criteria, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           recordBlock =
            this.findExUserDetailsBySurname(tc, storeKey, criteria, offset, pageSize);
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * Ex-user surname query bound to the caller's context; begin and commit remain the caller's
     * job.
     */
    public RecordBlock findExUserDetailsBySurname(ITransactionContext tc, PrimaryKey storeKey, String criteria,
        int offset, int pageSize) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            recordBlock = dao.fetchExEmployeesBySurname(tc, storeKey, criteria, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        return recordBlock;
    }
    
    /**
     * Transaction wrapper for ex users matched by role; it has the same error handling and
     * rollback path as every other wrapper here.
     */
    public RecordBlock findExUserDetailsByRole(PrimaryKey storeKey, String criteria, int offset, int pageSize)
        throws BOException,  RemoteException
    {
        RecordBlock recordBlock = null;

        ITransactionContext tc = null;
        try {
           tc = TransactionContextHome.create(this);
           tc.begin(getClass().getName());
           recordBlock =
            this.findExUserDetailsByRole(tc, storeKey, criteria, offset, pageSize);
           tc.commit();
        }
        catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsDAO", ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsDAO", ce);
        }
        catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer", de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        finally {
           // Safety Belt  ( if tc.commit() throws an exception execution will continue here )
           try {
              if(tc != null) { tc.rollback(); }
           }
           catch(PersistenceException pe) {
              log.error("Error attempting to rollback after earlier error", pe);
           }
        }

        return recordBlock;
    }
    
    /**
     * Ex-user role query inside the caller's context, creating its own DAO as the other context
     * overloads do.
     */
    public RecordBlock findExUserDetailsByRole(ITransactionContext tc, PrimaryKey storeKey, String criteria,
        int offset, int pageSize) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;

        try {
            IUserDetailsReportDAO dao = (IUserDetailsReportDAO) UserDetailsReportDAOHome.create();
            recordBlock = dao.fetchExEmployeesByRole(tc, storeKey, criteria, offset, pageSize); 
        } catch(PersistenceConfigException ce) {
           if(log.isErrorEnabled()) {
              log.error("Could not get an instance of IUserDetailsReportDAO" , ce);
           }
           throw new BOException("Could not get an instance of IUserDetailsReportDAO" , ce);
        } catch(PersistenceException de) {
           if(log.isErrorEnabled()) {
              log.error("Could not find UserDetails due to an error in the persistence layer" , de);
           }
           throw new BOException("Could not find UserDetails due to an error in the persistence layer", de);
        }
        // Returned only when the DAO call completed; the self-contained wrapper holds it until its
        // commit and rollback have run.
        return recordBlock;
    }
    
    
    
}
