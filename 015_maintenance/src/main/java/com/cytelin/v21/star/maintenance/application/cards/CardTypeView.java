/*
 * Holds the card type edit form as strings for the card type controllers, which copy it to and
 * from CardTypeDTO through CardTypeRoutines. Besides the record fields, it carries screen state:
 * the search selection, the selected tab and a result list. reset clears the points checkbox on
 * each request. fullReset clears the form fields and screen state, then lets the base class reset
 * the rest.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class CardTypeView extends BaseValidatorView
{
	private String primaryKey = null;
	private String constant = null;
	private String name = null;
	private String description = null;
	private String ownerType = null;
	private String owner = null;
	/**
	 * Filled only by the setOwner(Object) overload; the String version of setOwner writes owner
	 * instead.
	 */
	private Object ownerData = null;
	private String points = null;
	private String mask = null;
	private String orgUnit = null;
	/**
	 * Filled only by the setOrgUnit(Object) overload, in the same way as ownerData.
	 */
	private Object orgUnitData = null;
	
	/**
	 * Display name of the owner, set by CardTypeRoutines.storeDTOInView from the product group or
	 * loyalty scheme name. It is not copied back into the DTO.
	 */
	private String ownerName = null;
	
	private String selection = null;
	
	private String selectedTab = null;

	private Collection list = null;
	
	public String getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(String theData)
	{
		primaryKey = theData;
	}

	public String getConstant()
	{
		return constant;
	}

	public void setConstant(String theData)
	{
		constant = theData;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String theData)
	{
		name = theData;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String theData)
	{
		description = theData;
	}

	public String getOwnerType()
	{
		return ownerType;
	}

	public void setOwnerType(String theData)
	{
		ownerType = theData;
	}
	
	public void setOwnerName(String theData)
	{
		ownerName = theData;
	}

	public String getOwnerName()
	{
		return ownerName;
	}
	
	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String theData)
	{
		owner = theData;
	}
	
	public Object getOwnerData()
	{
		return ownerData;
	}

	/**
	 * Overload resolution picks this version only when the argument's static type is not String.
	 * It sets ownerData and leaves owner unchanged.
	 */
	public void setOwner(Object theData)
	{
		ownerData = theData;
	}

	public String getPoints()
	{
		return points;
	}

	public void setPoints(String theData)
	{
		points = theData;
	}

	public String getMask()
	{
		return mask;
	}

	public void setMask(String theData)
	{
		mask = theData;
	}

	public String getOrgUnit()
	{
		return orgUnit;
	}

	public void setOrgUnit(String theData)
	{
		orgUnit = theData;
	}
	
	public Object getOrgUnitData()
	{
		return orgUnitData;
	}

	public void setOrgUnit(Object theData)
	{
		orgUnitData = theData;
	}

	public Collection getList()
	{
		return list;
	}

	public void setList(Collection theData)
	{
		list = theData;
	}
	
	public String getSelection()
	{
		return selection;
	}

	public void setSelection(String theData)
	{
		selection = theData;
	}
	
	public String getSelectedTab()
	{
		return selectedTab;
	}

	public void setSelectedTab(String theData)
	{
		selectedTab = theData;
	}
	
	/**
	 * Reset the view and its check boxes.
	 * @param actionMapping used to select this instance
     * @param httpServletRequest The HTTP Servlet Request
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		super.reset(actionMapping, httpServletRequest);
		
		// Struts calls reset before filling the form, and a browser sends nothing for an unchecked
		// box, so clearing points here lets a missing parameter read as off.
		resetCheckBoxes(httpServletRequest);
	}
	
	/**
	 * Reset the in-out properties to their default values.
	 * @param actionMapping used to select this instance
     * @param httpServletRequest The HTTP Servlet Request
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		// primaryKey, owner, orgUnit and ownerName are not cleared here, and selection goes to "0"
		// rather than null.
		setConstant(null);
		setName(null);
		setDescription(null);
		setOwnerType(null);
		setMask(null);
		setList(null);
		setSelection("0");
		selectedButton = 0;
		selectedTab = null;
		
		resetCheckBoxes(httpServletRequest);
		
		// The base fullReset runs last, after this view's own fields have been cleared.
		super.fullReset(actionMapping, httpServletRequest);

	}

	protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
	{
		// points is cleared only when readable reports it for this request, so its value survives
		// requests where that check fails.
		if (readable(httpServletRequest, "points"))
		{
			setPoints(null);
		}
	}
	
	/**
	 * To string
	 * @return String
	 */
	public String toString()
	{
		String s = "CardTypeView";
		s += " constant=" + constant;
		s += " name=" + name;
		s += " description=" + description;
		s += " ownerType=" + ownerType;
		s += " points=" + points;
		s += " mask=" + mask;
		s += " selection=" + selection;
		s += " selectedButton=" + selectedButton;
		s += " selectedTab=" + selectedTab;
		return s;
	}
	
	/**
	 * Validate the content of the View.
	 * @param mapping used to select this instance
     * @param request The HTTP Servlet Request
	 * @return ActionErrors
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = super.validate(mapping, request);
		
		return errors;
	}
}
