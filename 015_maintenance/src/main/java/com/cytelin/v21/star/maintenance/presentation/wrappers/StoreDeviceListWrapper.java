/*
 * Renders the checkbox and hidden-key cells of a store device list, reading each current row as a
 * StoreDevicesDisplayer and using its device ID string as the element id and the key. Checkbox
 * names start with deleteCheckBox or usableCheckBox, and each click passes that prefix, with
 * headerCheckBox, to select_deselectAllCheckBoxes.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.deviceStore.StoreDevicesDisplayer;

/**
 * Wrapper for finding Devices
 * 
 */

public class StoreDeviceListWrapper extends BaseWrapper 
{
	
	public String getCheckBox(String field)
	{
		StoreDevicesDisplayer displayer = (StoreDevicesDisplayer) getCurrentRowObject();
		String primaryKey = displayer.getDeviceID().getStringRepresentation();
		String orgID = displayer.getOrgID().getStringRepresentation();
		String checked = "";
		// The field delete, matched ignoring case, gives an editable box that reflects isDelete;
		// any other field gives the usable box, which is always rendered DISABLED and is checked
		// when isUsable is true.
		if(field.equalsIgnoreCase("delete"))
		{
			if (displayer.isDelete())
			{
				checked = "checked";
			}
			// A click first calls select_deselectAllCheckBoxes for the deleteCheckBox group, then
			// calls updateStoreDeviceDeleted with the checked state, the device ID and the org ID.
			return "<input type=checkBox  ID="+primaryKey+" name=\"deleteCheckBox"+ primaryKey +"\" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'deleteCheckBox'); updateStoreDeviceDeleted(this.checked, "+primaryKey+", "+orgID+"); \"" + checked + ">";
		}
		else //Checkboxs for Usable column
		{
			if (displayer.isUsable())
			{
				checked = "checked";
			}
			return "<input DISABLED type=checkBox  ID="+primaryKey+" name=\"usableCheckBox"+ primaryKey +"\" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'usableCheckBox'); updateStoreDeviceUsable(this.checked, "+primaryKey+", "+orgID+"); \"" + checked + ">";
		}
		
	}
	
	/**
	 * Hidden input carrying the row's primary key.
	 * 
	 * @return hidden input
	 */
	
	public String getHidden() 
	{	
		StoreDevicesDisplayer displayer = (StoreDevicesDisplayer) getCurrentRowObject();
		
		String primaryKey = displayer.getDeviceID().getStringRepresentation();
		
		return ("<input type=hidden name='primaryKey' value='" + primaryKey + "'>");
	}
}
