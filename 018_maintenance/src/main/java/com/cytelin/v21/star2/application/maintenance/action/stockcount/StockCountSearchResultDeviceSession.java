/*
 * Holds one device session row of a stock count search in display form: the constructor reduces
 * the device to its name and the validation code to its description, and the getters turn the
 * start and end dates into text. Apart from the selected flag, every value is fixed when the
 * object is built.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stock count device session search result displayer
 * 
 */
public class StockCountSearchResultDeviceSession implements IStockCountSearchResultDeviceSession
{
	/** Primary Key of device Search Result Item   **/
	private PrimaryKey primaryKey;
	/** Device **/
	private String device;
	/** Count By **/
	private String countedBy;
	/** DateSessionStart **/
	private Date dateSessionStart;
	/** DateSessionEnd **/
	private Date dateSessionEnd;
	/** Session Status **/
	private String countStatus;
	
	
	private boolean sessionSelected;
	
	
	/**
	 * One formatter is shared by all instances, and SimpleDateFormat keeps mutable state, so each
	 * getter locks it while formatting; the pattern gives day/month/four-digit year and a 24-hour
	 * time.
	 */
	static private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/**
	 * Construct a device session search result displayer
	 * @param id
	 * @param device
	 * @param countedBy
	 * @param dateSessionStart
	 * @param dateSessionEnd
	 * @param validationCode
	 * @param sessionSelected
	 */
	public StockCountSearchResultDeviceSession(String id, IDevice device, String countedBy,
			Date dateSessionStart, Date dateSessionEnd, IValidationCode validationCode,  boolean sessionSelected)
	{
		this.setPrimaryKey(new SimplePrimaryKey(id));
		// A null device or validation code leaves the matching field null; for the status that
		// shows as "no status code".
		if (device  != null)
		    this.setDevice(device.getName());
		this.setDateSessionStart(dateSessionStart);
		this.setDateSessionEnd(dateSessionEnd);
		if (validationCode != null)
		    this.setCountStatus(validationCode.getDescription());
		this.setCountedBy(countedBy);
		this.setSessionSelected(sessionSelected);
	}

	/**
	 * Get the {@link PrimaryKey}for this line.
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	/**
	 * Set the {@link PrimaryKey} for this line.
	 */
	private void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	public String getDevice()
	{
		return device;
	}
	private void setDevice(String device)
	{
		this.device = device;
	}
	
	public String getCountedBy()
	{
		return countedBy;
	}
	private void setCountedBy(String countedBy)
	{
		this.countedBy = countedBy;
	}
	
	/**
	 * Returns an empty string for a missing date, so the page never shows "null".
	 */
	public String getDateSessionStart()
	{
		if (dateSessionStart == null)
		    return "";
		synchronized (dateFormatter) {
		    return dateFormatter.format(dateSessionStart);
		}
		
	}
	private void setDateSessionStart(Date dateSessionStart)
	{
		this.dateSessionStart = dateSessionStart;
	}
	
	public String getDateSessionEnd()
	{
		if (dateSessionEnd == null)
		    return "";
		synchronized (dateFormatter) {
		    return dateFormatter.format(dateSessionEnd);
		}
		
	}
	private void setDateSessionEnd(Date dateSessionEnd)
	{
		this.dateSessionEnd = dateSessionEnd;
	}
	
	/**
	 * The fallback text appears only when no validation code was supplied, or its description was
	 * null.
	 */
	public String getCountStatus()
	{
		if (countStatus == null)
		    return "no status code";
		return countStatus;
	}
	private void setCountStatus(String countStatus)
	{
		this.countStatus = countStatus;
	}
	public boolean isSessionSelected() {
		return sessionSelected;
	}

	/**
	 * The only public setter, so the selection can change after the row is built, for example as
	 * the user ticks the session.
	 */
	public void setSessionSelected(boolean sessionSelected) {
		this.sessionSelected = sessionSelected;
	}
}
