package com.cytelin.v21.star.domain.accesspoint;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDAOHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTOHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDAOHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;
import com.cytelin.v21.star.persistence.accesspoint.IAccessPointDAO;
import com.cytelin.v21.star.persistence.accesspoint.IAccessPointRoleLinkDAO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkMiniDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkMiniDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * The implementation of the IAccessPoint business object.
 */
public class AccessPoint
    extends DataBusinessObject
    implements IAccessPoint 
{
    /**
     * Constructs the object.
     * 
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    protected AccessPoint()
        throws BOException, RemoteException
    {
        super();
    }

    /**
     * Returns the data access object associated with this business 
     * object.
     * 
     * @return the access point DAO, never null.
     * @throws PersistenceConfigException if an error occurs.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return AccessPointDAOHome.create();
    }

    /**
     * Returns the access point data transfer object with the given unique
     * access point token.
     * 
     * @param token The unique access point token.
     * @return The access point data transfer object.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    public AccessPointDTO findByToken(String token)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        AccessPointDTO dto = null;

        try {
            // The finally block rolls back whenever a context was created, even after a successful
            // commit. A failed rollback is only logged, so it does not replace the thrown
            // BOException or the returned result.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IAccessPointDAO dao = AccessPointDAOHome.create();
            // Whatever the DAO returns for an unknown token is passed back unchanged.
            dto = dao.fetchByToken(transactionContext, token);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IAccessPointDAO", ce);
            }

            // Both persistence failures are logged and then rethrown as BOException with the cause
            // attached.
            throw new BOException("Could not get an instance of " 
                                  + "IAccessPointDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by access point token due to an " 
                          + "error in the persistence layer", de);
            }

            throw new BOException("Could not find by access point token "
                                  + "due to an error in the persistence layer",
                                  de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier "
                          + "error", pe2);
            }
        }

        return dto;
    }

    /**
     * Searches for access points with a given type of matching against the
     * access point token or description.
     * 
     * @param tokenOrDescription The target access point token or description.
     * @param type The text matching type.
     * @param startRecord The one-based index of the first record to return.
     * @param blockSize The number of records to return. -1 means return all.
     * @return The RecordBlock of AccessPointDTOs that matched the search
     *         criteria.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    public RecordBlock searchByTokenOrDescription(String tokenOrDescription, 
                                                 int type,
                                                 int startRecord, 
                                                 int blockSize)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IAccessPointDAO dao = AccessPointDAOHome.create();
            // The same text and match type are applied to both the token and the description.
            rb = dao.searchByTokenOrDescription(transactionContext, 
                                                tokenOrDescription,
                                                type,
                                                tokenOrDescription,
                                                type,
                                                startRecord,
                                                blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IAccessPointDAO", ce);
            }

            throw new BOException("Could not get an instance of " 
                                  + "IAccessPointDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not search by access point token due to an " 
                          + "error in the persistence layer", de);
            }

            throw new BOException("Could not search by access point token "
                                  + "due to an error in the persistence layer",
                                  de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier "
                          + "error", pe2);
            }
        }

        return rb;
    }

    /**
     * Loads the permissions for the given access point set and the given user
     * and returns them within a Hashtable of:
     * <ul>
     *   <li>accessPointSet/defaultAccessPoint</li>
     *   <li>accessPointSet/accessPoint1</li>
     *   <li>accessPointSet/accessPoint2</li>
     *   <li>accessPointSet/accessPointXXXX</li>
     * </ul>
     * 
     * @param accessPointSet The name of the access point set for which the
     *        permissions should be loaded.
     * @param user The logon for whom the permissions should be loaded for the
     *        given access point set.
     * @return A Hashtable with 0 or more entries; each entry is of the format
     *         accessPointSet/defaultAccessPoint or
     *         accessPointSet/accessPoint.
     * @throws BOException See general platform documentation.
     * @throws RemoteException See general platform documentation.
     */
    public Hashtable loadPermissions(String accessPointSet, LogonDTO user)
        throws BOException, RemoteException
    {
        // The user must not be null; it is read here only when debug is on, but it is always read
        // below.
        if (log.isDebugEnabled()) {
            log.debug("user=" + user.getLogonName()
                    + " accessPointSet=" + accessPointSet
                    + " start=" + Dates.now());
        }
        
        // The scope of the try is to ensure that the transactionContext is 
        // rolled back, whatever happens.
        ITransactionContext transactionContext = null;
        
        try {
            // Start from scratch.
            AccessPermission defaultPermission = null; 
            // This stays null until some role has a link to the default access point, and it is
            // never reset between roles.
            AccessPermission nextPermission = null;
            {
                // This is the template for the first entry of each new access point: all four
                // rights are false, and the token equals the set name.
                defaultPermission = new AccessPermission(
                        user.getLogonName(),
                        accessPointSet,
                        accessPointSet,
                        false,
                        false,
                        false,
                        false);
            }
            // Each link is stored under set.token, the key AccessPermissions reads; the default
            // access point under set.set. For example, set pos stores its default under pos.pos.
            Hashtable permissions = new Hashtable();

            // Start a transaction.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            
            // get the roles for this user.
            RecordBlock roles = 
                UserRoleLinkMiniDAOHome.create().fetchByUserId(
                        transactionContext,
                        user.getPrimaryKey(),
                        1,
                        -1);
            // Rights are merged across all of the user's roles, so a right granted by any role is
            // kept.
            Iterator roleIterator = roles.getRecords().iterator();
            while (roleIterator.hasNext()) {
                // Get each role for this user.
                UserRoleLinkMiniDTO role = 
                    (UserRoleLinkMiniDTO)roleIterator.next();
                if (log.isDebugEnabled()) {
                    log.debug("role=" + role);
                }
                
                // For the new role, get the access point role links.
                IAccessPointRoleLinkDAO accessPointRoleLinkDao = 
                    AccessPointRoleLinkDAOHome.create();
                RecordBlock links = 
                    accessPointRoleLinkDao.fetchByAccessPointSetNameAndRoleId(
                            transactionContext,
                            role.getRoleId(),
                            accessPointSet,
                            1,
                            -1);
                Iterator linksIterator = links.getRecords().iterator();
                while (linksIterator.hasNext()) {
                    // Get each access point role.
                    AccessPointRoleLinkDTO link = 
                        (AccessPointRoleLinkDTO)linksIterator.next();
                    if (log.isDebugEnabled()) {
                        log.debug("link=" + link);
                    }
                    
                    // Is the default access point?
                    boolean isDefaultAccessPoint = 
                        link.getAccessPointToken().equals(accessPointSet);
                    
                    // Get the current permission
                    AccessPermission permission1 = 
                        (AccessPermission)permissions.get(
                                isDefaultAccessPoint
                                    ? accessPointSet + "." + accessPointSet
                                    : accessPointSet + "." + link.getAccessPointToken());
                    if (log.isDebugEnabled()) {
                        log.debug("permission1=" + permission1);
                    }
                    // Once an earlier role has defined the default, a new entry starts from a copy
                    // of the current template, not from all rights false.
                    if (permission1 == null) {
                        // The first link for the new access point; 
                        // so set a default permission.
                        permission1 = (AccessPermission)defaultPermission.clone();
                        if (isDefaultAccessPoint) {
                            permissions.put(
                                accessPointSet + "." + accessPointSet,
                                permission1);
                        }
                        else {
                            permissions.put(
                                accessPointSet + "." + link.getAccessPointToken(),
                                permission1);
                        }
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("permission=" + permission1);
                    }
                    
                    // Add this permission to the permissions already held.
                    permission1.setCreate(
                            permission1.getCreate() || link.getCreate());
                    permission1.setRead(
                            permission1.getRead() || link.getRead());
                    permission1.setUpdate(
                            permission1.getUpdate() || link.getUpdate());
                    permission1.setDelete(
                            permission1.getDelete() || link.getDelete());
                    
                    // Note the default permission...
                    if (isDefaultAccessPoint) {
                        // The copy is taken after merging, so later changes to the default entry
                        // do not alter the template.
                        nextPermission = (AccessPermission)permission1.clone();
                        if (log.isDebugEnabled()) {
                            log.debug("nextDefaultPermission=" + nextPermission);
                        }                       
                    }
                }

                // Permissions backtrack to last pass for new role.
                if (nextPermission != null) {
                    defaultPermission = nextPermission;
                    if (log.isDebugEnabled()) {
                        log.debug("defaultPermission=" + defaultPermission);
                    }                       
                }
            }
        
            // The commit is followed by the finally rollback on this path as well.
            transactionContext.commit();
            if (log.isDebugEnabled()) {
                log.debug("end=" + Dates.now());
            }
            return permissions;
        }
        catch(PersistenceConfigException ce) {
            // Unlike the finder methods, these failures are wrapped here without being logged.
            throw new BOException(
                    "Could not get an instance of IAccessPointDAO", ce);
        }
        catch (PersistenceException de) {
            throw new BOException(
                    "Could not search by access point token due to an error " +
                    "in the persistence layer", de);
        }
        finally {
            // Always rollback the transaction; there should be no need to
            // change anything when loading permissions.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", 
                        pe2);
            }
        }
    }
    
    /**
     * Returns the access permission for the given access point within the
     * given access point set, with all permissions denied.
     *  
     * @param user The user name who is responsible for the access point.
     * @param accessPointSet The name of the access point set to which this
     *        access point belongs.
     * @param accessPoint The name of the access point.
     * @return An AccessPermission representing the permissions.
     * @throws BOException See general platform documentation.
     * @throws RemoteException See general platform documentation.
     */
    public AccessPermission createAccessPoint(String user,
                                              String accessPointSet,
                                              String accessPoint)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        
        // This only builds the permission; nothing is read or written. For example, set till and
        // point void give token till.void with all rights false.
        try {
            // Sort out the access point token.
            String token = accessPointSet + "." + accessPoint;
            
            // Default all permissions to no.
            boolean delete = false;
            boolean update = false;
            boolean read = false;
            boolean create = false;

            return new AccessPermission(user, accessPointSet, token,
                                        create, read, update, delete);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", 
                        pe2);
            }
        }
    }
    
    /**
     * Creates the access point for the given token within the given access
     * point set if it does not exist and this is allowed, then creates any
     * missing access point role links for all roles if this is allowed.
     * 
     * @param transactionContext The transactionContext to use.
     * @param accessPointSetDto The access point set.
     * @param accessPointToken The name of the access point token.
     * @param isDefault True if the access point token represents the default
     *        access point token; false otherwise.
     * @return True if the access point role links were processed; false
     *         otherwise.
     * @throws PersistenceException
     * @throws PersistenceConfigException
     */
    protected boolean createAccessPoint(
                    ITransactionContext transactionContext,
                    AccessPointSetDTO accessPointSetDto,
                    String accessPointToken,
                    boolean isDefault)
        throws PersistenceException, PersistenceConfigException
    {
        // This runs inside the caller's transaction and neither commits nor rolls back.
        boolean linksCreated = false;
        
        IAccessPointDAO accessPointDao = AccessPointDAOHome.create();
        AccessPointDTO accessPointDto = 
            accessPointDao.fetchByTokenWithinAccessPointSet(
                    transactionContext, 
                    accessPointToken,
                    accessPointSetDto.getPrimaryKey());
        
        // Creation needs the config flag createAccessPoints.defaultAccessPoint or
        // createAccessPoints.accessPoint, set globally or for this set. If creation is not
        // allowed, a missing access point stays missing and the method returns false.
        if (accessPointDto == null 
                && allowed(
                		"createAccessPoints",
                		accessPointSetDto.getName(), 
                		(isDefault
                		    ? "defaultAccessPoint"
                		    : "accessPoint"))) {
            accessPointDto = AccessPointDTOHome.create();
            accessPointDto.setToken(accessPointToken);
            accessPointDto.setDescription("to do");
            accessPointDto.setAccessPointSet(
                    accessPointSetDto.getPrimaryKey());
            accessPointDto.setAction(3);
            // The result of create replaces the local DTO, and its key is the one the links below
            // use.
            accessPointDto = 
                (AccessPointDTO)accessPointDao.create(
                    transactionContext, 
                    accessPointDto);
            
            if (log.isDebugEnabled()) {
                log.debug(accessPointDto + "");
            }
        }
        
        // Now act on the access point.
        if (accessPointDto != null 
                && allowed(
                		"createAccessPoints",
                		accessPointSetDto.getName(), 
                		(isDefault
                			? "defaultAccessPointRoleLinks"
                			: "accessPointRoleLinks"))) {
            // Get the access point role link DAO.
            IAccessPointRoleLinkDAO accessPointRoleLinkDao = 
                AccessPointRoleLinkDAOHome.create();

            // Get all the roles.
            RecordBlock roles =
                UserRoleDAOHome.create().fetchAll(transactionContext, 1, -1);
            // This is reached only when the access point exists and the matching RoleLinks flag
            // allows it. Every role is fetched, without paging.
            Iterator roleIterator = roles.getRecords().iterator();
            while (roleIterator.hasNext()) {
                UserRoleDTO role = (UserRoleDTO)roleIterator.next();

                // Read the access point role link to be sure...
                AccessPointRoleLinkDTO accessPointRoleLinkDto = 
                    accessPointRoleLinkDao.fetchByAccessPointIdAndRoleId(
                            transactionContext,
                            role.getPrimaryKey(),
                            accessPointDto.getPrimaryKey());
                
                // Existing links are left unchanged; only missing ones are created, with all four
                // rights granted.
                if (accessPointRoleLinkDto == null) {
                    // Create all permissions.
                    accessPointRoleLinkDto = 
                        AccessPointRoleLinkDTOHome.create();
                    accessPointRoleLinkDto.setAccessPointId(
                            accessPointDto.getPrimaryKey());
                    accessPointRoleLinkDto.setRoleId(
                            role.getPrimaryKey());
                    accessPointRoleLinkDto.setCreate(true);
                    accessPointRoleLinkDto.setRead(true);
                    accessPointRoleLinkDto.setUpdate(true);
                    accessPointRoleLinkDto.setDelete(true);
                    accessPointRoleLinkDto = 
                        (AccessPointRoleLinkDTO)accessPointRoleLinkDao.create(
                                transactionContext,
                                accessPointRoleLinkDto);

                    if (log.isDebugEnabled()) {
                        log.debug(accessPointRoleLinkDto + "");
                    }
                }
            }
            
            // True means the link step ran, even if every link already existed and nothing was
            // created.
            linksCreated = true;
        }
        
        return linksCreated;
    }
    
    /**
     * Returns true if the configuration allows creating/updating accessPoints
     * for the given access point set and the given access point.
     * 
     * @param prefix The prefix for the allowed string; usually a method name.
     * @param accessPointSet The access point set.
     * @param suffix The suffix for the allowed string; usually a parameter
     *        name.
     * @return True if allowed. 
     */
    protected boolean allowed(String prefix,
    		                  String accessPointSet,
    		                  String suffix)
    {
    	// The global key is checked first, then the set-specific one, and either being true
    	// allows. For example, prefix createAccessPoints, set pos and suffix accessPoint check
    	// createAccessPoints.accessPoint and then createAccessPoints.pos.accessPoint.
    	return allowed(prefix + "." + suffix)
    	       || allowed(prefix + "." + accessPointSet + "." + suffix);
    }

    /**
     * Returns true if the configuration allows creating/updating the given 
     * string. 
     * 
     * @param string The string that is to be tested to see if it is allowed.
     * @return True if allowed.
     */
    protected boolean allowed(String string)
    {
        boolean allowed = false;
        try {
            // A missing key reads as false.
            allowed = 
                ConfigManager.getInstance().getConfiguration().getBoolean(
                		string,
                        false);
            if (log.isDebugEnabled()) {
                log.debug("string=" + string + " allowed=" + allowed);
            }
        }
        catch(ConfigException ce) {
            // A configuration failure is logged and treated as not allowed.
            log.error("", ce);
        }
        return allowed;
    }
    
    /**
     * Finds the access point for the specified role.
     * 
     * @param roleID The PrimaryKey of the role.
     * @param startRecord The one-based index of the first record to return.
     * @param blockSize The number of records to return. -1 means return all.
     * @return The RecordBlock of AccessPointDTOs that matched the search
     *         criteria.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
    */
    public RecordBlock findByRole (PrimaryKey roleID,
                                   int startRecord,
                                   int blockSize)
       throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IAccessPointDAO dao = AccessPointDAOHome.create();
            // Transaction handling is the same as in findByToken: commit, then the finally
            // rollback on every path.
            rb = dao.fetchByRole(
                   transactionContext, 
                   roleID, 
                   startRecord,
                   blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IAccessPointDAO", ce);
            }
            throw new BOException("Could not get an instance of " 
                                  + "IAccessPointDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not search by role due to an " 
                          + "error in the persistence layer", de);
            }
            throw new BOException("Could not search by role "
                                  + "due to an error in the persistence layer",
                                  de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier "
                          + "error", pe2);
            }
        }
        
        return rb;
    }
}
