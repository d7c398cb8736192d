/*
 * Toggles the select-for-print flag of the list row found through the selectedReturnsNo parameter.
 * It then puts the number of selected rows into the request as targetFieldValue1, and echoes
 * targetFieldID1 when that is given. If no row matches, no flag changes, but the count is still
 * returned.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReturnsFindLineSelectPrintCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        // Get the view into a more readable form
        GoodsReturnsFindView      view            = (GoodsReturnsFindView) form;

        String                    transferNo      = request.getParameter("selectedReturnsNo");

        GoodsReturnsFindLineDisplayer      displayer       = GoodsReturnsHelper.findFindDisplayerByTransferNo(transferNo, view.getList());

        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
       if (displayer != null)
       { 
        displayer.setSelectForPrint(!displayer.isSelectForPrint());
       }
        // The count is taken after the toggle, so it already includes this click.
        request.setAttribute("targetFieldValue1", String.valueOf(view.getNoOfNotes()));

        return findForward(mapping, "Success");
    }
  
}
