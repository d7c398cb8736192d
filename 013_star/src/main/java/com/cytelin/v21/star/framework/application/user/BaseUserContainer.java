package com.cytelin.v21.star.framework.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpSessionBindingEvent;

/**
 * A user specific data container allows storage of user specific data that may be required by many different modules.
 * The "session" scoped bean is inserted into the session and is valid while the user remains logged on.  It
 * implements a HttpSessionBindingListener so that it can be cleaned up once the session ends.
 * Other more specific implementations may be derived from this class for greater control over the process.
 */

public class BaseUserContainer implements IUserContainer {	
	protected LogonDTO logonDetails = null;
	/**
	 * thisLog always logs under BaseUserContainer. The log field below uses the runtime class, so
	 * messages from subclasses appear under the subclass name.
	 */
	private static ILog thisLog = LogFactory.getLog(BaseUserContainer.class);
	protected ILog log = LogFactory.getLog(getClass());
	protected OrganisationalUnitDTO systemClientOrgUnit = null;
	protected OrganisationalUnitDTO companyOrgUnit = null;
	protected OrganisationalUnitDTO orgUnit = null;
	protected IOrganisationalUnitBE orgUnitBE = null;
    
	/** The collection of access points the user has permission to access */  
	protected Collection userAccessPoints;
	
	/**
	 * With no logon details, no access points are loaded, so isAccessPointInRole returns false for
	 * every name.
	 */
	public BaseUserContainer() {
		this(null);
	} // constructor


	public BaseUserContainer(LogonDTO userDetails) {
		// initialise runs inside this constructor, before the logon details are set. A subclass
		// override also runs before that subclass's own field initialisers, which can later
		// overwrite values it assigned.
		initialise();
		setLogonDetails(userDetails);
		if (userDetails != null) {
			// Access points are loaded once, here, from the role of the logon details given.
			// Calling setLogonDetails later does not reload them.
			setAccessPoints(userDetails.getRoleID());
		}
	} // constructor

	
	/**
	 * Load the given roles access points into memory for quick permission checking.
	 * @param roleID	The id of the role to load the access ponts for
	 */
	private void setAccessPoints(PrimaryKey roleID) {
    	try	{
    		// If the service returns a null block, userAccessPoints keeps its previous value,
    		// which is null for a new container. A null set denies every access point.
    		RecordBlock block = AccessPointServiceHome.create().findByRole(roleID, 1, -1);
    		if (block != null)	{
    			userAccessPoints = block.getRecords();
    		}
    	} // endtry
    	catch (BOException e1)	{
    		log.error(e1);
    		// When the service fails, the user gets an empty set, so every permission check
    		// returns false instead of throwing.
    		userAccessPoints = new ArrayList();
    	} // endcatch
    	catch (RemoteException e2)	{
    		log.error(e2);
    		userAccessPoints = new ArrayList();
    	} // endcatch
	} // setAccessPoints
	
	/**
	 * Returns true if the user is associated to an access point that contains this name
	 * @param accessPointname			The name of the access point
	 * @return boolean					True if the role attached to this user contains this access point
	 */
	public boolean isAccessPointInRole(String accessPointname) {
		// A null name, and a missing or empty access point set, both deny access.
		if (accessPointname == null)
			return false;
		else if (userAccessPoints == null || userAccessPoints.size() == 0)
			return false;
		return isTokenValid(accessPointname);
	} // isAccessPointInRole
	
	/**
	 * Returs true if the given token is in the set of access points.
	 * @param token			The token to compare (Case sensative)
	 * @return	boolean		True if the token is in the access points, otherwise false
	 */
	private boolean isTokenValid(String token){
		AccessPointDTO nextAccessPoint = null;
		// Linear scan with a case-sensitive String.equals match. Every element must be an
		// AccessPointDTO; null elements are skipped.
		Iterator iter = userAccessPoints.iterator();
		while (iter.hasNext()) {
			nextAccessPoint = (AccessPointDTO)	iter.next();
			if (nextAccessPoint != null && nextAccessPoint.getToken().equals(token))	{
				return true;
			}
		} // while
		return false;
	} // isTokenValid
	
	/*
	 * @see javax.servlet.http.HttpSessionBindingListener#valueUnbound(javax.servlet.http.HttpSessionBindingEvent)
	 */
	public void valueUnbound(HttpSessionBindingEvent arg0) {
		// Called by the servlet container when this object is removed from the session or the
		// session ends. Only the logon details are cleared; org units and access points remain.
		thisLog.debug("Being unbound...");
		cleanUp();
	} // valueUnbound
	
	
	/*
	 * @see javax.servlet.http.HttpSessionBindingListener#valueBound(javax.servlet.http.HttpSessionBindingEvent)
	 */
	public void valueBound(HttpSessionBindingEvent arg0) {
		thisLog.debug("valueBound: logonDetails: " + logonDetails);
	} // valueBound
	
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#getLogonDetails()
	 */
	public LogonDTO getLogonDetails() {
		return logonDetails;
	} // getLogonDetails


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#setLogonDetails(com.cytelin.v21.star.persistence.logon.LogonDTO)
	 */
	public void setLogonDetails(LogonDTO details) {
		logonDetails = details;
	} // setLogonDetails
	
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#getOrgUnit()
	 */
	public OrganisationalUnitDTO getOrgUnit() {
		return orgUnit;
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#setOrgUnit(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
	 */
	public void setOrgUnit(OrganisationalUnitDTO orgUnit) {
		this.orgUnit = orgUnit;
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#getCompanyOrgUnit()
	 */
	public OrganisationalUnitDTO getCompanyOrgUnit() {
		return companyOrgUnit;
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#setCompanyOrgUnit(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
	 */
	public void setCompanyOrgUnit(OrganisationalUnitDTO companyOrgUnit) {
		this.companyOrgUnit = companyOrgUnit;
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#getSystemClientOrgUnit()
	 */
	public OrganisationalUnitDTO getSystemClientOrgUnit() {
		return systemClientOrgUnit;
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.user.IUserContainer#setSystemClientOrgUnit(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)
	 */
	public void setSystemClientOrgUnit(OrganisationalUnitDTO systemClientOrgUnit) {
		this.systemClientOrgUnit = systemClientOrgUnit;
	}
	
	/**
	 * Hook called from the constructor before logon details and access points are set, so an
	 * override cannot rely on them.
	 */
	protected void initialise() {
		// empty method, implementing classes can override setting class's variables.
	}


	/**
	 * Clears only the logon details. After this, getLogonDetails returns null.
	 */
	public void cleanUp() {
		setLogonDetails(null);	
	} // cleanUp
	

}
