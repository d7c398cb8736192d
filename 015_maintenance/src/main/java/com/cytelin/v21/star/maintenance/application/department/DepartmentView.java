/*
 * Form bean shared by the department screens, carrying the department's key, code, name,
 * organisational unit and status code with their display names, plus the find selection, tab and
 * result list. The button setters turn the two lookup buttons into the inherited selectedButton
 * value that DepartmentCtrl switches on. fullReset empties the form for a new department.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class DepartmentView extends BaseValidatorView
{
	/**
	 * Holds the record's primary key as a string; storeDTOInView sets it to null for a record that
	 * has not been saved yet.
	 */
	private String	primaryKey		= null;

	private String	code			= null;
	private String	name			= null;
	private String	orgUnit			= null;
	private String	orgUnitName		= null;
	private String	statusCode	= null;
	private String	statusCodeName	= null;

	//For finds
	private String	selection		= null;
	private String	selectedTab		= null;
	private Collection	list		= null;

	/**
	 * Must equal case 100 in DepartmentCtrl, which opens the organisational unit lookup.
	 */
	public static final int ORGANISATIONAL_UNIT_BUTTON		= 100;
	/**
	 * Must equal case 101 in DepartmentCtrl, which opens the status code lookup with validation
	 * type "200".
	 */
	public static final int STATUS_BUTTON				= 101;

//General methods

	public String getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey)
	{
		this.primaryKey = primaryKey;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getOrgUnit()
	{
		return orgUnit;
	}

	public void setOrgUnit(String orgUnit)
	{
		this.orgUnit = orgUnit;
	}

	public Object getOrgUnitName()
	{
		return orgUnitName;
	}

	public void setOrgUnitName(String orgUnitName)
	{
		this.orgUnitName = orgUnitName;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getStatusCode()
	{
		return statusCode;
	}

	public void setStatusCode(String statusCode)
	{
		this.statusCode = statusCode;
	}

	public String getStatusCodeName()
	{
		return statusCodeName;
	}

	public void setStatusCodeName(String statusCodeName)
	{
		this.statusCodeName = statusCodeName;
	}

  //For the find result list
	public Collection getList()
	{
		return list;
	}

	public void setList(Collection list)
	{
		this.list = list;
	}

	public String getSelection()
	{
		return selection;
	}

	public void setSelection(String selection)
	{
		this.selection = selection;
	}

  //Current selected tab, two ways binded
	public String getSelectedTab()
	{
		return selectedTab;
	}

	public void setSelectedTab(String selectedTab)
	{
		this.selectedTab = selectedTab;
	}

	/**
	 * The argument is ignored: Struts calls this setter when the button's request parameter is
	 * present, so that alone selects the button.
	 */
	public void setOrganisationUnitButton(String button)
	{
		selectButton(ORGANISATIONAL_UNIT_BUTTON, false);
	}

	public boolean isOrganisationUnitFindPressed()
	{
		return selectedButton == ORGANISATIONAL_UNIT_BUTTON;
	}

	public void setStatusButton(String button)
	{
		selectButton(STATUS_BUTTON, false);
	}

	public boolean isStatusFindPressed()
	{
		return selectedButton == STATUS_BUTTON;
	}


	/**
	 * Clears all fields of the view.
	 */
	@ Override
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		setCode(null);
		setName(null);
		setOrgUnit(null);
		setOrgUnitName(null);
		setStatusCode(null);
		setStatusCodeName(null);
		setList(null);
		setSelection("0");
		// Selects the tab-bar case (0) of DepartmentCtrl until a button setter changes it.
		selectedButton = 0;
		selectedTab = null;
		super.fullReset(actionMapping, httpServletRequest);
	}

	@ Override
	public String toString()
	{
		String s = "DepartmentView";
		s = s + " code=" + code;
		s = s + " name=" + name;
		s = s + " selection=" + selection;
		s = s + " selectedButton=" + selectedButton;
		s = s + " selectedTab=" + selectedTab;
		return s;
	}

	/**
	 * The validate method of ActionForm is overridden; the validation is
	 * left to the base view.
	 */
	@ Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// Returns whatever the base view's validation yields; no department-specific checks are
		// added.
		return super.validate(mapping, request);
	}
}
