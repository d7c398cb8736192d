/*
 * Holds the button flags and edited entry lines shared by the recount actions; a button counts as
 * pressed whenever its setter received a non-null value, whatever its text. The entry lines can be
 * read either whole or limited to visible ones, which is how lines hidden by delete drop off the
 * page while still being kept.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Collection;

public abstract class StockCountRecountBase extends StockCountBase   {

			
	/** User attributes */
	private String confirmEntriesButton;
	private String cancelEntriesButton;
	private String recountFormButton;
	private Collection <IStockCountFormEntryLine> stockCountEntryLines;
	
	public StockCountRecountBase(IStockCountService stockCountService) 
	{
		super(stockCountService);
	}

	public void setConfirmEntriesButton(String confirmEntriesButton)
	{
		this.confirmEntriesButton = confirmEntriesButton;
	}
	
	public boolean isConfirmEntriesButtonPressed()
	{
		return confirmEntriesButton != null;
	}
	
	public void setCancelEntriesButton(String cancelEntriesButton)
	{
		this.cancelEntriesButton = cancelEntriesButton;
	}
	
	public boolean isCancelEntriesButtonPressed()
	{
		return cancelEntriesButton != null;
	}
	
	public void setRecountFormButton(String recountFormButton)
	{
		this.recountFormButton = recountFormButton;
	}
	
	public boolean isRecountFormButtonPressed()
	{
		return recountFormButton != null;
	}
	
	public Collection<IStockCountFormEntryLine> getStockCountEntryLines()
	{
		return getStockCountEntryLines(false);
	}
	
	/**
	 * The list is created empty on first use, so neither form of the getter returns null.
	 */
	public Collection<IStockCountFormEntryLine> getStockCountEntryLines(boolean getAll)
	{
		if (this.stockCountEntryLines == null)
			this.stockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();
		
		if (getAll)
		{
		  return this.stockCountEntryLines;
		}
		
		// only the lines that are still visible
		ArrayList<IStockCountFormEntryLine> limitedResults = new ArrayList<IStockCountFormEntryLine>();
		// Only the visible-lines path casts the collection to ArrayList, so anything set through
		// setStockCountEntryLines must be an ArrayList before it is read with getAll false.
		for (int i = 0; i < stockCountEntryLines.size(); i++)
		{
				IStockCountFormEntryLine line = (IStockCountFormEntryLine)((ArrayList)stockCountEntryLines).get(i);
				if (line.isVisible())
					limitedResults.add(line);
		}
		return limitedResults;
	}
	
	public void setStockCountEntryLines(Collection<IStockCountFormEntryLine> stockCountEntryLines)
	{
		this.stockCountEntryLines = stockCountEntryLines;
	}
	
}
