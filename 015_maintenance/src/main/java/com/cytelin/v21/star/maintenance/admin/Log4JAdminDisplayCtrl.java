/*
 * Handles the request that shows the Log4J loggers. It resets the form, fills it with the sorted
 * logger list from the shared manager and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.admin;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Displays the current Log4J loggers, sorted by name with the root logger first.
 */
public class Log4JAdminDisplayCtrl
extends BaseCtrl
{

    
    protected ActionForward process(
        ActionMapping mapping,
        ActionForm    form,
        HttpServletRequest  req,
        HttpServletResponse resp)
                    throws Throwable
    {

        Log4jAdminView view = (Log4jAdminView)form;
        // Reset comes first so that a list left on a reused form is replaced rather than shown
        // again.
        view.reset(mapping,req);
        
		Collection collection = Log4JManager.instance().getSortedLoggers();
		view.setList(collection);        
        
        return findForward(mapping, "Success");
    }


}
