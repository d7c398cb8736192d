/*
 * Toggles the deleted mark on the goods return line whose number comes in the lineNo parameter. A
 * line that has no dispatch note line id yet is dropped entirely instead, and the remaining lines
 * are renumbered.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReturnsDeleteLineCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        GoodsReturnsView view = (GoodsReturnsView) form;

        String lineNumber = request.getParameter("lineNo");

        // If no displayer matches the number, nothing changes and the page is shown again.
        GoodsReturnsLineDisplayer lineDisplayer = GoodsReturnsHelper.findDisplayerByLineNo(lineNumber, view.getDisplayerList());
        if (lineDisplayer != null) {
            // Toggle the 'deleted' status of the GoodsReturnsLineDisplayer.
            if (lineDisplayer.isDeleted()) {
            	lineDisplayer.setDeleted(false);
            	lineDisplayer.setDeletedThisSession(false);
            	lineDisplayer.setDisabled(false);

            } else {
            	// Deleting sets deleted, deletedThisSession and disabled together, and restoring
            	// clears all three.
            	lineDisplayer.setDeleted(true);
            	lineDisplayer.setDeletedThisSession(true);
            	lineDisplayer.setDisabled(true);
            }
        }

        /* if a dispatch note line is not yet created, remove completely and not just flag as deleted */
        if (lineDisplayer != null && lineDisplayer.getDispatchNoteLineId() == null && lineDisplayer.isDeleted()) {
            ArrayList newDisplayeList = new ArrayList();
            Iterator iter = view.getDisplayerList().iterator();
            for (; (iter != null) && iter.hasNext();) {
                GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) iter.next();
                if (displayer != null && !String.valueOf(displayer.getLineNumber()).equals(lineNumber.trim())) {
                    displayer.setLineNumber(newDisplayeList.size() + 1);
                    displayer.setDisplaySequence(newDisplayeList.size() + 1);
                    newDisplayeList.add(displayer);
                }
            }
            // The same new list becomes both the displayer list and the main list, so afterwards
            // the two share one collection.
            view.setDisplayerList(newDisplayeList);
            view.setList(newDisplayeList);
        }


        return findForward(mapping, "Success");
    }
}
