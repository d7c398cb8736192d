/*
 * Recomputes the minimum and maximum outlet margin range from the margin and tolerance request
 * parameters and writes both into the view, formatted to two decimals. The results are also set as
 * request attributes that pair each target field id with its value, for the Success page to read.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateOrganisationsMarginsCtrl extends BaseCtrl
{

    /**
     * DecimalFormat is not thread-safe and this field belongs to the controller instance, so its
     * use is synchronized below.
     */
    DecimalFormat FORMAT = new DecimalFormat("0.00");

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OrganisationalUnitView view = (OrganisationalUnitView) form;

        String toleranceParam = request.getParameter("tolerance");
        String marginPram = request.getParameter("margin");

        // A missing or empty parameter counts as 0.00; a non-numeric one makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal tolerance = new BigDecimal("0.00");
        BigDecimal margin = new BigDecimal("0.00");
        if (marginPram != null && !marginPram.equals(""))
        {
            margin = new BigDecimal(marginPram);
        }
        if (toleranceParam != null && !toleranceParam.equals(""))
        {
            tolerance = new BigDecimal(toleranceParam);
        }

        log.debug("tolerance" + tolerance);
        log.debug("margin" + margin);

        synchronized (FORMAT)
        {
            // The same margin and tolerance give the minimum with false and the maximum with true.
            // The pattern shows two decimals, so 7 prints as "7.00" and 12.5 as "12.50".
            view.setOutletMarginRangeMin(FORMAT.format(OrganisationalUnitRoutines.calculatePercentageChange(margin, tolerance, false)));
            view.setOutletMarginRangeMax(FORMAT.format(OrganisationalUnitRoutines.calculatePercentageChange(margin, tolerance, true)));
        }

        request.setAttribute("targetFieldID", "minMarginRange1");
        request.setAttribute("targetFieldValue", view.getOutletMarginRangeMin());
        request.setAttribute("targetFieldID1", "maxMarginRange1");
        request.setAttribute("targetFieldValue1", view.getOutletMarginRangeMax());
        log.debug("getOutletMarginRangeMin" + view.getOutletMarginRangeMin());
        log.debug("getOutletMarginRangeMax" + view.getOutletMarginRangeMax());
        return findForward(mapping, "Success");
    }

}
