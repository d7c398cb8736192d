/*
 * Struts form bean for time band maintenance. It holds one band's fields as strings for editing,
 * the generate* inputs that TimeBandGenerateCtrl parses to build a day of bands, and list,
 * selection and tab state for the page. The selectedButton field it resets and prints is
 * inherited. fullReset clears most of this state before handing over to the superclass.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This form is used when maintaining TimeBandDTO classes.
 */

public class TimeBandView extends BaseValidatorView {				
	
	private String primaryKey = null;	 
	private String orgUnitId = null;
	/**
	 * Filled only by the Object overload of setOrgUnitId, not by the String one.
	 */
	private Object orgUnitIdData = null;
	private String startTime = null;
	private String endTime = null;
	private String reportText = null;
	private String generateStartTime = null;
	private String generateEndTime = null;
	/**
	 * Interval and parameter are kept as text; TimeBandGenerateCtrl falls back to 1 when either is
	 * not a whole number.
	 */
	private String generateInterval = null;
	private String generateParameter = null;
	private String selection = null;
	private String selectedTab = null;
	private Collection list = null;
										
	public TimeBandView() {
		super();
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getOrgUnitId() {
		return orgUnitId;
	}

	public void setOrgUnitId(String orgUnitId) {
		this.orgUnitId = orgUnitId;
	}

	public Object getOrgUnitIdData() {
		return orgUnitIdData;
	}

	/**
	 * Java picks this overload over setOrgUnitId(String) only when the argument's static type is
	 * not String; it writes orgUnitIdData and leaves orgUnitId unchanged.
	 */
	public void setOrgUnitId(Object orgUnitIdData) {
		this.orgUnitIdData = orgUnitIdData;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getReportText() {
		return reportText;
	}

	public void setReportText(String reportText) {
		this.reportText = reportText;
	}
	
	public Collection getList() {
		return list;
	}
	
	public void setList(Collection list) {
		this.list = list;
	}
	
	public String getSelection() {
		return selection;
	}
	
	public void setSelection(String selection) {
		this.selection = selection;
	}
	
	public String getSelectedTab() {
		return selectedTab;
	}
	
	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
	}

	/**
	 * @return Returns the generateEndTime.
	 */
	public String getGenerateEndTime() {
		return generateEndTime;
	}
	/**
	 * @param generateEndTime The generateEndTime to set.
	 */
	public void setGenerateEndTime(String generateEndTime) {
		this.generateEndTime = generateEndTime;
	}
	/**
	 * @return Returns the generateInterval.
	 */
	public String getGenerateInterval() {
		return generateInterval;
	}
	/**
	 * @param generateInterval The generateInterval to set.
	 */
	public void setGenerateInterval(String generateInterval) {
		this.generateInterval = generateInterval;
	}
	/**
	 * @return Returns the generateParameter.
	 */
	public String getGenerateParameter() {
		return generateParameter;
	}
	/**
	 * @param generateParameter The generateParameter to set.
	 */
	public void setGenerateParameter(String generateParameter) {
		this.generateParameter = generateParameter;
	}
	/**
	 * @return Returns the generateStartTime.
	 */
	public String getGenerateStartTime() {
		return generateStartTime;
	}
	/**
	 * @param generateStartTime The generateStartTime to set.
	 */
	public void setGenerateStartTime(String generateStartTime) {
		this.generateStartTime = generateStartTime;
	}

	/**
	 * Primary key, org unit id and orgUnitIdData keep their values; every other field is cleared,
	 * and selection is set to "0".
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		setStartTime(null);
		setEndTime(null);
		setReportText(null);
		setList(null);
		setSelection("0");
		// Button 0 matches no case in TimeBandGenerateCtrl's switch, so a reset form is only
		// validated there and then forwarded to Success.
		selectedButton=0;
		selectedTab = null;
		setGenerateStartTime(null);
		setGenerateEndTime(null);
		setGenerateInterval(null);
		setGenerateParameter(null);
				
		super.fullReset(actionMapping, httpServletRequest);
	}
	
	/**
	 * Only editing and page state are printed; the key, org unit and generation fields are left
	 * out.
	 */
	public String toString() {
		String s = "TimeBandView";

		s += " startTime=" + startTime;
		s += " endTime=" + endTime;
		s += " reportText=" + reportText;
		s += " selection=" + selection;
		s += " selectedButton=" + selectedButton;
		s += " selectedTab=" + selectedTab;

		return s;
	}

	/**
	 * Adds no checks of its own and returns the superclass's errors unchanged.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);
		
		return errors;
	}
}
