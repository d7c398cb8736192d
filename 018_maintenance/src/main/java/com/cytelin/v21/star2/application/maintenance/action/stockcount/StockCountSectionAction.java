/*
 * Handles a request on the stock count section page by running whichever button actions the
 * submitted flags ask for and returning a navigation result string. A search asks the stock count
 * service for sessions that match the entered name, the search type and the current form ID.
 * Otherwise, when the result is still "success", the header values of the stored stock count form
 * are copied into the action's properties. Both paths turn sessions into device-session rows,
 * which are stored under a fixed key in the session store and also set on the action for display.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockCountSectionAction extends StockCountSectionBase
{

	public StockCountSectionAction(IStockCountService stockCountService)
	{
		super(stockCountService);
	}

	public String execute()
	{
		// "success" is the default; prev sets "previous", and next then overrides it with "next"
		// if both flags are set.
		String resultPage = "success";
		
		setupComboBoxDisplayer();
		
		if (isPrevButtonPressed())
		{
			resultPage = "previous";
		}
		if (isNextButtonPressed())
		{
			resultPage  = "next";
		}
		if (isSearchButtonPressed())
		{
			resultPage = search();
			return resultPage;
		}
			
		if (isPrintSelectedSectionButtonPressed())
		{
			printSelectedSection();
		}
		
		if (isDeleteSelectedSectionButtonPressed())
		{
			deleteSelectedSection();
		}
		
		// The form is reloaded only when no navigation result was chosen, and only if a primary
		// key is set or a form is already stored for the current scope.
		if (resultPage.equalsIgnoreCase("success"))
		{
			if (getPrimaryKey() != null || getSessionStore().hasValue("stockcount_form", getScope()))
			{
				retrieveStockForm();
			}
		}
		
		return resultPage;
	}

	private void retrieveStockForm()
	{
		// Only the stored form is read here, so a primary key with nothing stored returns early
		// and leaves every header field unchanged.
		IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
		if (stockCountForm == null)
		{
			return;
		}

		setSessionDateCreated(formatDate(stockCountForm.getDateCreated()));
		setSessionFormStockTakeNumber(stockCountForm.getStockTakeNumber());
		setSessionFormID(stockCountForm.getId());
		setSessionFormName(stockCountForm.getDescription());
		setSessionLastAmended(formatDate(stockCountForm.getDateModified()));
		
		// A blank or missing list name clears the template text, while a name with no matching
		// template leaves any earlier template description in place.
		if (stockCountForm.getListName() != null && stockCountForm.getListName().trim().length() > 0)
		{
			IStockCountTemplate countTemplate = getStockCountService().getStockCountTemplateByName(stockCountForm.getOrganisationalUnit(), stockCountForm.getListName());

			if (countTemplate != null)
			{
				setSessionPITemplate(countTemplate.getDescription());
			}
		}
		else
		{
			setSessionPITemplate("");
		}

		// get the sessions
		List<IStockCountSession> stockFormSessions = null;
		// The list is always empty here, so the rendered rows and the stored results are reset to
		// no rows.
		stockFormSessions = new ArrayList<IStockCountSession>();
		
		setupRenderedSessions(stockFormSessions);
	}
	
	private void deleteSelectedSection()
	{
		// TODO NEED TO WRITE THIS PART
	}

	private void printSelectedSection()
	{
		// TODO NEED TO WRITE THIS PART
	}
	

	private String search()
	{
		String locationName = getStockCountFormName();
		int searchType = getStockCountSearchType();
		String formID = getSessionFormID();
		
		List<IStockCountSession> stockFormSessions = getStockCountService().searchSessionByLocation(searchType, locationName, formID);
		
		// A null result from the service is treated as no matches, so the rows are emptied rather
		// than left from an earlier search.
		if (stockFormSessions == null)
		{
			stockFormSessions = new ArrayList<IStockCountSession>();
		}
		
		setupRenderedSessions(stockFormSessions);
		
		return "success";
	}

	private void setupRenderedSessions(List<IStockCountSession> stockFormSessions)
	{
		//save these search results to the scope
		ArrayList results = new ArrayList();

		Iterator<IStockCountSession> iteratorOfFormSessions = stockFormSessions.iterator();
		while (iteratorOfFormSessions.hasNext())
		{
			IStockCountSession stockCountSession = iteratorOfFormSessions.next();
			
			results.add(
					new StockCountSearchResultDeviceSession(
							stockCountSession.getId(),
							stockCountSession.getDevice(),
							stockCountSession.getCountUser(null).getNickName(), 
							stockCountSession.getStartDate(), 
							stockCountSession.getFinishDate(), 
							stockCountSession.getSessionStatus(), 
							false));
		}
		
		getSessionStore().store("STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_DEVICESESSIONS", getScope(), results);
		setStockCountSessions(results);
	}
}
