package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Updates the advised volume of a fuel line and returns the recalculated line total.
 */
public class FuelVolumeUpdaterCtrl extends BaseCtrl {

    /**
     * Method process
     *
     * @param mapping
     *            Returns ActionForward
     * @param form
     *            Returns ActionForm
     * @param request
     *            Returns HttpServletRequest
     * @param response
     *            Returns HttpServletResponse
     * @return Returns ActionForward
     */
    protected ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {

        // The two request parameters below are used only when a line matching lineNo is found.
        FuelNoteLineDisplayer fuelLineDisplayer;

        GoodsReceivedView view = (GoodsReceivedView) form;

        Collection fuelDisplayers = view.getList();
        fuelLineDisplayer = null;

        String lineNo = request.getParameter("lineNo");
        String volume = request.getParameter("volume");

        // The target field id is echoed back so the screen knows which field to fill with the
        // returned total.
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        // get displayer which requires modification
        fuelLineDisplayer = AdviceNoteHelper.findFuelDisplayerByLineNo(lineNo, fuelDisplayers);
        // If no line matches lineNo, nothing changes and no total is posted, but Success is still
        // returned.
        if (fuelLineDisplayer != null) {
            // A missing or blank volume counts as zero. Any other non-numeric text still makes the
            // BigDecimal constructor throw NumberFormatException.
            if ((volume == null) || volume.equals("")) {
                volume = "0";
            }


            fuelLineDisplayer.setAdvisedVolume(new BigDecimal(volume));

            // update on-screen header fields
            AdviceNoteHelper.updateFuelHeaderFields(fuelDisplayers, view);

            view.setList(fuelDisplayers);
            //posting the line total as a request attribute back to screen

            BigDecimal lineExtendedTotal = null;

            if ((fuelLineDisplayer.getCostPerUnit() == null) || (fuelLineDisplayer.getAdvisedVolume() == null)) {

            } else {
                // The total is rounded half up to two places, e.g. 1.239 per unit × 100.5 =
                // 124.5195, giving 124.52.
                lineExtendedTotal = fuelLineDisplayer.getCostPerUnit().multiply(fuelLineDisplayer.getAdvisedVolume())
                        .setScale(2, BigDecimal.ROUND_HALF_UP);

            }

            // The line keeps a null total when the cost per unit is unknown, while the screen is
            // sent "0" below.
            fuelLineDisplayer.setTotalLineCost(lineExtendedTotal);

            if (lineExtendedTotal == null) {

                lineExtendedTotal = new BigDecimal("0");
            }
            request.setAttribute("targetFieldValue1", lineExtendedTotal.toString());
        }

        return findForward(mapping, "Success");
    }
}
