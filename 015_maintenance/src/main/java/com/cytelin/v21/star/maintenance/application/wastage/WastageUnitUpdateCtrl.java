/*
 * Sets the selected unit on one wastage line: the line is the one at zero-based position "lineNo"
 * in the form's displayers, and the unit is the one whose full comma-delimited key equals
 * "caseSize". When no line or no unit matches, nothing changes and the request still forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WastageUnitUpdateCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {
        WastageView view = (WastageView) form;
        Collection displayers = view.getDisplayers();
        StockAdjustmentDisplayer displayer = null;

        // Both values come straight from the request; lineNo is parsed inside the loop, so a
        // non-numeric value throws only when at least one displayer exists.
        String caseSize = request.getParameter("caseSize");
        String lineNo = request.getParameter("lineNo");

        // select the unit matching the case size on the requested line
        int count = 0;
        if (displayers != null) {
            for (Iterator displayerIt = displayers.iterator(); displayerIt != null && displayerIt.hasNext();) {
                displayer = (StockAdjustmentDisplayer) displayerIt.next();
                // count tracks the position being visited, so lineNo "1" matches the second
                // displayer; lines with a null unit list are skipped.
                if (count == Integer.parseInt(lineNo) && (displayer.getUnits() != null)) {
                    for (Iterator unitContainerIt = displayer.getUnits().iterator(); unitContainerIt != null && unitContainerIt.hasNext();) {
                        UnitContainer unitContainer = (UnitContainer) unitContainerIt.next();
                        // The match is an exact string comparison against caseSize.
                        if (unitContainer.getFullCommaDelimitedKey().equals(caseSize)) {
                            displayer.setSelectedUnit(unitContainer);
                            view.setDisplayers(displayers);
                            // The break leaves only the unit loop; the outer loop keeps running,
                            // but no later position can equal lineNo.
                            break;
                        }
                    }
                }
                // count rises for every displayer, including ones without units, so positions stay
                // aligned with lineNo.
                count++;
            }
        }

        return findForward(mapping, "Success");
    }

}
