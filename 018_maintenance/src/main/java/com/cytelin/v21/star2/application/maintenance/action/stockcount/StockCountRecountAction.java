/*
 * Backs the recount review screen, where the user edits the lines of a stock count form that fell
 * outside tolerance. execute first refreshes the combo boxes, then handles at most one of delete,
 * confirm, cancel or recount-report before the others are checked, and only reaches save and
 * previous when none of those fired. The edited lines live in the session store under
 * "stockcount_entrylines": setupReviewScreen builds them, delete and updateRowsInternal read them
 * back, and save clears them. Confirm, cancel and save all copy the edited values onto the stock
 * count session fetched through the first stored line before calling the service.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLineSummary;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class StockCountRecountAction extends StockCountRecountBase
{

	public StockCountRecountAction(IStockCountService stockCountService)
	{
		super(stockCountService);
	}

	public String execute()
	{
		String returnPage = "success"; // assume everything will be ok 
		setupComboBoxDisplayer();// update all combo boxes
		// Each of these four buttons returns at once, so the review screen is not rebuilt for
		// them; after delete this keeps the lines just hidden out of a fresh rebuild.
		if (this.isDeleteButtonPressed())
		{
			delete();
			returnPage = "success";
			return returnPage;
		}
		
		if (this.isConfirmEntriesButtonPressed())
		{
			returnPage = this.confirmEntriesButton();
			return returnPage;
		}
		
		if (this.isCancelEntriesButtonPressed())
		{
			returnPage = this.cancelEntriesButton();
			return returnPage;
		}
		
		if (this.isRecountFormButtonPressed())
		{
			return this.recountFormButton();
		}
		
		// Save and previous are not exclusive: if both are pressed, "previous" overwrites the
		// "save" result.
		if (isSaveButtonPressed())
		{
			returnPage = save();
		}
		
		if (this.isPrevButtonPressed())
		{
			returnPage = "previous";
			
		}
		
		// The review list is rebuilt only when no button changed the result; for example, a plain
		// page load keeps "success" and rebuilds, while save returns "save" and skips it.
		if (returnPage.equalsIgnoreCase("success"))
		{
			setupReviewScreen();
		}
		
		
		return returnPage;
	}

	/**
	 * Hides the stored lines flagged for deletion instead of removing them, so updateRowsInternal
	 * still sees them later and can cancel them; the visible-only getter then leaves them off the
	 * page.
	 */
	private void delete()
	{
		Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (List) getSessionStore().retrieve(
				"stockcount_entrylines", getScope());
		if (listOfStockCountEntryLines == null)
		  return;
		
		Iterator<IStockCountFormEntryLine> iteratorOfStockCountEntryLines = listOfStockCountEntryLines.iterator();
		while (iteratorOfStockCountEntryLines.hasNext())
		{
			IStockCountFormEntryLine entryLine = iteratorOfStockCountEntryLines.next();
			// Deleted
			if (entryLine.isEntryDeleted())
			{
				entryLine.setVisible(false); 
			}
		}
		setStockCountEntryLines(listOfStockCountEntryLines);
	}
	
	/**
	 * Writes the edited lines into the stock count session and persists it; the stored lines are
	 * then removed, so the next review is rebuilt from saved data.
	 */
	private String save()
	{
		 IStockCountSession stockCountSession= updateRowsInternal();
		if (stockCountSession != null)
		{
		getStockCountService().saveStockCountSession(stockCountSession);
		}
		 
		// removing session scoped data
	  	getSessionStore().remove("stockcount_entrylines", getScope());
		return "save";
	}
	
	/**
	 * Copies every stored entry line, hidden ones included, onto the matching count line of the
	 * session's form, found by the line id; nothing is persisted here, the caller passes the
	 * changed session to the service.
	 */
	private IStockCountSession updateRowsInternal()
	{
		List<IStockCountFormEntryLine> listOfStockCountEntryLines = (List) getSessionStore().retrieve(
				"stockcount_entrylines", getScope());
		Iterator<IStockCountFormEntryLine> iteratorOfStockCountEntryLines = listOfStockCountEntryLines.iterator();
		IStockCountSession stockCountSession = getStockSession();
		while(iteratorOfStockCountEntryLines.hasNext())
		{
			IStockCountFormEntryLine entryLine = iteratorOfStockCountEntryLines.next();			
			//get line
			IStockCountLine existingStockCountLine = stockCountSession.getStockCountForm().findExistingLine(stockCountSession, entryLine.getStockCountLineId());
			//set attributes
			existingStockCountLine.setQuantityCounted(new BigDecimal(entryLine.getQuantity()));
			existingStockCountLine.setStockConditionId(entryLine.getConditionId());
			existingStockCountLine.setStockCondition(entryLine.getCondition());
			existingStockCountLine.setStockCategoryId(entryLine.getCategoryId());
			existingStockCountLine.setStockCategory(entryLine.getCategory());
			existingStockCountLine.setUnitContainer(entryLine.getUnitOfMeasure());
			// cancel lines the user marked as deleted
			if (entryLine.isEntryDeleted())
			{
				existingStockCountLine.setStatus(IStockCountLineDTO.Status.CANCELLED);
			}
		}
		return stockCountSession;
	}
	
	/**
	 * Loads the stock count session by the session key read from the first stored entry line only,
	 * together with the form stored under "stockcount_form"; with no stored lines or an empty list
	 * it returns null.
	 */
	private IStockCountSession getStockSession()
	{
		//get form 
		IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
		
		// get any line you like, we need the session id from this
		List listX = (List) getSessionStore().retrieve("stockcount_entrylines", getScope());
		if (listX == null || listX.size() == 0)
		{
		  return null;	
		}
		
		String scSessionPrimaryKey = ((IStockCountFormEntryLine)listX.get(0)).getStockCountSessionPrimaryKey();
       return getStockCountService().getSessionById(scSessionPrimaryKey, stockCountForm);			
	}
	
	/**
	 * Applies the edits as updateRowsInternal does, then hands the session to the service to
	 * cancel the count; the result matches save so the user leaves the same way.
	 */
	private String cancelEntriesButton()
	{
		IStockCountSession stockCountSession= updateRowsInternal();
		getStockCountService().cancelStockCount(stockCountSession);
		return "save";
	}
	
	/**
	 * Runs the recount form report for the session's form and stores the file name under
	 * "reportFilename" in scope "REPORT". With no session it returns "success". A failure is
	 * logged and rethrown, so no stale report is shown.
	 */
	private String recountFormButton()
	{
		Hashtable reportParams = new Hashtable();
        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        try
        {
        	IStockCountSession stockCountSession= getStockSession();
        	IStockCountForm form = null;
        	if (stockCountSession != null)
        	  form = stockCountSession.getStockCountForm();
             else
        	{   
        		log.info("nothing to display");
        		return "success";
        	}
            log.info("calling the run report ***********");
            reportParams.put("report_title","Stock Re Count");
            reportParams.put("report_type", "STOCK_RECOUNT_FORM");
            reportParams.put("form", form);
            // The report name and parameter keys must match what the report runner expects; the
            // returned file name is what the report page later reads from the session.
            String reportFilename = runner.runReport("stockrecountform", reportParams, 2);
            getSessionStore().store("reportFilename", "REPORT", reportFilename);
            if (log.isDebugEnabled())
            {
                log.debug("Report filename = " + reportFilename);
            }
        }
        catch (Throwable e)
        {
            log.error("exception caught");
            e.printStackTrace();
            throw new RuntimeException("Stock recount form report failed", e);
        }
        return "report";
	}
	
	/**
	 * Like save, the edited values are copied onto the session first, so the confirmation uses
	 * what the user typed rather than the earlier counts.
	 */
	private String confirmEntriesButton()
	{
		//TODO need to check if set/session has changed since batch was entered
		IStockCountSession stockCountSession = updateRowsInternal();
		if (stockCountSession != null)
		{
		  getStockCountService().confirmStockCount(stockCountSession);
		}
		return "save"; // forward the user through to the stockcount page
	}
	
	/**
	 * Uses the form stored in the session, falling back to loading it by the stored
	 * "stockFormPrimaryKey" when none is stored, and creates one entry line per count line of each
	 * summary that is outside tolerance.
	 */
	private void setupReviewScreen()
	{
		//get form
		IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
		if (stockCountForm == null)
		{
			String stockFormPrimaryKey = (String) getSessionStore().retrieve("stockFormPrimaryKey", getScope());
			stockCountForm = getStockCountService().getById(stockFormPrimaryKey);
		}
		Collection <IStockCountFormEntryLine> listOfStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();
		
		// build an entry line for every count line that is out of tolerance
    	for (IStockCountLineSummary stockCountLineSummary : stockCountForm.getLinesSummary())
		{
			if (!stockCountLineSummary.isLineInTolerance())
			{
				Iterator<IStockCountLine> stockCountLines = stockCountLineSummary.getStockCountLines().iterator(); 
				while (stockCountLines.hasNext())
				{
					IStockCountLine stockCountLine = stockCountLines.next();
					ILocation locationDescription = this.getLocation(stockCountLine);
					ILocation locationArea =this.getArea(stockCountLine);
					// A missing counted quantity shows as "0"; otherwise longValue drops any
					// fraction, so a count of 12.7 is shown as "12".
					String qty = "0";
					if (stockCountLine.getQuantityCounted() != null)
					   qty = "" + stockCountLine.getQuantityCounted().longValue();
					IStockCountFormEntryLine line = new StockCountFormEntryLine(stockCountLine.getStockCountSessionId().toPlainString(), 
																				stockCountLine.getId(),
																				stockCountLineSummary.getProduct(), 
																				locationDescription,
																				locationArea, 
																				false, 
																				stockCountLine.getStockCategory().getId(), 
																				stockCountLine.getStockCondition().getId(), 
																				getStockCountService().getStockCategories(getUser().getLoggedOnOrganisation(), true),
																				getStockCountService().getStockConditions(getUser().getLoggedOnOrganisation(), true),
																				getStockCountService().getAllUnitContainers(stockCountLineSummary.getProduct()),
																				stockCountLine.getUnitContainer(), 
																				stockCountLine.getStatusCode(), 
																				qty, "-1", "-1", "-1",
																				stockCountForm.getBlindCount() );
					line.setListOfLocations(getStockCountDisplayer().getLocations());
					line.setListOfAreas(getStockCountDisplayer().getAreas());
					listOfStockCountEntryLines.add(line);
				}
			}
		}
		
		
		// set the domain object on the page
		setStockCountEntryLines(listOfStockCountEntryLines);
		// store data in session as it will persist over multiple page views
		getSessionStore().store("stockcount_entrylines", getScope(), this.getStockCountEntryLines(true));
	}
}
