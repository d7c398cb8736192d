/*
 * Applies a quantity the user changed on one stock transfer line to that line in the session view.
 * It then works out the transfer total again and returns it in request attributes, along with the
 * line's new extended value. The caller's targetFieldID1 and targetFieldID2 are passed back as
 * well, so the page that made the request gets each value next to the field it belongs to.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockTransferUpdateLineQuantityCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse httpServletResponse) throws Throwable {
        StockTransferOutView view = (StockTransferOutView) actionForm;

        String lineNo = request.getParameter("lineNo");
        String lineQty = request.getParameter("quantity");

        // get attributes from request
        if (request.getParameter("targetFieldID1") != null) {
            // Each ID is copied only when it was sent, and stays paired with the matching
            // targetFieldValue attribute set further down.
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        if (request.getParameter("targetFieldID2") != null) {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }

        // A missing or blank quantity is stored as "0", so clearing the field zeroes the line
        // instead of passing null or spaces to the displayer.
        if (lineQty == null || lineQty.trim().length() == 0) {
            lineQty = "0";
        }

        // find the line displayer
        StockTransferLineDisplayer lineDisp = StockTransferHelper.findDisplayerByLineNo(lineNo, view.getList());

        // set the transfer quantity
        if (lineDisp != null) {
            // When no displayer matches lineNo, no line changes, but the total below is still
            // worked out again and targetFieldValue2 is not set.
            lineDisp.setTransferQty(lineQty);
        }

        // change the value of the targetFieldValue1
        // The transfer's total is worked out again from its lines, the changed one included.
        view.setTotalValue(StockTransferHelper.getDispatchNoteValue(view.getList()).toString());
        request.setAttribute("targetFieldValue1", view.getTotalValue().toString());

        // change the value of the targetFieldValue2
        if (lineDisp != null) {
            // This is read after setTransferQty, so it reflects the quantity just stored.
            request.setAttribute("targetFieldValue2", lineDisp.getLineExtendedValue().toString());
        }

        return findForward(actionMapping, "Success");
    }
}
