package com.cytelin.v21.star.maintenance.service.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.accesspoint.AccessPointHome;
import com.cytelin.v21.star.domain.accesspoint.IAccessPoint;
import com.cytelin.v21.star.domain.accesspointrolelink.AccessPointRoleLinkHome;
import com.cytelin.v21.star.domain.accesspointrolelink.IAccessPointRoleLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Each method gets its domain object from a Home class on every call and delegates to it, so this
 * service holds no per-call state. The save and delete overloads all go through the role link
 * domain object, whichever DTO type they receive.
 */
public class AccessPointRoleLinkService extends BusinessObject implements IAccessPointRoleLinkService {
    /**
     * Protected, so code outside this package and its subclasses cannot construct it directly.
     * AccessPointRoleLinkServiceHome is the shown way to obtain an instance.
     */
    protected AccessPointRoleLinkService() throws BOException, RemoteException {
        super();
    }
    /** @see IAccessPointRoleLink#save(AccessPointSetDTO);
      */
    public void save(AccessPointSetDTO dto) throws BOException, RemoteException {
        // Failures are logged here and then rethrown unchanged, so callers see the original
        // exception type and message. A caller that also logs will record the failure twice.
        try {
            // The domain object is obtained inside the try block, so a failure to create it is
            // logged the same way as a failure to save.
            IAccessPointRoleLink accessPointSet = AccessPointRoleLinkHome.create();
            accessPointSet.save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointSet", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointSet", re);
            }
            throw re;
        }
    }
    /** @see IAccessPointRoleLink#save(AccessPointDTO);
      */
    public void save(AccessPointDTO dto) throws BOException, RemoteException {
        try {
            IAccessPointRoleLink accessPoint = AccessPointRoleLinkHome.create();
            accessPoint.save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPoint", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPoint", re);
            }
            throw re;
        }
    }
    /** @see IAccessPointRoleLink#save(AccessPointRoleLinkDTO);
      */
    public void save(AccessPointRoleLinkDTO dto) throws BOException, RemoteException {
        try {
            IAccessPointRoleLink accessPointRoleLink = AccessPointRoleLinkHome.create();
            accessPointRoleLink.save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointRoleLink", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointRoleLink", re);
            }
            throw re;
        }
    }
    /** @see IAccessPointRoleLink#delete(AccessPointSetDTO)
      */
    public void delete(AccessPointSetDTO dto) throws BOException, RemoteException {
        // The DTO is concatenated only when debug is enabled, so its toString() runs only then. A
        // null DTO prints as "dto=null".
        if (log.isDebugEnabled()) {
            log.debug("dto=" + dto);
        }
        try {
            IAccessPointRoleLink accessPointSet = AccessPointRoleLinkHome.create();
            accessPointSet.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointSet", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointSet", re);
            }
            throw re;
        }
    }
    /** @see IAccessPointRoleLink#delete(AccessPointDTO)
      */
    public void delete(AccessPointDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug(" dto=" + dto);
        }
        try {
            IAccessPointRoleLink accessPoint = AccessPointRoleLinkHome.create();
            accessPoint.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPoint", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPoint", re);
            }
            throw re;
        }
    }
    /** @see IAccessPointRoleLink#delete(AccessPointRoleLinkDTO)
      */
    public void delete(AccessPointRoleLinkDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug(" dto=" + dto);
        }
        try {
            IAccessPointRoleLink accessPointRoleLink = AccessPointRoleLinkHome.create();
            accessPointRoleLink.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointRoleLink", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error saving AccessPointRoleLink", re);
            }
            throw re;
        }
    }
    /** @throws RemoteException,BOException * @see IAccessPointRoleLink#searchByNameAndDescription(String, int, String, int, int, int)
    */
    public RecordBlock searchByNameAndDescription(String name, int searchType, String description, int descSearchType, int startRecord, int blockSize) throws com.itellium.jack.bo.BOException, java.rmi.RemoteException {
    	// Unlike save and delete, this method wraps a BOException in a new one with the original
    	// as its cause. A RemoteException is still rethrown as is.
    	RecordBlock collection = null;
    	
        try {
            IAccessPointRoleLink accessPointSet = AccessPointRoleLinkHome.create();
            collection = accessPointSet.searchByNameAndDescription(name, searchType, description,  descSearchType, startRecord, blockSize);
        
            // With debug on, every record is cast to AccessPointSetDTO. Any other type causes a
            // ClassCastException, which neither catch block handles.
            if (log.isDebugEnabled()) {
                log.debug(" name: " + name + " searchType: " + searchType + " collection: " + collection.getSize());
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    AccessPointSetDTO dto = (AccessPointSetDTO)i.next();
                    log.debug("dto: " + dto);
                }
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error searching AccessPoint", boe);
            }
            // Callers see this generic message at the top level. The domain error is available
            // only through the cause.
            throw new BOException(" Error searching AccessPoint", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error searching AccessPoint", re);
            }
            throw re;
        }
        return collection;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#search(java.lang.String, int, int, int)
     */
    public RecordBlock search(String code, int searchType, int startRecord, int blockSize) throws BOException, RemoteException {
        return null;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public AccessPointSetDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        // There is no try/catch here, so exceptions propagate without being logged. A null lookup
        // result passes through the cast and is returned as null.
        AccessPointSetDTO accessPointSetDTO = null;
        IAccessPointRoleLink accessPoint = AccessPointRoleLinkHome.create();
        accessPointSetDTO = (AccessPointSetDTO)accessPoint.findByPrimaryKey(primaryKey);
        return accessPointSetDTO;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#find(java.lang.String)
     */
    public AccessPointRoleLinkDTO find(String code) throws BOException, RemoteException {
        return null;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#fetchByAccessPointPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    /**
     * Locate an AccessPoint based on primary key
     * @param primaryKey - id of AccessPoint instance to retrieve
     * @throws BOException
     * @throws RemoteException
     */
    public AccessPointDTO fetchByAccessPointPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException  {
        AccessPointDTO accessPointDTO = null;
        // This lookup goes to the access point domain object, not the role link one, so the result
        // is an AccessPointDTO.
        IAccessPoint accessPoint = AccessPointHome.create();
        accessPointDTO = (AccessPointDTO)accessPoint.findByPrimaryKey(primaryKey);
        return accessPointDTO;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#searchByTokenOrDescriptionWithinAccessPointSet(com.cytelin.v21.star.framework.persistence.PrimaryKey, java.lang.String, int, java.lang.String, int, int, int)
     */
    /**
     * Searches AccessPointRoleLink instances for string starts with for a token field or a description field
     * within an AccessPointSet
     * @param accessPointSet Primarykey associated with a <code>AccessPointSet</code>.
     * @param token token search parameter
     * @param tokenSearchType set of search criteria containing how the search was to be performed.
     * @param description description search parameter
     * @param descriptionSearchType
     * @param start first row to fetch  - used for pagination
     * @param blockSize Number of rows to fetch for a page
     * @return <code>RecordBlock</code> containing a collection of
     * AccessPointRoleLinkDTO
     * @throws BOException business object exceptions for a specific transaction.
     */
    public RecordBlock searchByTokenOrDescriptionWithinAccessPointSet(PrimaryKey accessPointSet, String token, int tokenSearchType, String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException {
        // This is pure delegation with no logging or wrapping, unlike the other search methods.
        return AccessPointRoleLinkHome.create().searchByTokenOrDescriptionWithinAccessPointSet(accessPointSet, token, tokenSearchType, description, descriptionSearchType, start, blockSize);
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#fetchByAccessPointIdAndRoleId(com.cytelin.v21.star.framework.persistence.PrimaryKey, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    /**
     * Looks up an <code>AccessPointRoleLink</code> using <code>roleId</code> as its primary key;
     * <code>accessPointId</code> is not used in the lookup.
     * @param roleId Primary key used for the lookup
     * @param accessPointId Primary key used to identify the <code>AccessPoint</code> instance
     * @return <code>AccessPointRoleLinkDTO</code> found.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public AccessPointRoleLinkDTO fetchByAccessPointIdAndRoleId(PrimaryKey roleId, PrimaryKey accessPointId) throws BOException, RemoteException {
        // The arguments are (roleId, accessPointId), the reverse of the order in the method name.
        // The call is compiled either way, so swapping them silently looks up the wrong key.
        AccessPointRoleLinkDTO accessPointRoleDTO = null;
        IAccessPointRoleLink accessPointRole = AccessPointRoleLinkHome.create();
        accessPointRoleDTO = (AccessPointRoleLinkDTO)accessPointRole.findByPrimaryKey(roleId);
        return accessPointRoleDTO;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#fetchByAccessPointSetNameAndRoleId(com.cytelin.v21.star.framework.persistence.PrimaryKey, java.lang.String, int, int)
     */
    /**
     * Searches for an <code>AccessPointRoleLink</code> for associated with a particular <code>AccessPointSet</code>
     * and a particular <code>Role</code>
     * @param accessPointSetName name of <code>AccessPointSet</code> instance to search for
     * @param roleId Primary key used to identify the <code>Role</code> instance
     * @param start first row to fetch  - used for pagination
     * @param blockSize Number of rows to fetch for a page
     * @return <code>RecordBlock</code> containing a collection of
     * <code>AccessPointRoleLinkDTO</code> found.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public RecordBlock fetchByAccessPointSetNameAndRoleId(PrimaryKey roleId, String accessPointSetName, int start, int blockSize) throws BOException, RemoteException {
        // roleId comes before the set name, the reverse of the method name. start and blockSize
        // are passed through unchanged to select the page.
        RecordBlock rb = null;
        IAccessPointRoleLink accessPointRole = AccessPointRoleLinkHome.create();
        rb = accessPointRole.fetchByAccessPointSetNameAndRoleId(roleId, accessPointSetName, start, blockSize);
        return rb;
    }
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.accesspointrolelink.IAccessPointRoleLinkService#searchByRoleCodeOrNameWithinAccessPoint(com.cytelin.v21.star.framework.persistence.PrimaryKey, java.lang.String, int, java.lang.String, int, int, int)
     */
    /**
     * Searches for <code>AccessPointRoleLinkDTO</code> instances associated with a particular <code>AccessPoint</code>
     * by role code or role name
     * @param accessPointId Primary key used to identify the <code>AccessPoint</code> instance
     * @param roleCode Code contained within an <code>Role</code>
     * @param roleCodeSearch set of search criteria containing how the search was to be performed.
     * @param roleName Description contained within an <code>Role</code>
     * @param roleNameSearch set of search criteria containing how the search was to be performed.
     * @param start first row to fetch  - used for pagination
     * @param blockSize Number of rows to fetch for a page
     * @return <code>RecordBlock</code> containing a collection of
     * <code>AccessPointRoleLinkDTO</code> found.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public RecordBlock searchByRoleCodeOrNameWithinAccessPoint(PrimaryKey accessPointId, String roleCode, int roleCodeSearch, String roleName, int roleNameSearch, int start, int blockSize) throws BOException, RemoteException {
        // This follows the same error handling as searchByNameAndDescription: a BOException is
        // wrapped and a RemoteException is rethrown unchanged.
        RecordBlock collection = null;
    	
        try {
            IAccessPointRoleLink accessPointRoleLink = AccessPointRoleLinkHome.create();
            collection = accessPointRoleLink.searchByRoleCodeOrNameWithinAccessPoint(accessPointId, roleCode, roleCodeSearch, roleName, roleNameSearch, start, blockSize);
        
            if (log.isDebugEnabled()) {
                // The size is appended directly after start with no separator, so start 0 and size
                // 25 log as "start: 025". roleCodeSearch is not logged.
                log.debug(" accessPointId: " + accessPointId + " roleCode: " + roleCode + " roleName: " + roleName + " roleNameSearch: " + roleNameSearch + " start: " + start + collection.getSize());
                 for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                     // Records are expected to be AccessPointRoleLinkDTO here. Any other type
                     // causes a ClassCastException when debug is on.
                     AccessPointRoleLinkDTO dto = (AccessPointRoleLinkDTO) i.next();
                     log.debug(" dto: " + dto);
                 }
                 }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error(" Error searching AccessPointRoleLink ", boe);
            }
            throw new BOException(" Error searching AccessPointRoleLink ", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error(" Error searching AccessPointRoleLink ", re);
            }
            throw re;
        }
        return collection;
    }
}
