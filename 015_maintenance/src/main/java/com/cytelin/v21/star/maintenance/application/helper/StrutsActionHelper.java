package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Helper class for Controller Actions
 *
 */
public final class StrutsActionHelper
{
    /** The logger */
    private static final ILog log = LogFactory.getLog(StrutsActionHelper.class);

    /*
     * Constructor for StrutsActionHelper.
     */
    private StrutsActionHelper()
    {
        super();
    }

    /**
     * This method gets the store and company orgunit keys stored in the users session
     * @param request
     * @return HashMap - containing storeOu Key and CompanyOu Key
     */
    public static HashMap getStoreAndCompanyOrguKeys(HttpServletRequest request) 
        throws RemoteException, BOException
    {
        // Expects a logged-on user with a company unit. Both entries are read and dereferenced
        // below, and this method throws if the map holds neither.
        HashMap retVal = getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOuKey = (OrganisationalUnitDTO) retVal.get("storeOu");
        OrganisationalUnitDTO companyOuKey = (OrganisationalUnitDTO) retVal.get("companyOu");
        // The same map is reused, so the DTOs under "storeOu" and "companyOu" are replaced by
        // their primary keys.
        retVal.put("storeOu", storeOuKey.getPrimaryKey());
        retVal.put("companyOu", companyOuKey.getPrimaryKey());
        
        return retVal;
    }
    
    /**
     * This method returns the store and company OrganisationalUnitDTO stored in the users session
     * @param request
     * @return retval - containing store orgu and company orgu
     */
    public static HashMap getStoreAndCompanyOrgu(HttpServletRequest request) 
        throws RemoteException, BOException
    {
        // Every helper here reads the user from the "USER_CONTAINER" entry of the "LOGON" session
        // scope.
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        
        HashMap ous = new HashMap();

        // With no user in the session the map is returned empty, so callers must check for the
        // keys.
        if (user != null)
        {
            ous.put("storeOu", getStoreOrgu(user));
            // "companyOu" is only added when the user has a company unit, so it can be missing
            // while "storeOu" is present.
            if (getCompanyOrgu(user) != null)
            {
                ous.put("companyOu",  getCompanyOrgu(user));
            }
        }
        return ous;
    }
        
    /**
     * This method get the store OrganisationalUnitDTO stored in the users session
     * @param request
     * @return OrganisationalUnitDTO
     */
    public static OrganisationalUnitDTO getStoreOrgu(HttpServletRequest request) 
        throws BOException, RemoteException
    {
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        
        // Returns null when no user is in the session.
        return getStoreOrgu(user);
    }

    /**
     * This method gets the LogonDTO stored in the users session
     * @param request
     * @return retval - LogonDTO
     */
    public static LogonDTO getLogon(HttpServletRequest request) 
        throws BOException, RemoteException
    {
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        
        if (user != null)
        {
            return user.getLogonDetails();
        }
        
        return null;
    } 
    
    /**
     * This method get the store OrganisationalUnitDTO stored in the users session
     * @param user
     * @return OrganisationalUnitDTO
     */
    private static OrganisationalUnitDTO getStoreOrgu(IUserContainer user) 
        throws BOException, RemoteException
    {
        if (user != null)
        {
            LogonDTO logonDetails = user.getLogonDetails();
            // Each call creates the service and looks the store up again. Only getStore caches its
            // result in the session.
            IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
    
            return orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
        }
        
        return null;
    }

    /**
     * This method get the company OrganisationalUnitDTO stored in the users session
     * @param request
     * @return OrganisationalUnitDTO
     */
    public static OrganisationalUnitDTO getCompanyOrgu(HttpServletRequest request) 
    {
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        
        // Expects a user in the session, because the private overload calls the user without a
        // null check.
        return getCompanyOrgu(user);
    }   
    
    /**
     * This method get the company OrganisationalUnitDTO stored in the users session
     * @param user
     * @return OrganisationalUnitDTO
     */
    private static OrganisationalUnitDTO getCompanyOrgu(IUserContainer user) 
    {
        if (user.getCompanyOrgUnit() != null)
        {
            return user.getCompanyOrgUnit();
        }
        return null;
    }

    /**
     * getStore()
     * This method get the store OrganisationalUnit stored in the users session
     * @param request
     * @return IOrganisationalUnitBE
     */
    public static IOrganisationalUnitBE getStore(HttpServletRequest request) 
        throws BOException, RemoteException
    {
        // The store business entity is cached per session. The first call fetches it from the
        // service and later calls reuse the stored object.
        IOrganisationalUnitBE be = (IOrganisationalUnitBE) SessionObject.retrieve("USER_STORE_ORG_UNIT_BE", "LOGON", request);
        
        //store our store be in the cache against the user for reuse.
        if (be == null)
        {
            IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
    
            if (user != null)
            {
                LogonDTO logonDetails = user.getLogonDetails();
                IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
        
                be = orgUnit.fetchOrgUnitBE(logonDetails.getCurrentOrgUnit());
                // The entity is stored only when a user was found. Otherwise null is returned and
                // the next call tries again.
                SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", be, request);
            }
        }
        return be;
    }

    /**
     * This method takes a named view name, and it if is a current view in the session, then it is removed.
     * This is used for exiting views/searches early before the whole query is fulfilled. 
     * @param viewName name of view to remove
     * @param request HttpServletRequest
     */
    public static void removeView(String viewName, HttpServletRequest request)
    {
        //Only remove it if it is an ActionForm
        if (request.getSession().getAttribute(viewName) instanceof ActionForm)
        {
            // Only ActionForm attributes are removed. Any other object stored under the same name
            // is left in place.
            request.getSession().removeAttribute(viewName);
        }
    }
    
}
