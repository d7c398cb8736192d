/*
 * Implements the role business object: it looks up roles by code or name and lists users linked to
 * a role or outside it. Every method follows one pattern. It creates a transaction context bound
 * to this object, begins it, calls one DAO and commits, then rolls back in a finally block on any
 * exit, logging rollback errors. Role queries go to the role DAO, link queries to the user-role
 * link DAO, and not-in-role queries to the application-user DAO, each obtained fresh per call.
 * Persistence and DAO-lookup failures become a BOException with the cause attached.
 */
package com.cytelin.v21.star.domain.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDAOHome;
import com.cytelin.v21.star.persistence.role.IRoleDAO;
import com.cytelin.v21.star.persistence.role.RoleDAOHome;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.rmi.RemoteException;

public class Role extends DataBusinessObject implements IRole {
    /**
     * Protected, so outside this package only subclasses can construct it; RoleHome in the same
     * package uses it.
     */
    protected Role() throws BOException, RemoteException {
    }

    /**
     * Hook for the DataBusinessObject base; the query methods below obtain their DAOs directly
     * instead.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return RoleDAOHome.create();
    }

    /**
     * The code is passed as given, so unlike searchByCode a null code is not turned into an empty
     * string.
     */
    public RoleDTO fetchByCode(String code)
         throws BOException, RemoteException {

         ITransactionContext transactionContext = null;
         RoleDTO returnRoleDTO = null;
         try {
             // Created inside the try, so a failure leaves transactionContext null and the finally
             // block skips rollback.
             transactionContext = TransactionContextHome.create(this);
             transactionContext.begin(this.getClass().getName());
             IRoleDAO dao = RoleDAOHome.create();
             returnRoleDTO = dao.fetchByCode(transactionContext, code);
             // A PersistenceException from commit discards the fetched role and surfaces as a
             // BOException.
             transactionContext.commit();  
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IRoleDAO", ce);
             }                        
             throw new BOException("Could not get an instance of IRoleDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not find by role code due to an error in the persistence layer", de);
             }                        
             throw new BOException("Could not find by role code due to an error in the persistence layer", de);
         }       
         finally {
             try {
                 if (transactionContext != null) {
                     // Called on every exit once a context exists, after a successful commit too.
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 // Swallowing this keeps the earlier BOException, or the successful result, as the
                 // method's outcome.
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }     
         // Returns whatever the DAO returned, possibly null; the interface documents null for an
         // unknown code.
         return returnRoleDTO;    
    }

    public RecordBlock searchByCode(String code, int searchType, int startRecord, int blockSize) 
         throws BOException, RemoteException {
        // A null code becomes the empty string before it reaches the DAO; for example
        // searchByCode(null, t, 1, 20) queries with code "" and the same search type and paging.
        if (code == null)
            code = ""; 
         ITransactionContext transactionContext = null;
         RecordBlock returnRecordBlock = null;
         try {
             transactionContext = TransactionContextHome.create(this);
             // begin receives the concrete class name, so a subclass of Role would begin under its
             // own name.
             transactionContext.begin(this.getClass().getName());
             IRoleDAO dao = RoleDAOHome.create();
             // Search type, startRecord and blockSize pass through unchanged; the role DAO decides
             // what they mean.
             returnRecordBlock = dao.searchByCode(transactionContext, code, searchType, startRecord, blockSize);
             transactionContext.commit();  
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IRoleDAO", ce);
             }                        
             // The role DAO could not be obtained; the original exception is kept as the cause.
             throw new BOException("Could not get an instance of IRoleDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not search by access point token due to an error in the persistence layer", de);
             }                        
             // Every PersistenceException from the calls above ends here; RemoteException and
             // unchecked exceptions are not caught and leave after the finally block.
             throw new BOException("Could not search by access point token due to an error in the persistence layer", de);
         }       
         finally {
             try {
                 if (transactionContext != null) {
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }     
        return returnRecordBlock;
    }

    /**
     * Looks up user-role links for roleId by passing the login name, first name, initials and
     * surname criteria, each with its own search type, to the user-role link DAO.
     */
    public RecordBlock searchByLoginNameOrPersonWithinUserRoleLink(
            PrimaryKey roleId,
            String loginName,
            int searchTypeLoginName,
            String firstName,
            int searchTypeFirstName,
            String initials,
            int searchTypeInitials,
            String surname,
            int searchTypeSurname,
            int startRecord,
            int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock userLinks = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // The DAO takes roleId after the name criteria, not first as in this method's
            // signature; keep the argument order in step if either signature changes.
            userLinks = UserRoleLinkDAOHome.create().searchByLoginNameOrPersonWithinUserRoleLink(transactionContext,
                                                                                                 loginName,
                                                                                                 searchTypeLoginName,
                                                                                                 firstName,
                                                                                                 searchTypeFirstName,
                                                                                                 initials,
                                                                                                 searchTypeInitials,
                                                                                                 surname,
                                                                                                 searchTypeSurname,
                                                                                                 roleId,
                                                                                                 startRecord,
                                                                                                 blockSize);
            
            // Commit comes only after the DAO returns, so a failed query is rolled back by the
            // finally block instead of committed.
            transactionContext.commit();


        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IRoleDAO", ce);
            }
            throw new BOException("Could not get an instance of IRoleDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by role code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by role code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        // Null only when the DAO returned null; failures throw instead.
        return userLinks;

    }

    /**
     * Mirrors the link search above, but sends the same criteria to the application-user DAO's
     * searchUserNotInRole instead of the link DAO.
     */
    public RecordBlock searchUserNotInRole(
            PrimaryKey roleId,
            String loginName,
            int searchTypeLoginName,
            String firstName,
            int searchTypeFirstName,
            String initials,
            int searchTypeInitials,
            String surname,
            int searchTypeSurname,
            int startRecord,
            int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock userLinks = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // As in the link search, roleId is passed after the name criteria.
            userLinks = ApplicationUserDAOHome.create().searchUserNotInRole(transactionContext,
                                                                            loginName,
                                                                            searchTypeLoginName,
                                                                            firstName,
                                                                            searchTypeFirstName,
                                                                            initials,
                                                                            searchTypeInitials,
                                                                            surname,
                                                                            searchTypeSurname,
                                                                            roleId,
                                                                            startRecord,
                                                                            blockSize);
            
            transactionContext.commit();


        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IRoleDAO", ce);
            }
            throw new BOException("Could not get an instance of IRoleDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by role code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by role code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return userLinks;

    }

    /**
     * Reads from the user-role link DAO, not the role DAO, so the block holds link rows for
     * roleId.
     */
    public RecordBlock fetchByRoleId(PrimaryKey roleId, int startRecord, int blockSize) 
         throws BOException, RemoteException {

         ITransactionContext transactionContext = null;
         RecordBlock userLinks = null;
         try {                
             transactionContext = TransactionContextHome.create(this);
             transactionContext.begin(this.getClass().getName());
             
             // Always fetches every link of the role, whatever paging was asked for
             userLinks = UserRoleLinkDAOHome.create().fetchByRoleId(transactionContext, roleId, 1, -1);
             transactionContext.commit();                     
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IRoleDAO", ce);
             }                        
                 
             throw new BOException("Could not get an instance of IRoleDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not find by role code due to an error in the persistence layer", de);
             }                        
             throw new BOException("Could not find by role code due to an error in the persistence layer", de);
         }       
         finally {
             try {  
                 if (transactionContext != null) {
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }           
         return userLinks; 
    }

    
    /**
     * Declares PersistenceException rather than RemoteException, as IRole does, yet persistence
     * errors inside are still wrapped in BOException.
     */
    public RecordBlock searchByCodeName(String code, int codeSearchType, String name, int nameSearchType, int startRecord, int blockSize) 
         throws BOException, PersistenceException {
             
        // Both criteria are normalised the same way, null to empty string; for example (null, t1,
        // "Admin", t2) reaches the DAO as ("", t1, "Admin", t2).
        if (code == null)
            code = "";
        if (name == null)
            name = "";            
             
         ITransactionContext transactionContext = null;
         RecordBlock returnRecordBlock = null;
         try {                
             transactionContext = TransactionContextHome.create(this);
             transactionContext.begin(this.getClass().getName());
             IRoleDAO dao = RoleDAOHome.create();
             // Each criterion carries its own search type, and paging passes through unchanged.
             returnRecordBlock = dao.searchByCodeName(transactionContext, code, codeSearchType, name, nameSearchType, startRecord, blockSize);
             transactionContext.commit();                     
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IRoleDAO", ce);
             }                        
                 
             throw new BOException("Could not get an instance of IRoleDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not find by role code due to an error in the persistence layer", de);
             }                        
             throw new BOException("Could not find by role code due to an error in the persistence layer", de);
         }       
         finally {
             try {  
                 if (transactionContext != null) {
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }           
         return returnRecordBlock; 
    }

    /**
     * Reads users through the application-user DAO rather than the role DAO, with roleId as the
     * only criterion sent.
     */
    public RecordBlock fetchNotInRole(PrimaryKey roleId, int searchType, int startRecord, int blockSize)
         throws BOException, RemoteException {
         
         ITransactionContext transactionContext = null;
         RecordBlock users = null;
         try {                
             transactionContext = TransactionContextHome.create(this);
             transactionContext.begin(this.getClass().getName());
             
             // Always fetches every user outside the role, whatever paging was asked for
             users = ApplicationUserDAOHome.create().fetchNotInRole(transactionContext, roleId, 1, -1);
             // Commit follows the fetch; a commit failure discards the user list and raises a
             // BOException.
             transactionContext.commit();                     
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IRoleDAO", ce);
             }                        
                 
             throw new BOException("Could not get an instance of IRoleDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not find by role code due to an error in the persistence layer", de);
             }                        
             throw new BOException("Could not find by role code due to an error in the persistence layer", de);
         }       
         finally {
             try {  
                 if (transactionContext != null) {
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }           
         // A non-null result comes only from a committed transaction; each failure path throws
         // before reaching here.
         return users; 

    }

}
