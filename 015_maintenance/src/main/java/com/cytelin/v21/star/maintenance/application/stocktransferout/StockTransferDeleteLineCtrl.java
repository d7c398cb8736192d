/*
 * Toggles the deleted state of one stock transfer line, named by the lineNo parameter, in the
 * view's list. A first call marks the line deleted, deleted this session and disabled, and a
 * second call clears all three. A line without a dispatch note line id that ends up deleted is
 * removed from the list instead, and the remaining lines are renumbered.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockTransferDeleteLineCtrl extends BaseCtrl {

    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {

        StockTransferOutView view = (StockTransferOutView)form;

        // Toggle the deleted state of the selected line
        String lineNo = request.getParameter("lineNo");
        // If no line matches, both blocks below are skipped and the view is left unchanged.
        StockTransferLineDisplayer displayer = StockTransferHelper.findDisplayerByLineNo(lineNo, view.getList());

        if (displayer != null) {
            if (displayer.isDeleted()) {
                displayer.setDeleted(false); // Reverse delete
                displayer.setDeletedThisSession(false); // Reverse delete
                displayer.setDisabled(false); // Reverse delete
            } else {
                displayer.setDeleted(true);
                displayer.setDeletedThisSession(true);
                displayer.setDisabled(true);
            }
        }

        // A deleted line that has not been saved yet is removed from the list.
        if(displayer != null && displayer.getDispatchNoteLineId() == null && displayer.isDeleted()) {
            ArrayList newList = new ArrayList();
            // Need to reassign the line # property. to the displayer list and reindex.
            for(Iterator displayListIt = view.getList().iterator(); displayListIt != null && displayListIt.hasNext();) {
                StockTransferLineDisplayer newDisplayer = (StockTransferLineDisplayer)displayListIt.next();
                if(newDisplayer != null && !String.valueOf(newDisplayer.getLineNumber()).equals(lineNo.trim())) {
                    newDisplayer.setLineNumber(newList.size() + 1);
                    newDisplayer.setDisplaySequence(newList.size() + 1);
                    newList.add(newDisplayer);
                }
            }
            view.setList(newList);
        }

        return findForward(mapping, "Success");

    }
}
