package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

/**
 * Editable fields of a stock count form. Status is set here but read back only through
 * IStockCountFormPI.getStatus. Dates are the expected start and completion, the init date, the
 * start date (first scan) and the end date.
 */
public interface IStockCountFormDTO extends IPersistenceEntity
{

	/**
	 * This status defines the current status of the Stock Count Form.
	 */
	public enum Status
	{
		/**
		 * getIncompleteStockCountForms treats PLANNED, OPEN and IN_PROGRESS as incomplete, so any
		 * new constant must be placed on one side or the other. Reordering the constants changes
		 * their ordinal values.
		 */
		PLANNED, OPEN, IN_PROGRESS, COMPLETE, DELETED
	};

	/**
	 * Sets the new enumeration status value.
	 * 
	 * @param status
	 *            value
	 */
	public void setStatus(Status status);

	/**
	 * The matching getter is declared only on IStockCountFormPI, so through this interface the
	 * location id can be set but not read.
	 */
	public void setLocationId(String locationId);

	/**
	 * @return description one line description of audit
	 */
	public String getDescription();

	/**
	 * @param description
	 *            NAMEDOC: audit description [a textload]
	 */
	public void setDescription(String description);

	/**
	 * @return date audit successfully ended
	 */
	public Date getEndDate();

	/**
	 * <p/>
	 * BEHDOC: successful
	 * </p>
	 * 
	 * @param endDate
	 *            NAMEDOC: successful audit finish date
	 */
	public void setEndDate(Date endDate);

	/**
	 * @return amount of time it is expected the audit will take
	 */
	public Date getExpectedCompletionDate();

	/**
	 * <p/>
	 * BEHDOC: expected time to complete audit
	 * </p>
	 * 
	 * @param expectedCompletionDate
	 *            NAMEDOC: expected time
	 */
	public void setExpectedCompletionDate(Date expectedCompletionDate);

	/**
	 * @return expected start date
	 */
	public Date getExpectedStartDate();

	/**
	 * <p/>
	 * BEHDOC: When an audit is created, the expected start date is set
	 * </p>
	 * 
	 * @param expectedStartDate
	 *            NAMEDOC: audit start hint
	 */
	public void setExpectedStartDate(Date expectedStartDate);

	/**
	 * @return fiscal year of auditKey
	 */
	public String getFiscalYear();

	/**
	 * <p/>
	 * BEHDOC: fiscal year is rolled for annual audit type. The year of the fiscal year is ( <year of month start of month> + adjust )
	 * </p>
	 * 
	 * @param fiscalYear
	 *            NAMEDOC: when startMonth != Jan adjust it alters the year of the fiscal year
	 */
	public void setFiscalYear(String fiscalYear);

	/**
	 * @return instant rekey used in dayend.
	 */
	public Date getInitDate();

	/**
	 * <p/>
	 * BEHDOC: date of commencement of audit
	 * </p>
	 * 
	 * @param initDate
	 *            NAMEDOC: audit instant re-key
	 */
	public void setInitDate(Date initDate);

	/**
	 * Indicates if a blind count is taking place for this form - causes product and location categories/conditions to be ignored.
	 * 
	 * @return true/false this is a blind count.
	 */
	public boolean getBlindCount();

	/**
	 * Set the blind count flag.
	 * 
	 * @param blindCount
	 *            true/false this is a blind count.
	 */
	public void setBlindCount(boolean blindCount);

	/**
	 * Indicates if this stock count form is by planogram.
	 * 
	 * @return true/false this form is by planogram.
	 */
	public boolean getByPlanogram();

	/**
	 * Set the flag determining if this stock count form is by planogram or not.
	 * 
	 * @param byPlanogram
	 *            true/false this form is by planogram.
	 */
	public void setByPlanogram(boolean byPlanogram);

	/**
	 * Indicates if the store should be allowed to trade while the stock is being counted.
	 * 
	 * @return true/false allow trading while stock counting takes place.
	 */
	public boolean getCountWhileStoreTrading();

	/**
	 * Set the flag determining if this stock count from can be counted while the store is trading.
	 * 
	 * @param countWhileStoreTrading
	 *            if this form can be counted while the store is trading. true/false has values yes/no.
	 */
	public void setCountWhileStoreTrading(boolean countWhileStoreTrading);

	/**
	 * Gets the stock count list name that this stock count record is based on.
	 * 
	 * @return The stock count list name.
	 */
	public String getListName();

	/**
	 * Sets the stock count list name that this stock count record is based on.
	 * 
	 * @param listName
	 *            The stock count list name.
	 */
	public void setListName(String listName);

	/**
	 * Gets the value for the post count action that should be taken for the result of the count.
	 * 
	 * @return The value describing the action that should occur post count.
	 */
	public Integer getPostCountAction();

	/**
	 * Takes an Integer, so null can be stored here, unlike the boolean flags, which always hold
	 * true or false.
	 */
	public void setPostCountAction(Integer integer);

	/**
	 * @return date audit commenced
	 */
	public Date getStartDate();

	/**
	 * <p/>
	 * BEHDOC: The start date is updated when the audit is first initialised by scanning of the first record.
	 * </p>
	 * 
	 * @param startDate
	 *            NAMEDOC: date of the first scan
	 */
	public void setStartDate(Date startDate);

	/**
	 * @return a non-editable identity for the form
	 */
	public String getStockTakeNumber();

	/**
	 * <p/>
	 * BEHDOC: On creation of the form a number is allocated to the stock count form. The numbers do not have to be sequential numbers. The numbers should be unique within a fiscal year.
	 * </p>
	 * 
	 * @param stockTakeNumber
	 *            NAMEDOC: a non-editable identity for the form
	 */
	public void setStockTakeNumber(String stockTakeNumber);

}
