/*
 * Abstract base for the stock count summary screen. It holds the header details of the form being
 * reviewed and the print-variance button, whose non-null value means pressed. It also holds the
 * review table's entry lines. Reading the lines creates an empty list on demand. Callers can ask
 * for either the stored list itself or a new list of only the visible lines.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Collection;

public abstract class StockCountSummaryBase extends StockCountBase
{

	private String printVarianceButton;
	private String sessionFormID;
	private String sessionFormStockTakeNumber;
	private String sessionFormName;
	private String sessionDateCreated;
	private String sessionLastAmended;
	private String sessionPITemplate;
	/**
	 * Null until set or first read, and the getter then replaces a null with an empty ArrayList.
	 */
	private Collection<IStockCountFormEntryLine> stockCountEntryLines;

	public StockCountSummaryBase(IStockCountService stockCountService){
		super(stockCountService);
	}

	public String getSessionFormID()
	{
		return sessionFormID;
	}

	public void setSessionFormID(String sessionFormID)
	{
		this.sessionFormID = sessionFormID;
	}

	public String getSessionFormName()
	{
		return sessionFormName;
	}

	public String getSessionFormStockTakeNumber()
	{
		return sessionFormStockTakeNumber;
	}

	public void setSessionFormStockTakeNumber(String sessionFormStockTakeNumber)
	{
		this.sessionFormStockTakeNumber = sessionFormStockTakeNumber;
	}

	public void setSessionFormName(String sessionFormName)
	{
		this.sessionFormName = sessionFormName;
	}

	public String getSessionDateCreated()
	{
		return sessionDateCreated;
	}

	public void setSessionDateCreated(String sessionDateCreated)
	{
		this.sessionDateCreated = sessionDateCreated;
	}

	public String getSessionLastAmended()
	{
		return sessionLastAmended;
	}

	public void setSessionLastAmended(String sessionLastAmended)
	{
		this.sessionLastAmended = sessionLastAmended;
	}

	public String getSessionPITemplate()
	{
		return sessionPITemplate;
	}

	public void setSessionPITemplate(String sessionPITemplate)
	{
		this.sessionPITemplate = sessionPITemplate;
	}

	/**
	 * @return Returns the printVarianceButton.
	 */
	public String getPrintVarianceButton()
	{
		return printVarianceButton;
	}

	/**
	 * @param printVarianceButton The printVarianceButton to set.
	 */
	public void setPrintVarianceButton(String printVarianceButton)
	{
		this.printVarianceButton = printVarianceButton;
	}

	public boolean isPrintVarianceButtonPressed()
	{
		return printVarianceButton != null;
	}

	/**
	 * The default view holds visible lines only.
	 */
	public Collection<IStockCountFormEntryLine> getStockCountEntryLines()
	{
		return getStockCountEntryLines(false);

	}

	/**
	 * With getAll true the stored list itself is returned, so a caller's changes alter this
	 * object's state. With false a new list is built, for example three lines with one visible
	 * give a list of one.
	 */
	public Collection<IStockCountFormEntryLine> getStockCountEntryLines(boolean getAll)
	{
		if (stockCountEntryLines == null)
		{
			stockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();
		}

		if (getAll)
		{
			return stockCountEntryLines;
		}

		// only the visible lines
		ArrayList<IStockCountFormEntryLine> limitedResults = new ArrayList<IStockCountFormEntryLine>();

		for (int i = 0; i < stockCountEntryLines.size(); i++)
		{
			// Indexing casts to ArrayList, so when there are lines to filter the stored collection
			// must be an ArrayList, or a ClassCastException is thrown.
			IStockCountFormEntryLine line = ( (ArrayList<IStockCountFormEntryLine>) stockCountEntryLines).get(i);

			if (line.isVisible())
			{
				limitedResults.add(line);
			}
		}

		return limitedResults;
	}

	/**
	 * Stores the reference given. A null here is replaced by an empty list on the next read.
	 */
	public void setStockCountEntryLines(Collection<IStockCountFormEntryLine> collection)
	{
		stockCountEntryLines = collection;
	}

}
