/*
 * Handles the request that picks a unit for one row of the stock adjustment screen. It walks the
 * view's displayers in iteration order, counting from zero, and on the row whose position equals
 * the lineNo parameter it scans that row's units for the one whose full comma-delimited key equals
 * caseSize, then makes it the row's selected unit. It forwards to "Success" whether or not a row
 * or unit matched.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockAdjustmentUnitUpdateCtrl extends BaseCtrl
{
	public StockAdjustmentUnitUpdateCtrl()
	{
	}

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Throwable
	{
		StockAdjustmentView view = (StockAdjustmentView) form;
		Collection displayers = view.getDisplayers();
		StockAdjustmentDisplayer diplayer = null;

		//full comma delimited key of the unit to select
		String caseSize = request.getParameter("caseSize");

		//line no to be used to determine the currentDisplayer to be updated
		String lineNo = request.getParameter("lineNo");

		// Zero-based position of the displayer being looked at; for example lineNo "2" matches the
		// third displayer in the collection.
		int count = 0;

		if (displayers != null)
		{
			for (Iterator it = displayers.iterator(); (it != null) && it.hasNext();)
			{
				diplayer = (StockAdjustmentDisplayer) it.next();
				log.error("** count = " + count + "  lineNo = " + lineNo);

				// lineNo is parsed on every pass, so a missing or non-numeric value throws
				// NumberFormatException as soon as there is at least one displayer.
				if (count == Integer.parseInt(lineNo))
				{
					if (diplayer.getUnits() != null)
					{
						for (Iterator itUnits = diplayer.getUnits().iterator(); (itUnits != null) && itUnits.hasNext();)
						{
							UnitContainer unitContainer = (UnitContainer) itUnits.next();

							if (unitContainer.getFullCommaDelimitedKey().equals(caseSize))
							{
								diplayer.setSelectedUnit(unitContainer);
								view.setDisplayers(displayers);
								// Stops at the first unit with a matching key; the outer loop
								// keeps counting, but no later row can match because count only
								// grows.
								break;
							}
						}
					}
				}

				count++;
			}
		}

		return findForward(mapping, "Success");

	}

}
