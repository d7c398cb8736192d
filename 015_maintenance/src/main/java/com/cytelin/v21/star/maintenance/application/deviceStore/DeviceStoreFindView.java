package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 
 * @see BaseFindView
 */
public class DeviceStoreFindView extends BaseFindView {

    private Collection devicesList;
    private Collection allDeviceTypes;
    private String deviceType;
    
      
    //The following variables are used for the functionality of
    //Store Viewing, Adding, Deleting terminals:
    /** The Org Unit data transfer object. */
    private OrganisationalUnitDTO orgUnitDTO;
    /** The add device usable. */
    private boolean addDeviceUsable;
     /** The add device name. */
    private String addDeviceName;
     /** The add device hardware id. */
    private String addDeviceHardwareID;
    /** The add device short desc. */
    private String addDeviceShortDesc;
	/** The add terminal id. */
	private String addTerminalID;
	/** The show delete button. */
	private boolean showDeleteButton;
	/** The org unit to get the terminalID to be added. */
	private String orgUnit;
	/** The org unit name to get the terminalID to be added. */
	private String orgUnitName;

	/** Used to identify the change in form. */
	private boolean modified = false;
	
	/** The copy error status used to display the error for the copy stores. */
	private String copyErrorStatus ="";
	/** The copy error description. */
	private String copyErrorDesc ="";
	private boolean copiedDevices;
	
	public boolean isCopiedDevices() {
		return copiedDevices;
	}

	public void setCopiedDevices(boolean copiedDevices) {
		this.copiedDevices = copiedDevices;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	 /**
  	 * @return addDeviceHardwareID
  	 */
	public String getAddDeviceHardwareID() {
		return addDeviceHardwareID;
	}

	/**
	 * @param addDeviceHardwareID the addDeviceHardwareID to set
	 */
	public void setAddDeviceHardwareID(String addDeviceHardwareID) {
		this.addDeviceHardwareID = addDeviceHardwareID;
	}

	/**
	 * @return the addDeviceName
	 */
	public String getAddDeviceName() {
		return addDeviceName;
	}
	
	/**
	 * @param addDeviceName the addDeviceName to set
	 */
	public void setAddDeviceName(String addDeviceName) {
		this.addDeviceName = addDeviceName;
	}
	
	/**
	 * @return the addDeviceShortDesc
	 */
	public String getAddDeviceShortDesc() {
		return addDeviceShortDesc;
	}
	
	/**
	 * @param addDeviceShortDesc the addDeviceShortDesc to set
	 */
	public void setAddDeviceShortDesc(String addDeviceShortDesc) {
		this.addDeviceShortDesc = addDeviceShortDesc;
	}
	
	/**
	 * @return the addDeviceUsable
	 */
	public boolean isAddDeviceUsable() {
		return addDeviceUsable;
	}
	
	/**
	 * @param addDeviceUsable the addDeviceUsable to set
	 */
	public void setAddDeviceUsable(boolean addDeviceUsable) {
		this.addDeviceUsable = addDeviceUsable;
	}
	
	/**
	 * @return the addTerminalID
	 */
	public String getAddTerminalID() {
		return addTerminalID;
	}
	/**
	 * @param addTerminalID the addTerminalID to set
	 */
	public void setAddTerminalID(String addTerminalID) {
		this.addTerminalID = addTerminalID;
	}
	public String getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	public Collection getDevicesList()
	{
		return devicesList;
	}
	
	public void setDevicesList(Collection devicesList){
		this.devicesList = devicesList;
	}
	
	public void reset(){
		// clears the search terms, the device list, the add device fields
		// and the copy mode state.
		setSearch(null);
        setSelection("1");
		setDevicesList(new ArrayList());
		orgUnit = null;			
		addDeviceUsable = false;
		addDeviceName = null;
		addDeviceHardwareID =null;
		addDeviceShortDesc = null;
		addTerminalID = null;
		showDeleteButton = false;
		orgUnit = "";
		orgUnitName = "";
		setModified(false);
		copyErrorStatus ="";
		copyErrorDesc ="";
		copiedDevices = false;
		// deviceType is not reset
	}
	
	public void resetAdd(){		
		addDeviceUsable = false;
		addDeviceName = null;
		addDeviceHardwareID =null;
		addDeviceShortDesc = null;
		addTerminalID = null;	
		showDeleteButton = false;
		setModified(false);
	}

	/**
	 * @return Returns the allDeviceTypes.
	 */
	public Collection getAllDeviceTypes() {
		return allDeviceTypes;
	}
	/**
	 * @param allDeviceTypes The allDeviceTypes to set.
	 */
	public void setAllDeviceTypes(Collection allDeviceTypes) {
		this.allDeviceTypes = allDeviceTypes;
	}

	/**
	 * @return the showDeleteButton
	 */
	public boolean isShowDeleteButton() {
		return showDeleteButton;
	}

	/**
	 * @param showDeleteButton the showDeleteButton to set
	 */
	public void setShowDeleteButton(boolean showDeleteButton) {
		this.showDeleteButton = showDeleteButton;
	}

	/**
	 * @return the orgUnit
	 */
	public String getOrgUnit() {
		return orgUnit;
	}

	/**
	 * @param orgUnit the orgUnit to set
	 */
	public void setOrgUnit(String orgUnit) {
		this.orgUnit = orgUnit;
	}

	/**
	 * @return the orgUnitDTO
	 */
	public OrganisationalUnitDTO getOrgUnitDTO() {
		return orgUnitDTO;
	}

	/**
	 * @param orgUnitDTO the orgUnitDTO to set
	 */
	public void setOrgUnitDTO(OrganisationalUnitDTO orgUnitDTO) {
		this.orgUnitDTO = orgUnitDTO;
	}

	/**
	 * @return the orgUnitName
	 */
	public String getOrgUnitName() {
		return orgUnitName;
	}

	/**
	 * @param orgUnitName the orgUnitName to set
	 */
	public void setOrgUnitName(String orgUnitName) {
		this.orgUnitName = orgUnitName;
	}

	/**
	 * @return the copyErrorDesc
	 */
	public String getCopyErrorDesc() {
		return copyErrorDesc;
	}

	/**
	 * @param copyErrorDesc the copyErrorDesc to set
	 */
	public void setCopyErrorDesc(String copyErrorDesc) {
		this.copyErrorDesc = copyErrorDesc;
	}

	/**
	 * @return the copyErrorStatus
	 */
	public String getCopyErrorStatus() {
		return copyErrorStatus;
	}

	/**
	 * @param copyErrorStatus the copyErrorStatus to set
	 */
	public void setCopyErrorStatus(String copyErrorStatus) {
		this.copyErrorStatus = copyErrorStatus;
	}
}
