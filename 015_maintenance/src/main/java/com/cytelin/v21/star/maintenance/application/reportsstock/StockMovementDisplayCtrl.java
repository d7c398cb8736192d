/*
 * Prepares the stock movement form before it is shown. It clears the form, takes the current year
 * from today's date and, where the data-warehouse calendar has a week for today, the current
 * period and its year. It then fills the period, year, stock-valued-at and group-type choices and
 * sets defaults before forwarding to "Success". The current month and year set here are the upper
 * bound that StockMovementCtrl checks a submitted period against. Lookup failures are only logged,
 * so the page still shows, with fewer defaults.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

@SuppressWarnings({"rawtypes","unchecked"})
public class StockMovementDisplayCtrl extends BaseCtrl
{

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		StockMovementView view = (StockMovementView) form;

		// clearView installs the new stock-valued-at map that the entry setters further down write
		// into; without it first, those puts would fail on a null map.
		view.clearView(request);

		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getOrgUnit().getCode();
		user.getCompanyOrgUnit().getCode();

		Date todayDate = new Date();
		// Today's year is the fallback current year and the newest year in the year list.
		String todayYYYY = Dates.displayYearOnly(request, todayDate);

		view.setCurrentYear(todayYYYY);
		try
		{
			IDwCalendarBE dWCalendarDTO = DWCalendarServiceHome.create().findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), todayDate);
			// Characters 4 to 6 of the calendar week are taken as the current period, e.g.
			// "202405" gives "05", and the first four as its year, "2024". The length check
			// guards the substring.
			if ((dWCalendarDTO != null) && (dWCalendarDTO.getCalendarWeek().length() >= 6))
			{
				view.setCurrentMonth(dWCalendarDTO.getCalendarWeek().substring(4, 6));
				view.setCurrentYear(dWCalendarDTO.getCalendarWeek().substring(0, 4));
			}
		}
		catch (BOException boe)
		{
			// After a logged failure the current month stays null, so the period defaults to "01"
			// and the submit-time period check is skipped.
			log.error("SalesDailyDepartmentView.clearView", boe);
		}
		catch (RemoteException re)
		{
			log.error("SalesDailyDepartmentView.clearView", re);
		}

		// Fresh maps on each display stop options from an earlier request from piling up; they
		// must be set before the entry setters below use them.
		view.setPeriodsTreeMap(new TreeMap());
		view.setYearsTreeMap(new TreeMap());

		int lastPeriod = 53;

		for (int i = 1; i <= lastPeriod; i++)
		{
			// Zero padding makes the string keys sort in number order in the TreeMap ("01" … "09",
			// "10" … "53"), and it matches the two-character period cut from the calendar week.
			String periodStr = (i < 10 ? "0" : "") + i;
			view.setPeriodsTreeMapEntry(periodStr, periodStr);
		}

		int currentYear = Integer.parseInt(todayYYYY);
		// Ten years back from today's year, e.g. 2024 gives 2015 to 2024; all are four digits, so
		// string order is number order.
		for (int j = 0; j < 10; j++)
		{
			String yearStr = (currentYear - j) + "";
			view.setYearsTreeMapEntry(yearStr, yearStr);
		}
		// Adds the calendar's year in case it falls outside the ten listed, e.g. one ahead of
		// today's year; put on an existing key just replaces it, so no duplicate appears.
		view.setYearsTreeMapEntry(view.getCurrentYear(), view.getCurrentYear());

		view.setPeriod((GenericValidator.isBlankOrNull(view.getCurrentMonth())) ? view.getPeriodsTreeMap().firstKey().toString() : view.getCurrentMonth());
		// The year of the current period, or the current year when the period was not found.
		view.setYear(view.getCurrentYear());

		MessageResources messageResources = getResources(request);

		// Keys 1 and 3 are what StockMovementCtrl tests: 1 gives report type 2, and anything else
		// gives 3.
		view.setStockValuedAtTreeMapEntry(String.valueOf(3), messageResources.getMessage("prices.retail"));
		view.setStockValuedAtTreeMapEntry(String.valueOf(1), messageResources.getMessage("prices.cost"));

		view.setGroupTypesTreeMap(new TreeMap());

		try
		{
			RecordBlock recordBlock = null;
			// Structure constant 1 is the same structure that
			// StockMovementView.populateDescriptions uses for group name lookups.
			ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
			recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);

			if (recordBlock.getRecords().size() > 0)
			{
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				int count = 0;
				while (groupTypesIterator.hasNext())
				{
					count++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
					// The label numbers records by their position, e.g. the third gives "Level 3 -
					// " plus its level name; the key is the primary key string that
					// StockMovementCtrl resolves again to get the level.
					view.setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - " + groupTypeDTO.getLevelName());
				}
				// The default is the first record returned, the "Level 1" entry.
				view.setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}
		}
		catch (BOException boe)
		{
			// On failure the group-type list stays empty and groupTypeCode is left as it was,
			// since clearView does not reset it.
			log.error("StockMovementView.clearView", boe);
		}
		catch (RemoteException re)
		{
			log.error("StockMovementView.clearView", re);
		}

		return findForward(mapping, "Success");
	}
}
