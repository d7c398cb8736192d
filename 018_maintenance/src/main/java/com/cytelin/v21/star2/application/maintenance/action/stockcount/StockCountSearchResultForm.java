/*
 * Turns one stock count form from a search into a display row, copying its id, stock take number,
 * description, dates, status description and deleted flag in the constructor. Each date getter
 * returns the date formatted as day/month/four-digit year with a 24-hour time, or an empty string
 * when it is null. The class is Serializable while its formatter is static, so only the copied
 * values belong to each object.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stock search result form displayer
 * 
 */
public class StockCountSearchResultForm implements IStockCountSearchResultForm, Serializable
{
	/** Primary Key of Form Search Result - the form id **/
	private PrimaryKey primaryKey;
	/** Form ID **/
	private String formID;

	private String stockTakeNumber;
	
	/** Form Name **/
	private String formName;
	/** Date Last Counted **/
	private Date dateLastCounted;
	/**Date Created  ***/
	private Date dateCreated;
	/** Date Last Amended **/
	private Date dateLastAmended;
	/** Expected By Date **/
	private Date dateExpectedBy;
	/** Status of the form **/
	private String formStatus;


	private boolean delete;


	/**
	 * A single formatter is shared by every row; each date getter locks it while formatting,
	 * because SimpleDateFormat is not safe for use by several threads at once.
	 */
	static private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/**
	 * Construct a form search result displayer
	 * @param stockCountFormResult
	 */
	public StockCountSearchResultForm(IStockCountForm stockCountFormResult)
	{
		// The primary key and the form id hold the same value, the form's id.
		this.setPrimaryKey(new SimplePrimaryKey(stockCountFormResult.getId()));
		this.setStockTakeNumber(stockCountFormResult.getStockTakeNumber());
		this.setFormID(stockCountFormResult.getId());
		this.setFormName(stockCountFormResult.getDescription());
		// Both the last-counted date and the last-amended date are taken from the form's modified
		// date, so the two columns always match.
		this.setDateLastCounted(stockCountFormResult.getDateModified());
		this.setDateCreated(stockCountFormResult.getDateCreated());
		 //TODO need to work out last counted date
		this.setDateLastAmended(stockCountFormResult.getDateModified());
		this.setDateExpectedBy(stockCountFormResult.getExpectedCompletionDate());
		// The form's status code must not be null, since its description is read here.
		this.setStatus(stockCountFormResult.getStatusCode().getDescription());
		this.setDelete(stockCountFormResult.isDeleted());
	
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
	
	public String getFormID()
	{
		return formID;
	}
	private void setFormID(String formID)
	{
		this.formID = formID;
	}
	
	
	public String getFormName()
	{
		return formName;
	}
	private void setFormName(String formName)
	{
		this.formName = formName;
	}
	
	public String getDateLastCounted()
	{
		// A null date is shown as an empty string rather than formatted.
		if (dateLastCounted == null)
		    return "";
		synchronized (dateFormatter) { return dateFormatter.format(dateLastCounted); }
		
	}
	private void setDateLastCounted(Date dateLastCounted)
	{
		this.dateLastCounted = dateLastCounted;
	}
	
	public String getDateCreated()
	{
		if (dateCreated == null)
			return "";
		synchronized (dateFormatter) { return dateFormatter.format(dateCreated); }
	}
	
	public void setDateCreated(Date dateCreated)
	{
		this.dateCreated = dateCreated;
	}
	
	
	public String getDateLastAmended()
	{
		if (dateLastAmended == null)
		    return "";
		synchronized (dateFormatter) { return dateFormatter.format(dateLastAmended); }
		
	}
	private void setDateLastAmended(Date dateLastAmended)
	{
		this.dateLastAmended = dateLastAmended;
	}
	
	public String getDateExpectedBy()
	{
		if (dateExpectedBy == null)
		    return "";
		synchronized (dateFormatter) { return dateFormatter.format(dateExpectedBy); }
		
	}
	public void setDateExpectedBy(Date dateExpectedBy)
	{
		this.dateExpectedBy = dateExpectedBy;
	}
	
	/**
	 * Returns the status description taken from the form when the row was built, unless setStatus
	 * replaced it later.
	 */
	public String getStatus()
	{
		return formStatus;
	}
	public void setStatus(String status)
	{
		this.formStatus = status;
	}

	/**
	 * Reflects the form's deleted flag at the time of the search.
	 */
	public boolean isDelete()
	{
		return delete;
	}

	public void setDelete(boolean delete)
	{
		this.delete = delete;
	}

	/* Begin Accessor Functions */
	public void setStockTakeNumber(String stockTakeNumber)
	{		
		this.stockTakeNumber = stockTakeNumber;
	}
	
	public String getStockTakeNumber()
	{
		return this.stockTakeNumber;
	}
	
	

}
