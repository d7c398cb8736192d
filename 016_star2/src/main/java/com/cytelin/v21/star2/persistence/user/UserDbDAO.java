/*
 * Loads and saves application users through named SQL-map statements in the "User." namespace, and
 * writes the person data through a separate person DAO. Each lookup builds a parameter map and
 * passes it to one statement, so getByUsername, getByEmployeeCode and get differ only in which key
 * the map carries. save writes in a fixed order: the person row, then the user row, then the
 * organisation-permission links, then the role links. During the person step it swaps the user's
 * key, lcount and table name to the person values and then swaps them back, so one user object is
 * shared by both DAOs.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.person.IPersonDao;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.springframework.dao.DataAccessException;

public class UserDbDAO extends BaseFactoryAwareSqlMapClientDao implements IUserDAO {

    /**
     * Set through setPersonDAO; save calls it with no null check, so it must be set before any
     * save.
     */
    private IPersonDao personDAO;

    /**
     * Each statement id below is this prefix plus the statement name, e.g. GET is "User.get".
     */
    private static final String NAMESPACE = "User.";
    private static final String GET = NAMESPACE + "get";
    private static final String GET_ORG_PERMISSIONS = NAMESPACE + "getOrgPermissions";
    private static final String UPDATE_METHOD = NAMESPACE + "update";
    private static final String INSERT_METHOD = NAMESPACE + "insert";
    private static final String SEARCH_BY_USERNAME = NAMESPACE + "searchByUsername";
    private static final String SEARCH_BY_USERNAME_AND_STORE = NAMESPACE + "searchByUsernameAndStore";
    private static final String UPDATE_ORG_PERMISSION_METHOD = NAMESPACE + "updateAppOrguLink";
    private static final String INSERT_ORG_PERMISSION_METHOD = NAMESPACE + "insertAppOrguLink";
    private static final String DELETE_ORG_PERMISSION_METHOD = NAMESPACE + "deleteAppOrguLink";
    private static final String UPDATE_USER_ROLE_METHOD = NAMESPACE + "updateAppUserRoleLink";
    private static final String INSERT_USER_ROLE_METHOD = NAMESPACE + "insertAppUserRoleLink";
    private static final String DELETE_USER_ROLE_METHOD = NAMESPACE + "deleteAppUserRoleLink";
    private static final String GET_ALL_USERS = NAMESPACE + "getAllUsers";

    /**
     * All three single-user lookups run the same GET statement; only the map key ("username",
     * "employeeCode" or "primaryKey") tells the mapped statement which value to match.
     */
    public IUser getByUsername(String username) throws DataAccessException {
        HashMap properties = new HashMap();
        properties.put("username", username);
        return (IUser) queryForObject(GET, properties);
    }

    public IUser getByEmployeeCode(String employeeCode) throws DataAccessException {
        HashMap properties = new HashMap();
        properties.put("employeeCode", employeeCode);
        return (IUser) queryForObject(GET, properties);
    }

    public IUser get(PrimaryKey primaryKey) throws DataAccessException {
        HashMap properties = new HashMap();
        properties.put("primaryKey", primaryKey);
        return (IUser) queryForObject(GET, properties);
    }

    /**
     * The user object itself is the statement parameter, not a map.
     */
    public Collection getOrgPermissions(IUser user) throws DataAccessException {
        return queryForList(GET_ORG_PERMISSIONS, user);
    }

    public Collection searchByUsername(IOrganisationalUnitPI organisation, String search, int searchType, boolean includeExEmployees) throws DataAccessException {
        // A null search returns null rather than an empty collection; an empty string is not
        // rejected here, unlike in searchByUsernameAndStore.
        if (search == null) {
            return null;
        }
        HashMap properties = new HashMap();
        // The search text is rewritten by processSearchString according to searchType before it
        // goes into the map.
        search = processSearchString(searchType, search);
        properties.put("search", search);
        // The flag and today's date are added only when ex-employees are excluded; with
        // includeExEmployees true neither key is present, e.g. the map holds just search.
        if (!includeExEmployees) {
            properties.put("includeExEmployees", includeExEmployees);
            properties.put("today", new DateOnly());
        }
        // A null organisation leaves organisationId out of the map; otherwise the string form of
        // its key is passed.
        if (organisation != null) {
            properties.put("organisationId", organisation.getPrimaryKey().getStringRepresentation());
        }
        return queryForList(SEARCH_BY_USERNAME, properties);
    }
    
    
    public Collection searchByUsernameAndStore(String search, int searchType, String storeSearch, int storeSearchType, boolean includeExEmployees) throws DataAccessException {
    	// Both null and "" return null.
    	if (search == null || "".equals(search)) {
            return null;
        }
        HashMap properties = new HashMap();
        search = processSearchString(searchType, search);
        properties.put("search", search);
        // A null storeSearch leaves its key out; otherwise the store term goes through
        // processSearchString with its own storeSearchType.
        if (storeSearch != null) {
            properties.put("storeSearch", processSearchString(storeSearchType, storeSearch));
        }
        if (!includeExEmployees) {
            properties.put("includeExEmployees", includeExEmployees);
            properties.put("today", new DateOnly());
        }
        return queryForList(SEARCH_BY_USERNAME_AND_STORE, properties);

        
    }    
    

    public void save(IUserPI user) throws DataAccessException {
        // Both flags are read before personDAO.save runs and before the swap below overwrites the
        // primary key.
        boolean insert = user.getPrimaryKey() == null;
        boolean isModified = user.isModified();
        // The user's own key and lcount are held aside while the person key, the person lcount and
        // the PERSON table name stand in for them during personDAO.save.
        PrimaryKey primaryKey = user.getPrimaryKey();
        user.setPrimaryKey(user.getPersonId());
        BigDecimal lcount = user.getLcount();
        user.setLcount(user.getPersonLcount());
        user.setTableName("PERSON");
        personDAO.save(user);
        // After the person save, the key and lcount it leaves on the object are copied into
        // personId and personLcount, then the user's own table name, key and lcount are put back.
        user.setTableName("APPLICATION_USER");
        user.setPersonId(user.getPrimaryKey());
        user.setPrimaryKey(primaryKey);
        user.setPersonLcount(user.getLcount());
        user.setLcount(lcount);
        // A null key on entry means insert; otherwise the user row is updated only if it was
        // modified, and the links below are processed either way.
        if (insert)
            insert(user);
        else if (isModified)
            update(user);
        Object obj;
        // Each link statement gets the link and the user: a persisted link goes to
        // updateOrgPermission, a new link is inserted unless it is already deleted, and a new
        // deleted link is skipped.
        for (Iterator it = user.getOrgPermissions().iterator(); it.hasNext(); ) {
            obj = (IOrgPermissionDTO) it.next();
            IOrgPermissionDTO orgPermission = (IOrgPermissionDTO) obj;
            if (orgPermission.isPersisted())
                updateOrgPermission(user, orgPermission);
            else if (!orgPermission.isDeleted())
                insertOrgPermission(user, orgPermission);
        }

        // Roles follow the same rules as organisation permissions.
        for (Iterator it = user.getRoles().iterator(); it.hasNext();) {
            obj = (IUserRoleDTO) it.next();
        	IUserRoleDTO userRole = (IUserRoleDTO) obj;
            if (userRole.isPersisted())
                updateUserRole(user, userRole);
            else if (!userRole.isDeleted())
                insertUserRole(user, userRole);
        }

    }

    private void insert(IUserPI user) throws DataAccessException {
        insert(INSERT_METHOD, user);
    }

    private void update(IUserPI user) throws DataAccessException {
        update(UPDATE_METHOD, user);
    }

    /**
     * Modified is checked first, so a link that is both modified and deleted is updated, not
     * deleted; an unmodified, undeleted link is left alone.
     */
    private void updateOrgPermission(IUserPI user, IOrgPermissionDTO orgPermission) {
        if (orgPermission.isModified())
            update(UPDATE_ORG_PERMISSION_METHOD, orgPermission, user);
        else
        if (orgPermission.isDeleted())
            deleteOrgPermission(user, orgPermission);
    }

    private void deleteOrgPermission(IUserPI user, IOrgPermissionDTO orgPermission) {
        delete(DELETE_ORG_PERMISSION_METHOD, orgPermission, user);
    }

    private void insertOrgPermission(IUserPI user, IOrgPermissionDTO orgPermission) {
        insert(INSERT_ORG_PERMISSION_METHOD, orgPermission, user);
    }

    /**
     * Same order of checks as updateOrgPermission.
     */
    private void updateUserRole(IUserPI user, IUserRoleDTO userRole) {
        if (userRole.isModified())
            update(UPDATE_USER_ROLE_METHOD, userRole, user);
        else
        if (userRole.isDeleted())
            deleteUserRole(user, userRole);
    }

    private void insertUserRole(IUserPI user, IUserRoleDTO userRole) {
        insert(INSERT_USER_ROLE_METHOD, userRole, user);
    }

    private void deleteUserRole(IUserPI user, IUserRoleDTO userRole) {
        delete(DELETE_USER_ROLE_METHOD, userRole, user);
    }

    public IPersonDao getPersonDAO() {
        return personDAO;
    }

    public void setPersonDAO(IPersonDao personDAO) {
        this.personDAO = personDAO;
    }
    
    /**
     * The organisational unit object itself goes under "orguID", not its key string.
     */
    public Collection getAllUsers(IOrganisationalUnitPI orgUnit) throws DataAccessException {
        HashMap<String, Object> properties = new HashMap <String, Object>();
        properties.put("orguID", orgUnit);
        return queryForList(GET_ALL_USERS, properties);
    }

}
