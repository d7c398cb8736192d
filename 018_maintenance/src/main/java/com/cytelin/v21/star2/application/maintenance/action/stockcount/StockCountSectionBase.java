/*
 * Holds the form-bound state that the stock count section and session actions share: search filter
 * values, header fields of the current stock count form, the rendered session rows and two button
 * flags. Values are plain properties that are set from the request or by the subclasses and read
 * back by the page. A button counts as pressed whenever its property holds any non-null value,
 * including an empty string.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.Collection;

public class StockCountSectionBase extends StockCountFindBase
{
	/**
	 * Count status filter, which the session action passes to the device search and copies onto
	 * the displayer.
	 */
	private String 	stockCountCountStatusValue;
	/**
	 * Counted-by filter holding a user ID, used the same way as the count status filter.
	 */
	private String 	stockCountCountedBySearchValue;
	/**
	 * Subclasses fill this with the form's ID, and the session action's search treats a non-empty
	 * value as a sign to refresh the form before searching.
	 */
	private String 	sessionFormID;
	private String 	sessionFormStockTakeNumber; 
	private String	sessionFormName;
	private String 	sessionDateCreated;
	private String 	sessionLastAmended;
	private String 	sessionPITemplate;
	private String 	printSelectedSectionButton;
	private String 	deleteSelectedSectionButton;
	/**
	 * Rows of the current session list; subclasses set it to the same list they store under the
	 * device-session results key.
	 */
	private Collection<IStockCountSearchResultDeviceSession> stockCountSessions;
	
	public StockCountSectionBase(IStockCountService stockCountService)
	{
		super(stockCountService);
	}

	public Collection<IStockCountSearchResultDeviceSession> getStockCountSessions() {
		return stockCountSessions;
	}

	public void setStockCountSessions(Collection<IStockCountSearchResultDeviceSession> stockCountSessions) {
		this.stockCountSessions = stockCountSessions;
	}

	public String getStockCountCountStatusValue()
	{
		return stockCountCountStatusValue;
	}

	public void setStockCountCountStatusValue(String stockCountCountStatusValue)
	{
		this.stockCountCountStatusValue = stockCountCountStatusValue;
	}
	
	public String getStockCountCountedBySearchValue()
	{
		return stockCountCountedBySearchValue;
	}

	public void setStockCountCountedBySearchValue(String countedBySearchValue)
	{
		this.stockCountCountedBySearchValue = countedBySearchValue;
	}

	public String getSessionFormStockTakeNumber() {
		return sessionFormStockTakeNumber;
	}

	public void setSessionFormStockTakeNumber(String sessionFormStockTakeNumber) {
		this.sessionFormStockTakeNumber = sessionFormStockTakeNumber;
	}

	public String getSessionFormID() {
		return sessionFormID;
	}

	public void setSessionFormID(String sessionFormID) {
		this.sessionFormID = sessionFormID;
	}

	public String getSessionFormName() {
		return sessionFormName;
	}

	public void setSessionFormName(String sessionFormName) {
		this.sessionFormName = sessionFormName;
	}

	public String getSessionDateCreated() {
		return sessionDateCreated;
	}

	public void setSessionDateCreated(String sessionDateCreated) {
		this.sessionDateCreated = sessionDateCreated;
	}

	public String getSessionLastAmended() {
		return sessionLastAmended;
	}

	public void setSessionLastAmended(String sessionLastAmended) {
		this.sessionLastAmended = sessionLastAmended;
	}

	public String getSessionPITemplate() {
		return sessionPITemplate;
	}

	public void setSessionPITemplate(String sessionPITemplate) {
		this.sessionPITemplate = sessionPITemplate;
	}

	public void setPrintSelectedSectionButton(String printSelectedSectionButton) 
	{
		this.printSelectedSectionButton = printSelectedSectionButton;
	}

	/**
	 * True for any non-null value, so even an empty submitted value counts as a press.
	 */
	public boolean isPrintSelectedSectionButtonPressed() 
	{
		return printSelectedSectionButton != null;
	}

	public void setDeleteSelectedSectionButton(String deleteSelectedSectionButton) 
	{
		this.deleteSelectedSectionButton = deleteSelectedSectionButton;
	}

	public boolean isDeleteSelectedSectionButtonPressed() 
	{
		// Same rule as the print flag: only null means the button was not pressed.
		return deleteSelectedSectionButton != null;
	}

}
