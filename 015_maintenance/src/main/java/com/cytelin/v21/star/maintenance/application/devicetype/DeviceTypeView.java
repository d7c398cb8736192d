/*
 * Struts form bean for the device type screens. Entry fields are kept as strings, which the
 * controllers parse into the DTO and format back. It also holds a result list, the radio selection
 * and the pressed button. setValidationCodeButton marks the validation code lookup, which
 * DeviceTypeCtrl checks through isValidationCodeFindPressed. reset clears only checkbox and button
 * state, while fullReset blanks every field for a new entry.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class DeviceTypeView extends BaseValidatorView
{
	/**
	 * Primary key of the row chosen in a list, as text; DeviceTypeProcessCtrl loads a record only
	 * when this is non-null.
	 */
	private String primaryKey;

	private String name;
	/**
	 * Tolerance as typed; DeviceTypeCtrl stores a blank or non-decimal value as null.
	 */
	private String tolerance;
	private PrimaryKey validationCodeId = null;
	private String validationCodeCode = null;
	private String validationCodeDesc = null;
	/**
	 * Count fields as typed; an empty value maps to 0 in the DTO, and a 0 maps back to null.
	 */
	private String numberOfHotKeys = null;
	private String numberOfRows = null;
	private String numberOfColumns = null;

	// Note the list may contain heterogeneous objects
	// and so the collection interface is required
	private Collection list;
	// This is the form field that holds the radio button select value
	private String selection = "0";

	/**
	 * Button id passed to selectButton; isValidationCodeFindPressed compares selectedButton with
	 * it.
	 */
	public static final int VALIDATION_CODE_BUTTON = 100;

	public String getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) 
	{
		this.primaryKey = primaryKey;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}
	
	public String getTolerance()
	{
		return this.tolerance;
	}

	public void setTolerance(String tolerance) 
	{
		this.tolerance = tolerance;
	}
	
	public PrimaryKey getValidationCodeId() 
	{
		return this.validationCodeId;
	}

	public void setValidationCodeId(PrimaryKey validationCodeId) 
	{
		this.validationCodeId = validationCodeId;
	}

	public String getValidationCodeCode()
	{
		return this.validationCodeCode;
	}
   
	public void setValidationCodeCode(String validationCodeCode) 
	{
		this.validationCodeCode = validationCodeCode;
	}

	public String getValidationCodeDesc()
	{
		return this.validationCodeDesc;
	}
   
	public void setValidationCodeDesc(String validationCodeDesc) 
	{
		this.validationCodeDesc = validationCodeDesc;
	}

	public String getNumberOfHotKeys() 
	{
		return numberOfHotKeys;
	}
	
	public void setNumberOfHotKeys(String numberOfHotKeys) 
	{
		this.numberOfHotKeys = numberOfHotKeys;
	}

	public String getNumberOfRows() 
	{
		return numberOfRows;
	}

	public void setNumberOfRows(String numberOfRows) 
	{
		this.numberOfRows = numberOfRows;
	}

	public String getNumberOfColumns() 
	{
		return numberOfColumns;
	}

	public void setNumberOfColumns(String numberOfColumns) 
	{
		this.numberOfColumns = numberOfColumns;
	}
		
	public Collection getList() {
		return list;
	}

	public void setList(Collection list) {
		this.list = list;
	}

	/**
	 * Get the selection.
	 *
	 * @return Returns a String
	 */
 	public String getSelection() {
 		return selection;
	 }

	/**
	 * Set the selection.
	 *
	 * @param selection The selection to set
	 */
	public void setSelection(String selection) {
		this.selection = selection;
	}

	// ------------------------------------------------------------------------------
	// Pop buttons
	// ------------------------------------------------------------------------------
	public void setValidationCodeButton(String button) {
		// The submitted value is ignored; any request parameter with this name marks the
		// validation code button as pressed.
		selectButton(VALIDATION_CODE_BUTTON, false);
	}

	public boolean isValidationCodeFindPressed(){
		return selectedButton == VALIDATION_CODE_BUTTON;
	}


	//---------------------------------------------------------------------------------
	// End pop buttons
	//---------------------------------------------------------------------------------

	/**
	 * Reset only checkboxes and buttons.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		// Struts calls reset before filling the form from each request, so this clears checkbox
		// state and keeps entered field values, unlike fullReset.
		super.reset(actionMapping, httpServletRequest);
		resetCheckBoxes(httpServletRequest);
	}

	/**
		 * Reset the entire form.
		 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		setName(null);
		setTolerance(null);
		setList(null);
		// Selection goes back to "0" here, whereas DeviceTypeLookupDisplayCtrl sets "1" after its
		// own reset.
		setSelection("0");
		super.fullReset(actionMapping, httpServletRequest);
		this.validationCodeId = null;
		this.validationCodeCode = null;
		this.validationCodeDesc = null;
		setNumberOfHotKeys(null);
		setNumberOfRows(null);
		setNumberOfColumns(null);
		// Clearing the buttons means a fresh form reports no pressed lookup or action.
		clearButtons();
		resetCheckBoxes(httpServletRequest);
	}

	/**
	 * Hook called by both resets; empty here because this form declares no checkbox fields.
	 */
	protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
	}

	/**
	 * Used in debug output; the primary key, description, list and selection are left out.
	 */
	public String toString(){
		String s = "DeviceTypeView";
		s += " name="+name;
		s += " tolerance="+tolerance;
		s += " validationCodeId="+validationCodeId;
		s += " validationCodeCode="+validationCodeCode;
		s += " numberOfHotKeys="+numberOfHotKeys;
		s += " numberOfRows="+numberOfRows;
		s += " numberOfColumns="+numberOfColumns;
		s += " selectedButton="+selectedButton;

		return(s);
	}
}
