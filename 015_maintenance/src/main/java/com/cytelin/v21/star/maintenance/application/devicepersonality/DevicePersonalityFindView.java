package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * DevicePersonalityFindView describes a class which is responsible for storing store data
 * fetched from the database via the local STAR server on behalf of the user.
 */
public class DevicePersonalityFindView extends BaseFindView
{
	/** The search field. */
	private java.lang.String deviceTypeSearch;
	/**
	 * Defaults to 0 and is passed unchanged to the device search as the type selection.
	 */
	private int deviceTypeSelection;
	private java.lang.String orgUnitSearch;
	/**
	 * Defaults to 0 and is passed unchanged to the device search, twice, as the org unit
	 * selection.
	 */
	private int orgUnitSelection;
	/**
	 * 
	 * @return the deviceTypeSearch
	 */
	public java.lang.String getDeviceTypeSearch()
	{
		return deviceTypeSearch;
	}

	/**
	 * Sets the deviceTypeSearch field with a value of deviceTypeSearch
	 * 
	 * @param deviceTypeSearch the deviceTypeSearch to set in the form
	 */
	public void setDeviceTypeSearch(java.lang.String deviceTypeSearch)
	{
		this.deviceTypeSearch = deviceTypeSearch;
	}

	/**
	 * 
	 * @return the int for deviceTypeSelection
	 */
	public int getDeviceTypeSelection()
	{
		return deviceTypeSelection;
	}

	/**
	 * Sets the deviceTypeSelection field with a value of deviceTypeSelection
	 * 
	 * @param deviceTypeSelection the deviceTypeSelection to set in the form
	 */
	public void setDeviceTypeSelection(int deviceTypeSelection)
	{
		this.deviceTypeSelection = deviceTypeSelection;
	}
	/**
	 * 
	 * @return the orgUnitSearch
	 */
	public java.lang.String getOrgUnitSearch()
	{
		return orgUnitSearch;
	}

	/**
	 * Sets the orgUnitSearch field with a value of orgUnitSearch
	 * 
	 * @param orgUnitSearch the orgUnitSearch to set in the form
	 */
	public void setOrgUnitSearch(java.lang.String orgUnitSearch)
	{
		this.orgUnitSearch = orgUnitSearch;
	}

	/**
	 * 
	 * @return the int for orgUnitSelection
	 */
	public int getOrgUnitSelection()
	{
		return orgUnitSelection;
	}

	/**
	 * Sets the OrgUnitSelection field with a value of orgUnitSelection
	 * 
	 * @param orgUnitSelection the orgUnitSelection to set in the form
	 */
	public void setOrgUnitSelection(int orgUnitSelection)
	{
		this.orgUnitSelection = orgUnitSelection;
	}

	/** The supplier code. */
	private String supplierCode = null;
	/** The supplier name. */
	private String supplierName = null;

	/** The supplier parent code. */
	private String parentSupplier = null;
	/** The supplier parent description. */
	private String parentDescription = null;

	/** The supplier type. */
	private String supplierType = null;
	/** The supplier types. */
	private Collection types = null;

	/** The supplier status. */
	private String supplierStatus = null;
	/** The supplier status description. */
	private Collection status = null;

	/** The supplier index. */
	private String index;
	/** The supplier primary key, in the case where a update is performed. */
	private String primaryKey = null;
	/** The supplier search string. */
	private String search;
	
	/**
	 * Cleared to false by resetView. Nothing else in this view sets it.
	 */
	private boolean localSupplier = false;

	/** The supplier saved type. */
	private String savedType;
	/** The supplier saved status. */
	private String savedStatus;
	
	public boolean isLocalSupplier()
	{
		return localSupplier;
	}
	public void setLocalSupplier(boolean localSupplier)
	{
		this.localSupplier = localSupplier;
	}

	/**
	 * Gets the saved supplier type.
	 * 
	 * @return the savedType
	 */
	public String getSavedType()
	{
		return savedType;
	}

	/**
	 * Sets the saved supplier type.
	 * 
	 * @param type the type to set
	 */
	public void setSavedType(String type)
	{
		this.savedType = type;
	}

	/**
	 * Gets the saved supplier status.
	 * 
	 * @return the savedStatus
	 */
	public String getSavedStatus()
	{
		return savedStatus;
	}

	/**
	 * Sets the saved supplier status.
	 * 
	 * @param status the status to set
	 */
	public void setSavedStatus(String status)
	{
		this.savedStatus = status;
	}

	/**
	 * Gets the supplier index.
	 * 
	 * @return  the supplier index.
	 */
	public String getIndex()
	{
		return index;
	}

	/**
	 * Sets the supplier index.
	 * 
	 * @param index the supplier index to set
	 */
	public void setIndex(String index)
	{
		this.index = index;
	}

