/*
 * Serves the stock count summary screen. execute first checks cancel and then print variance, and
 * each of these returns at once. Previous and next only choose the result name. Only a plain
 * "success" result with a form key on hand builds the review screen. That build loads the form,
 * copies its header details into the base class, and resolves the template description. It turns
 * every line outside tolerance into an entry line, then stores the full list in the session under
 * "stockcount_entrylines" for later requests.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.domain.stock.UnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLineSummary;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

public class StockCountSummaryAction extends StockCountSummaryBase
{
	public StockCountSummaryAction(IStockCountService stockCountService)
	{
		super(stockCountService);

	}

	/**
	 * Order matters: cancel wins over everything, and print variance wins over previous and next.
	 */
	public String execute()
	{
		String resultPage = "success";

		if (isCancelButtonPressed())
		{
			resultPage = "cancelpage";

			return resultPage;
		}

		if (isPrintVarianceButtonPressed())
		{
			return printVarianceButton();
		}

		if (isPrevButtonPressed())
		{
			resultPage = "previous";
		}

		// This check runs after the previous check, so if both buttons are present the result is
		// "next".
		if (isNextButtonPressed())
		{
			resultPage = "next";
		}

		// only set up the review screen when a stock count form is available
		if ( (resultPage.equalsIgnoreCase("success")) &&
			 ((getPrimaryKey() != null) || (getSessionStore().hasValue("stockFormPrimaryKey", getScope()))) )
		{
			// The key may come from this request's primary key or from "stockFormPrimaryKey"
			// already held in the session.
			setupReviewScreen();
		}

		return resultPage;
	}

	private void setupReviewScreen()
	{
		setupComboBoxDisplayer();
		// A form already in the session is used first. Only when none is there is the form fetched
		// through the service.
		IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());

		// not in the session, so load the form by its stored primary key
		if (stockCountForm == null)
		{
			String stockFormPrimaryKey = (String) getSessionStore().retrieve("stockFormPrimaryKey", getScope());
			// The session key wins over the request key, which is used only when the session has
			// no key.
			if ((stockFormPrimaryKey == null) && (getPrimaryKey() != null))
			{
				stockFormPrimaryKey = String.valueOf(getPrimaryKey());
			}
			stockCountForm = getStockCountService().getById(stockFormPrimaryKey);

		}

		setSessionDateCreated(formatDate(stockCountForm.getDateCreated()));
		setSessionFormStockTakeNumber(stockCountForm.getStockTakeNumber());
		setSessionFormID(stockCountForm.getId());
		setSessionFormName(stockCountForm.getDescription());
		setSessionLastAmended(formatDate(stockCountForm.getDateModified()));

		// A blank or all-space list name clears the template text. A named list with no matching
		// template leaves sessionPITemplate at whatever it held before.
		if ((stockCountForm.getListName() != null) && (stockCountForm.getListName().trim().length() > 0))
		{
			IStockCountTemplate countTemplate = getStockCountService().getStockCountTemplateByName(stockCountForm.getOrganisationalUnit(),
					stockCountForm.getListName());

			if (countTemplate != null)
			{
				setSessionPITemplate(countTemplate.getDescription());
			}
		}
		else
		{
			setSessionPITemplate("");
		}

		//set up the stockcount review table
		Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();

		// Lines within tolerance are skipped, so the table shows only variance lines. For example,
		// five summary lines with two out of tolerance give two entry lines.
		for (IStockCountLineSummary stockCountLine : stockCountForm.getLinesSummary())
		{
			if (!stockCountLine.isLineInTolerance())
			{
				// Categories, conditions and unit containers are fetched from the service again
				// for each out-of-tolerance line. Expected quantity and variance go through
				// longValue, which drops any fraction.
				IStockCountFormEntryLine line = new StockCountFormEntryLine("",
						"",
						stockCountLine.getProduct(),
						null,
						stockCountLine.getLocation(),
						false,
						stockCountLine.getCategory().getId(),
						stockCountLine.getCondition().getId(),
						getStockCountService().getStockCategories(getUser().getLoggedOnOrganisation(), true),
						getStockCountService().getStockConditions(getUser().getLoggedOnOrganisation(), true),
						getStockCountService().getAllUnitContainers(stockCountLine.getProduct()),
						new UnitContainer(stockCountLine.getProduct().getStockRecordingUnit()),
						null,
						stockCountLine.getCountedQuantity().toString(),
						stockCountLine.getCountedQuantity().toString(),
						"" + stockCountLine.getExpectedQuantity().longValue(),
						"" + stockCountLine.getVariance().longValue(),
						stockCountForm.getBlindCount()
						);

				// The displayer's location and area lists are read here, after
				// setupComboBoxDisplayer ran at the top of the method.
				line.setListOfLocations(getStockCountDisplayer().getLocations());
				line.setListOfAreas(getStockCountDisplayer().getAreas());
				listOfStockCountEntryLines.add(line);
			}

		}

		setStockCountEntryLines(listOfStockCountEntryLines);
		// Passing true stores the whole list, including lines that are not visible, rather than
		// the filtered view.
		getSessionStore().store("stockcount_entrylines", getScope(), getStockCountEntryLines(true));
	}

	/**
	 * Runs the variance report only when a form is in the session and returns "report". An error is
	 * logged and rethrown, so no stale report is shown. The file name is stored under scope "REPORT".
	 */
	private String printVarianceButton()
	{
		Hashtable reportParams = new Hashtable();
		IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();

		try
		{
			IStockCountForm form = null;
			String reportFilename;
			form = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
			// With no form in the session nothing runs and no filename is stored, yet the method
			// still returns "report".
			if (form != null)
			{
				log.info("calling the run report ***********");

				reportParams.put("report_type", "STOCKTAKEVARIANCE");
				reportParams.put("report_title", "Stock Count Variance");

				reportParams.put("form", form);
				// fixed report output format
				reportFilename = runner.runReport("stockcountvariance", reportParams, 2);

				getSessionStore().store("reportFilename", "REPORT", reportFilename);
				if (log.isDebugEnabled())
				{
					log.debug("Report filename = " + reportFilename);
				}
			}
		}
		catch (Throwable e)
		{
			// Throwable is caught, so Errors as well as exceptions end up wrapped in the
			// RuntimeException.
			log.error("exception caught");
			e.printStackTrace();
			throw new RuntimeException("Stock count variance report failed", e);
		}

		return "report";
	}
}
