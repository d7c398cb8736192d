package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

/**
 * Struts form for a single tank gauging period. Dates and times are held as display strings.
 */
public class TankGaugeView extends BaseFindView {

	private String errorMessage;
	private boolean editable;
	
	private String periodDate;
	
	/**
	 * The creation date and time are kept as separate strings, as are the closed date and time
	 * below.
	 */
	private String periodEndCreationDate;
	private String periodEndCreationTime;
	private String dateLastAmended;
	private String status;
	
	private String dateClosed;
	private String timeClosed;
	
	/**
	 * Holds the string "true" once TankGaugeVarianceAction has passed the reading check.
	 */
	private String tankVariancePage ;
	
	private String closedPeriod;
        	 
	private String editableMode;	
	
	//fuel info for the tanks
	private Collection fuelLocationsList;

	public String getTankVariancePage() {
		return tankVariancePage;
	}

	public void setTankVariancePage(String tankVariancePage) {
		this.tankVariancePage = tankVariancePage;
	}
	
	public Collection getFuelLocationsList() {
		return fuelLocationsList;
	}

	public void setFuelLocationsList(Collection fuelLocationsList) {
		this.fuelLocationsList = fuelLocationsList;
	}

	/**
	 * @return the editable
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * @param editable the editable to set
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the dateClosed
	 */
	public String getDateClosed() {
		return dateClosed;
	}

	/**
	 * @param dateClosed the dateClosed to set
	 */
	public void setDateClosed(String dateClosed) {
		this.dateClosed = dateClosed;
	}

	/**
	 * @return the dateLastAmended
	 */
	public String getDateLastAmended() {
		return dateLastAmended;
	}

	/**
	 * @param dateLastAmended the dateLastAmended to set
	 */
	public void setDateLastAmended(String dateLastAmended) {
		this.dateLastAmended = dateLastAmended;
	}

	/**
	 * @return the periodDate
	 */
	public String getPeriodDate() {
		return periodDate;
	}

	/**
	 * @param stockFuelPositionID the periodDate to set
	 */
	public void setPeriodDate(String stockFuelPositionID) {
		this.periodDate = stockFuelPositionID;
	}

	/**
	 * @return the periodEndCreationDate
	 */
	public String getPeriodEndCreationDate() {
		return periodEndCreationDate;
	}

	/**
	 * @param fuelPeriodEndCreationDate the periodEndCreationDate to set
	 */
	public void setPeriodEndCreationDate(String fuelPeriodEndCreationDate) {
		this.periodEndCreationDate = fuelPeriodEndCreationDate;
	}

	/**
	 * @return the periodEndCreationTime
	 */
	public String getPeriodEndCreationTime() {
		return periodEndCreationTime;
	}

	/**
	 * @param fuelPeriodEndCreationTime the periodEndCreationTime to set
	 */
	public void setPeriodEndCreationTime(String fuelPeriodEndCreationTime) {
		this.periodEndCreationTime = fuelPeriodEndCreationTime;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the timeClosed
	 */
	public String getTimeClosed() {
		return timeClosed;
	}

	/**
	 * @param timeClosed the timeClosed to set
	 */
	public void setTimeClosed(String timeClosed) {
		this.timeClosed = timeClosed;
	}

	public String getClosedPeriod() {
		return closedPeriod;
	}

	public void setClosedPeriod(String closedPeriodID) {
		this.closedPeriod = closedPeriodID;
	}

	/**
	 * A description of the editable mode
	 */
	public String getEditableMode() {
		return editableMode;
	}

	public void setEditableMode(String editableMode) {
		this.editableMode = editableMode;
	}
	
}