	/**
	 * Gets the current supplier selected.
	 * 
	 * @return  the supplier primary key.
	 */
	public String getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * Sets the supplier primary key.
	 * 
	 * @param pk the supplier primary key to set
	 */
	public void setPrimaryKey(String pk)
	{
		this.primaryKey = pk;
	}

	/**
	 * Gets the search string.
	 * 
	 * @return  the search string.
	 */
	public String getSearch()
	{
		// Null here means the request carried no search. The find controllers then restore the
		// last search from the session instead of storing this value.
		return search;
	}

	/**
	 * Sets the search string.
	 * 
	 * @param search the search to set
	 */
	public void setSearch(String search)
	{
		this.search = search;
	}

	/**
	 * Gets the supplier type.
	 * 
	 * @return the supplierType
	 */
	public String getSupplierType()
	{
		return supplierType;
	}

	/**
	 * Sets the supplier type.
	 * 
	 * @param supplierType the supplierType to set
	 */
	public void setSupplierType(String supplierType)
	{
		this.supplierType = supplierType;
	}

	/**
	 * Gets a collection of supplier types.
	 * 
	 * @return  the collection of supplier types
	 */
	public Collection getTypes()
	{
		return types;
	}

	/**
	 * Sets the collection of supplier types.
	 * 
	 * @param types the types to set
	 */
	public void setTypes(Collection types)
	{
		this.types = types;
	}

	/**
	 * Gets a collection of supplier status.
	 * 
	 * @return  the collection of status
	 */
	public Collection getStatus()
	{
		return status;
	}

	/**
	 * Sets the collection of supplier status.
	 * 
	 * @param status the status to set
	 */
	public void setStatus(Collection status)
	{
		this.status = status;
	}

	/**
	 * Gets the supplier status.
	 * 
	 * @return the supplierStatus
	 */
	public String getSupplierStatus()
	{
		return supplierStatus;
	}

	/**
	 * Sets the supplier status.
	 * 
	 * @param supplierStatus the supplierStatus to set
	 */
	public void setSupplierStatus(String supplierStatus)
	{
		this.supplierStatus = supplierStatus;
	}

	/**
	 * Gets the supplier code.
	 * 
	 * @return the supplierCode
	 */
	public String getSupplierCode()
	{
		return supplierCode;
	}

	/**
	 * Sets the supplier code.
	 * 
	 * @param supplierCode the supplierCode to set
	 */
	public void setSupplierCode(String supplierCode)
	{
		this.supplierCode = supplierCode;
	}

	/**
	 * Gets the supplier name.
	 * 
	 * @return the supplierName
	 */
	public String getSupplierName()
	{
		return supplierName;
	}

	/**
	 * Sets the supplier name.
	 * 
	 * @param supplierName the supplierName to set
	 */
	public void setSupplierName(String supplierName)
	{
		this.supplierName = supplierName;
	}

	/**
	 * @return the parent supplier
	 */
	public String getParentSupplier()
	{
		return parentSupplier;
	}

	/**
	 * Sets the parent supplier.
	 * 
	 * @param parentSupplier the parentSupplier to set
	 */
	public void setParentSupplier(String parentSupplier)
	{
		this.parentSupplier = parentSupplier;
	}

	/**
	 * @return the parent description
	 */
	public String getParentDescription()
	{
		return parentDescription;
	}

	/**
	 * Sets the parent description.
	 * 
	 * @param parentDescription the parentDescription to set
	 */
	public void setParentDescription(String parentDescription)
	{
		this.parentDescription = parentDescription;
	}

	/**
	 * Fully reset the form view.
	 *
	 * @param mapping mapping file used by Struts to navigate its way through each of the screens.
	 * @param request Holds the HTTP request, data and attributes
	 */
	public void fullReset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the base reset runs here. None of this class's own fields are cleared; resetView
		// does that.
		super.reset(mapping, request);
	}
	 
    /**
     * Returns a string representation of this form
     *
     * @return string representation of a DevicePersonalityFindForm
     */
    public String toString()
    {
        // A fixed name only, so logged views show no field values.
        String s = "DevicePersonalityFindView";
        return(s);
    }

	/**
	* Reset the view.
	*/
	public void resetView()
	{
		// Strings are set to "" rather than null. After this, getSearch is non-null, so the next
		// find stores "" in the session instead of restoring the previous search.
		supplierCode = "";
		supplierName = "";

		parentSupplier = "";
		parentDescription = "";
		supplierType = "";
		// The two collections go back to null, unlike the result list below.
		types = null;
		supplierStatus = "";
		status = null;

		// Find
		index = "";
		primaryKey = "";
		search = "";
		localSupplier = false;
		
		// An empty list rather than null, so the result table has rows to iterate, none of them
		// shown. deviceTypeSearch, orgUnitSearch, both int selections, savedType and savedStatus
		// are left as they were.
		setList(new ArrayList());
	}
			
}
