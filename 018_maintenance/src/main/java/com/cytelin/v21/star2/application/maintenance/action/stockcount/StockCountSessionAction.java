/*
 * Drives the stock count session page for one stock count form. It resolves the form from the
 * primary key or the session store, lists the form's counting sessions as selectable rows, and
 * acts on button presses. Rows are stored under a results key, and later requests read them back
 * through getSelectedRows, which reloads each session by its key from the service, so the list
 * must be rendered before any row-based action runs. Confirming, cancelling, reviewing, printing
 * and submitting all work on those rows, and each ends by returning a navigation result string.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.maintenance.displayer.StockCountDisplayer;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class StockCountSessionAction extends StockCountSessionBase
{
	/**
	 * Only the text "true", in any case, sends the variance report to the background runner.
	 */
	private String backgroundPrint;
	/**
	 * Passed unchanged to the stock count form report as its ignore_expected parameter.
	 */
	private String countFormIgnoreExpected;

	
	public StockCountSessionAction(IStockCountService stockCountService)
	{
		super(stockCountService);
	}

	public String execute()
	{
		String resultPage = "success";
		
		setupComboBoxDisplayer();
		
		// Next only sets the result; cancel, search, print selected, print order form, review
		// uncounted and submit return at once, so the order of these checks decides which wins
		// when several flags are set.
		if (isNextButtonPressed())
		{
			resultPage  = "next";
		}
		if (isCancelButtonPressed())
		{
			return "cancel";
		}
		
		if (isSearchButtonPressed())
		{
			resultPage = search();
			return resultPage;
		}

		if (isPrintSelectedButtonPressed())
		{
			return printSelected();
		}

		// Cancel and update fall through to the reload below, so the rows show their new state
		// when the result stays "success".
		if (isCancelSelectedButtonPressed())
		{
			cancelSelected();
		}
		
		if (isUpdateStockButtonPressed())
		{
			updateStock();
		}
		
		if (isPrintStockOrderFormButtonPressed())
		{
			return printStockOrderForm();
		}
		
		// reviewVariances returns "review", so the form reload below is skipped for it.
		if (isReviewVariancesButtonPressed())
		{
			resultPage = reviewVariances();
		}
		
		if (isReviewUncountedProductsButtonPressed())
		{
			return reviewUncountedProducts();
		}
		
		if (isSubmitStockCountButtonPressed())
		{
			resultPage = submitStockCount();
			return resultPage;
		}
		
		if (resultPage.equalsIgnoreCase("success"))
		{
			if (getPrimaryKey() != null || getSessionStore().hasValue("stockcount_form", getScope()))
			{
				retrieveStockForm(false);
			}
		}
		
		return resultPage;
	}

	/**
	 * With a primary key, the stored form is reused only if its ID matches, and otherwise the form
	 * is fetched and stored. Without one, the stored form is used and the one-shot
	 * unconfirmed-counts popup flag is read and removed; refreshSessionList is passed on when the
	 * form's sessions are fetched.
	 */
	private void retrieveStockForm(boolean refreshSessionList)
	{
		IStockCountForm stockCountForm = null;

		if (getPrimaryKey() != null)
		{
			stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
			
			if (stockCountForm == null || !stockCountForm.getId().equals(getPrimaryKey()))
			{
				stockCountForm = getStockCountService().getById(getPrimaryKey());
			}

			if (stockCountForm != null)
			{
				getSessionStore().store("stockcount_form", getScope(), stockCountForm);
			}
		}
		
		if (stockCountForm == null)
		{
			stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
			String popup = (String) getSessionStore().retrieve("stockcount_unconfirmedStockCountsSelected", getScope());
			// Removing the flag right after reading it makes the popup show on only one page load.
			getSessionStore().remove("stockcount_unconfirmedStockCountsSelected", getScope());
			setUnconfirmedStockCountsSelected(popup);
		}

		if (stockCountForm != null)
		{
			setSessionDateCreated(formatDate(stockCountForm.getDateCreated()));
			setSessionFormID(stockCountForm.getStockTakeNumber());
			setSessionFormName(stockCountForm.getDescription());
			setSessionLastAmended(formatDate(stockCountForm.getDateModified()));

			// get the sessions

			List<IStockCountSession> stockFormSessions = getStockCountService().getSessionsForStockForm(stockCountForm, refreshSessionList);
			setupRenderedSessions(stockFormSessions);

			// The uncounted review button is enabled only when the list name resolves to a
			// template; a name with no template leaves both the template text and the button state
			// as they were.
			if (stockCountForm.getListName() != null && stockCountForm.getListName().trim().length() > 0)
			{
				IStockCountTemplate countTemplate = getStockCountService().getStockCountTemplateByName(stockCountForm.getOrganisationalUnit(), stockCountForm.getListName());

				if (countTemplate != null)
				{
					setSessionPITemplate(countTemplate.getDescription());
					
					
					// enable the reviewUncounted button 
					setUncountedButtonDisabledInternal(false);
				}
			}
			else
			{
				setSessionPITemplate("");
				
				// disable the reviewUncounted button 
				setUncountedButtonDisabledInternal(true);
			}


			// Sets the form's ID last, so search and the review actions read the ID from
			// sessionFormID.
			setSessionFormID(stockCountForm.getId());
			
			setupComboBoxDisplayerUsers(stockCountForm);
		}
	}

	private void setupRenderedSessions(List<IStockCountSession> stockFormSessions)
	{
		//save these search results to the scope
		ArrayList results = new ArrayList();
		
		// Row buttons are disabled when there are no sessions, for example after a search with no
		// matches.
		if (stockFormSessions.size() == 0)
		{
			setAreButtonsDisabledInternal(true);
		}
		else
		{
			setAreButtonsDisabledInternal(false);
		}
		
		Iterator<IStockCountSession> iteratorOfFormSessions = stockFormSessions.iterator();
		while (iteratorOfFormSessions.hasNext())
		{
			IStockCountSession stockCountSession = iteratorOfFormSessions.next();
			
			// "NA" is shown for a session that has no count user.
			String nickname = "NA";
			if (stockCountSession.getCountUser(null) != null)
			{
				nickname = stockCountSession.getCountUser(null).getNickName();
			}
			
			results.add(
					new StockCountSearchResultDeviceSession(
							stockCountSession.getId(),
							stockCountSession.getDevice(),
							nickname, 
							stockCountSession.getStartDate(), 
							stockCountSession.getFinishDate(), 
							stockCountSession.getSessionStatus(), 
							false));
		}
		
		getSessionStore().store("STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_DEVICESESSIONS", getScope(), results);
		setStockCountSessions(results);
	}
	

	/**
	 * Moves to the first confirmation step only when every listed session, selected or not, is
	 * confirmed; otherwise the page stays with the popup flag set.
	 */
	private String submitStockCount()
	{
		boolean anyUnconfirmedSessions = false;
		anyUnconfirmedSessions = checkForUnconfirmedSessions();

		if (anyUnconfirmedSessions)
		{
			return "success";
		}
		else
		{
			return "confirmCountsStep1";
		}
	}

	private boolean checkForUnconfirmedSessions()
	{
		boolean anyUnconfirmedSessions = false;

		ArrayList<IStockCountSession> listOfRows = getSelectedRows(false);

		for (int i=0; i< listOfRows.size(); i++)
		{
			IStockCountSession stockCountSession = listOfRows.get(i);
			
			// A session with no status, or with a status constant other than 84401 or 84404,
			// counts as unconfirmed, and the first such session stops the loop.
			if (stockCountSession.getSessionStatus() == null ||
					(stockCountSession.getSessionStatus().getConstant().intValue() != 84401
					&& stockCountSession.getSessionStatus().getConstant().intValue() != 84404))
			{
				anyUnconfirmedSessions = true;
				break;
			}
		}
		
		
		if (anyUnconfirmedSessions)
		{
			// The flag is stored before the reload, which reads it back and clears it only when no
			// primary key is set.
			getSessionStore().store("stockcount_unconfirmedStockCountsSelected", getScope(), "true");
			retrieveStockForm(true);
			return true;
		}
		return false;
	}

	private String reviewUncountedProducts()
	{
		boolean anyUnconfirmedSessions = false;
		anyUnconfirmedSessions = checkForUnconfirmedSessions();
		
		if (anyUnconfirmedSessions)
		{
			return "success";
		}

		// The form ID is handed on under "stockFormPrimaryKey" for the uncounted review page.
		String theID = getSessionFormID();
		getSessionStore().store("stockFormPrimaryKey", getScope(), theID);

		return "reviewUncounted";
	}

	private String reviewVariances()
	{
		String theID = getSessionFormID();
		getSessionStore().store("stockFormPrimaryKey", getScope(), theID);
		
		
		//if report selected to print in background
		if (getBackgroundPrint() != null && getBackgroundPrint().equalsIgnoreCase("true"))
		{
			//put the variance report into the background
			Hashtable reportParams = new Hashtable();

			// Failures on the background path are only logged, so "review" is still returned.
			IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
			try
			{
				IStockCountForm form = null;
				form = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
				if (form != null)
				{
					reportParams.put("report_type", "STOCKTAKEVARIANCE");
					reportParams.put("report_title", "Stock Count Variance");
					reportParams.put("form", form);
					runner.runReport("stockcountvariance", reportParams, 2);
				}
			}
			catch (Throwable e) 
			{
				log.error("Problem running report in the background: " + e.getMessage());
			}

		}

		return "review";
	}	

	private String printStockOrderForm()
	{
		Hashtable reportParams = new Hashtable();

		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
		try
		{
			IStockCountForm form = null;

			// get a list of all the listed sessions
			List<IStockCountSession> allSessions = getSelectedRows(false);

			form = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
			if (form != null)
			{
				reportParams.put("report_type", "STOCK_COUNT_FORM");
				reportParams.put("report_title", "Stock Count Form");
				reportParams.put("form", form);
				reportParams.put("selected_sessions", allSessions);
				reportParams.put("uncounted_lines", new ArrayList());
				reportParams.put("ignore_expected",countFormIgnoreExpected);
				
				String reportFilename = runner.runReport("stockcountform", reportParams, 2);

				// The file name goes into the "REPORT" scope rather than this action's scope; with
				// no stored form nothing is stored, yet "report" is still returned.
				getSessionStore().store("reportFilename", "REPORT", reportFilename);
				// Flip over to the report for display.
				if (log.isDebugEnabled()) log.debug("Report filename = " + reportFilename);
			}

		}
		catch (Throwable e) 
		{
            log.error("exception caught");
            e.printStackTrace();
            // Any failure is wrapped and rethrown, unlike the background variance report, whose
            // errors are only logged.
            throw new RuntimeException("Stock order form report failed", e);
		}

		return "report";
	}
	
	private void updateStock()
	{
		// Each ticked row is confirmed through the service, in row order.
		ArrayList<IStockCountSession> listOfSelectedRows = getSelectedRows(true);

		for (int i=0; i< listOfSelectedRows.size(); i++)
		{
			IStockCountSession stockCountSession = listOfSelectedRows.get(i);
			stockCountSession = getStockCountService().confirmStockCount(stockCountSession);
		}
		
		// refresh the list
		IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
		// Rows are rebuilt from the form's currently loaded sessions instead of fetching them from
		// the service again.
		setupRenderedSessions(stockCountForm.getCurrentLoadedSessions());		
	}

	private void cancelSelected()
	{
		// The cancelled rows are not re-rendered here; the reload in execute refreshes them while
		// the result is still "success".
		ArrayList<IStockCountSession> listOfSelectedRows = getSelectedRows(true);

		for (int i=0; i< listOfSelectedRows.size(); i++)
		{
			IStockCountSession stockCountSession = listOfSelectedRows.get(i);
			getStockCountService().cancelStockCount(stockCountSession);
		}
	}


	private String printSelected()
	{
		Hashtable reportParams = new Hashtable();

		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
		try
		{
			IStockCountForm form = null;

			// Only ticked rows go into this report.
			List<IStockCountSession> selectedSessions = getSelectedRows(true);
			form = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
			if (form != null)
			{
				reportParams.put("report_type", "STOCK_COUNT_FORM");
				reportParams.put("report_title", "Stock Count Form");
				reportParams.put("form", form);
				reportParams.put("selected_sessions", selectedSessions);
				reportParams.put("uncounted_lines", new ArrayList());
				reportParams.put("ignore_expected",countFormIgnoreExpected);

				String reportFilename = runner.runReport("stockcountform", reportParams, 2);

				getSessionStore().store("reportFilename", "REPORT", reportFilename);
				// Flip over to the report for display.
				if (log.isDebugEnabled()) log.debug("Report filename = " + reportFilename);
			}

		}
		catch (Throwable e) 
		{
            log.error("exception caught");
            e.printStackTrace();
            throw new RuntimeException("Selected sessions report failed", e);
		}

		return "report";
	}
	
	private String search()
	{
		String deviceName = getStockCountFormName();
		int searchType = getStockCountSearchType();
		String countStatus = getStockCountCountStatusValue();
		String userID = getStockCountCountedBySearchValue();
		String formID = getSessionFormID();
		
		// A non-empty form ID first reloads the form with a refreshed session list, and the rows
		// that reload renders are then replaced by the search results.
		if (formID != null && !formID.equalsIgnoreCase(""))
		{
			retrieveStockForm(true);// true means refresh the session list
		}
		
		List<IStockCountSession> stockFormSessions = getStockCountService().searchSessionByDevice(searchType, 
																		deviceName,
																		countStatus,
																		userID,
																		formID);
		setupRenderedSessions(stockFormSessions);
		
		// The chosen filters are copied onto the stored displayer so the combo boxes keep the
		// searched values.
		StockCountDisplayer displayer = (StockCountDisplayer) getSessionStore().retrieve("stockcount_disp", getScope());
		displayer.setSessionStatus(countStatus);
		displayer.setUser(userID);
		
		return "success";
	}

	/**
	 * Reads the rows stored by setupRenderedSessions and reloads each session from the service by
	 * its key string and the stored form. Example: with three rows and only the second ticked,
	 * false returns three sessions and true returns one.
	 */
	private ArrayList<IStockCountSession> getSelectedRows(boolean justSelectedRows)
	{
		ArrayList<IStockCountSession> listOfSelectedSessions = new ArrayList<IStockCountSession>();

		IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
		Collection<IStockCountSearchResultDeviceSession> listOfStockCountSearchResults = (List) getSessionStore().retrieve("STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_DEVICESESSIONS", getScope());
		Iterator<IStockCountSearchResultDeviceSession> iteratorOfForms = listOfStockCountSearchResults.iterator();
		
		while (iteratorOfForms.hasNext())
		{
			IStockCountSearchResultDeviceSession searchResultDeviceSession = iteratorOfForms.next();
			if (justSelectedRows == false)
			{
				PrimaryKey primaryKeyOfSession = searchResultDeviceSession.getPrimaryKey();
				IStockCountSession stockCountSession  = getStockCountService().getSessionById(primaryKeyOfSession.getStringRepresentation(), stockCountForm);
				
				listOfSelectedSessions.add(stockCountSession);
			}
			else
			{
				if (searchResultDeviceSession.isSessionSelected() == true)
				{
					PrimaryKey primaryKeyOfSession = searchResultDeviceSession.getPrimaryKey();
					IStockCountSession stockCountSession  = getStockCountService().getSessionById(primaryKeyOfSession.getStringRepresentation(), stockCountForm);
					
					listOfSelectedSessions.add(stockCountSession);
				}
			}
		}

		return listOfSelectedSessions;
	}


	public String getBackgroundPrint()
	{
		return backgroundPrint;
	}


	public void setBackgroundPrint(String backgroundPrint)
	{
		this.backgroundPrint = backgroundPrint;
	}

	public void setCountFormIgnoreExpected(String countFormIgnoreExpected) {
		this.countFormIgnoreExpected = countFormIgnoreExpected;
	}
	
}
