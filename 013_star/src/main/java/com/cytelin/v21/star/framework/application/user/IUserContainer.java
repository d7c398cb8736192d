package com.cytelin.v21.star.framework.application.user;

import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingListener;

/**
 * This interface specifies the methods the User Container must implement in order to operate.
 */
public interface IUserContainer extends HttpSessionBindingListener, Serializable {
	
	/**
	 * Return the logged on user details.
	 * @return LogonDTO	User that has logged on to the application.
	 */
	public LogonDTO getLogonDetails();

	/**
	 * Set the user relating to this context this user.
	 * @param details	The logged on user.
	 */
	public void setLogonDetails(LogonDTO details);

	/**
	 * @return Returns the current Org Unit
	 */
	public OrganisationalUnitDTO getOrgUnit();
	
	/**
	 * @param orgUnit
	 * 			Sets the current org unit
	 */
	public void setOrgUnit(OrganisationalUnitDTO orgUnit);


	/**
	 * @return Returns the company Org Unit
	 */
	public OrganisationalUnitDTO getCompanyOrgUnit();
	
	/**
	 * @param companyOrgUnit
	 * 			Sets the company org unit
	 */
	public void setCompanyOrgUnit(OrganisationalUnitDTO companyOrgUnit);


	/**
	 * @return Returns the systemClientOrgUnit.
	 */
	public OrganisationalUnitDTO getSystemClientOrgUnit();
	
	/**
	 * @param systemClientOrgUnit The systemClientOrgUnit to set.
	 */
	public void setSystemClientOrgUnit(OrganisationalUnitDTO systemClientOrgUnit);
	
	/**
	 * Returns true if the user is associated to an access point that contains this name
	 * @param name						The name of the access point
	 * @return boolean					True if the role attached to this user contains this access point
	 */
	public boolean isAccessPointInRole(String name);
	
} // interface
