/*
 * Struts action that casts the submitted form to ItemSelectionStructureView and returns the
 * "Success" forward. It leaves the form's contents as they arrived and reads or writes no request
 * or session state.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DisplayItemSelectionCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        ItemSelectionStructureView view = (ItemSelectionStructureView) form;

        return findForward(mapping, "Success");
    }
}
