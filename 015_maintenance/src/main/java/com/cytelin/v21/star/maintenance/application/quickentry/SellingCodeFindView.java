/*
 * Struts action that does no work and forwards to the mapping's "Success" target.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * View class for SellingCode lookups for editing and viewing
 *
 */
public class SellingCodeFindView extends BaseCtrl
{
    /**
     * Form, request and response are not read, so every call gives the same forward.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        return findForward(mapping, "Success");
    }
}
