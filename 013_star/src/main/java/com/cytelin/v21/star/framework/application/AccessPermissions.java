package com.cytelin.v21.star.framework.application;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;
import com.cytelin.v21.star.service.accesspoint.IAccessPointService;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Utilities to return AccessPermission DTOs for a specified logon.
 * 
 */
public class AccessPermissions {

	protected static ILog log = LogFactory.getLog(com.cytelin.v21.star.framework.application.AccessPermissions.class);

	private static Hashtable users = new Hashtable(1);
	// Contains
	// * username => Hashtable
	// * "accessPointSet" => Hashtable of permissions


	/**
	 * Returns AccessPermission DTO for the given access point of the current form bean.
	 * 
	 * @param request request
	 * @param accessPoint access point
	 * @return AccessPermission DTO
	 */
	public static AccessPermission getPermission(HttpServletRequest request, String accessPoint) {
		return getPermission(request, null, accessPoint);
	}

	/**
	 * Returns AccessPermission DTO for the given access point set and access point.
	 * 
	 * @param request request
	 * @param accessPointSet access point set
	 * @param accessPoint access point
	 * @return AccessPermission DTO
	 */
	public static AccessPermission getPermission(HttpServletRequest request, String accessPointSet, String accessPoint) {

		try {

			// defaults the accessPointSet to the name of the form bean
			if (accessPointSet == null || accessPointSet.equals("org.apache.struts.taglib.html.BEAN")) {
				accessPointSet = (String) SessionObject.retrieve("FORM_BEAN_NAME", request);
			}
			if (log.isDebugEnabled()) {
				log.debug("accessPointSet=" + accessPointSet + " accessPoint = " + accessPoint);
			}

			LogonDTO user = null;

			IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER",
				"LOGON", request);
			if (userContainer != null) {
				user = userContainer.getLogonDetails();
			}

			// Return an optimistic permission set if the user is unknown.
			if (user == null || accessPointSet == null) {
				return new AccessPermission("", accessPointSet, accessPoint, true, true, true, true);
			}

			Hashtable accessPointSets = (Hashtable) users.get(user.getLogonName());

			if (accessPointSets == null) {
				accessPointSets = new Hashtable(0);
				users.put(user.getLogonName(), accessPointSets);
			}

			// Always load the permission
			Hashtable permissions = loadPermissions(user, accessPointSet);

			accessPointSets.put(accessPointSet, permissions);

			// Try and retrieve a specific access point
			AccessPermission permission =
				(AccessPermission) permissions.get(accessPointSet + '.' + accessPoint);

			if (permission == null) {

				permission = (AccessPermission) permissions.get(accessPointSet + '.' + accessPointSet);

				// We haven't found one, so create a dummy and hope.
				if (permission == null) {

					if (optimisticAccessPoints()) { // We want to optimise access points
						// Create a default dummy and hope for the best.
						// Don't preload the full list as some transactions may never use certain aps on this page.
						permission = createAccessPointStub(user.getLogonName(), accessPointSet, accessPoint);
						permissions.put(permission.getAccessPointSet() + '.' + permission.getAccessPoint(), permission);
					} else {  // We don't want to optimise access points
						// Create a new access point for the set.
						permission = createAccessPoint(user.getLogonName(), accessPointSet, accessPoint);
						permissions.put(permission.getAccessPointSet() + '.' + permission.getAccessPoint(), permission);
					}
				}
			}

			if (log.isDebugEnabled()) {
				log.debug("permission=" + permission);
			}

			return permission;

		} catch (RuntimeException t) {
			log.error("error fetching permissions", t);
			throw t; // After logging
		}
	}


	/**
	 * Loads Hashtable of AccessPermission DTOs for the given logon and permission set.
	 * 
	 * @param user The user
	 * @param accessPointSet The permission set
	 * @return Hashtable of AccessPermission DTOs
	 */
	protected static Hashtable loadPermissions(LogonDTO user, String accessPointSet) {

		if (log.isDebugEnabled()) {
			log.debug("accessPointSet=" + accessPointSet);
		}

		// Load the permissions
		try {

			IAccessPointService home = AccessPointServiceHome.create();
			return home.loadPermissions(accessPointSet, user);

		} catch (Exception ex) {

			log.error("Error loading permissions", ex);
			throw new RuntimeException(""+ex);

		}

	}

	/**
	 * Creates AccessPermission DTO for the given logon and permission set.
	 * 
	 * @param logon Logon name
	 * @param accessPointSet The permission set
	 * @param accessPoint The access point
	 * @return AccessPermission DTO
	 */
	protected static AccessPermission createAccessPoint(String logon, String accessPointSet, String accessPoint) {

		if (log.isDebugEnabled()) {
			log.debug("accessPointSet=" + accessPointSet + " accessPoint=" + accessPoint);
		}

		// Load a simple access point
		try {

			IAccessPointService home = AccessPointServiceHome.create();
			return home.createAccessPoint(logon, accessPointSet, accessPoint);

		} catch (Exception ex) {

			log.error("Error creating access points", ex);
			return new AccessPermission(logon, accessPointSet, accessPoint, false, false, false, false);

		}

	}

	/**
	 * Creates a fully permitted AccessPermission DTO for the given logon and permission set.
	 * 
	 * @param logon Logon name
	 * @param accessPointSet The permission set
	 * @param accessPoint The access point
	 * @return AccessPermission DTO
	 */
	protected static AccessPermission createAccessPointStub(String logon, String accessPointSet, String accessPoint) {

		if (log.isDebugEnabled()) {
			log.debug("accessPointSet=" + accessPointSet + " accessPoint=" + accessPoint);
		}

		return new AccessPermission(logon, accessPointSet, accessPoint, true, true, true, true);
	}

	/*
	 * Removes the given user from the set of known users.
	 * 
	 * @param user
	 */
	public static void removeUser(String user) {
		if (log.isDebugEnabled()) {
			log.debug("user=" + user);
		}
		users.remove(user);
	}

	/**
	 * Determine if we are optimising access points. If we do not get the list of known access points
	 * from the database and, instead, grant the user permission if we don't find an access point or
	 * an access point set matching the one we have asked for eg self-service areas. Use only for
	 * limited security modules.
	 */
	public static boolean optimisticAccessPoints() {
		return true; // we want to optimise the APs and not load all ie do not try and access db
	}

	/**
	 * Determine if we are inverting access points. If we are we grant the user permission to ones
	 * we do not find in the database if we do not find an access set matching the one we have asked
	 * for eg self-service areas. Use only for limited security modules.
	 */
	public static boolean invertedAccessPoints() {
		try {
			return ConfigManager.getInstance().getConfiguration().getBoolean("createAccessPoints.invertedAccessPoints", true);
		} catch (ConfigException ex) {
			// Default to inverted when the configuration is unavailable.
			return true;
		}
	}

}
