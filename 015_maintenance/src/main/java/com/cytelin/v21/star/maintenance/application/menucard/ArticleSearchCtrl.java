/*
 * Adds a navigation history entry titled by the "hospitality.menuCard.title" message key and
 * forwards to "success". It reads nothing from the form.
 */
package com.cytelin.v21.star.maintenance.application.menucard;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*
 * This controller records the menu card history entry and shows the product search page
 */
public class ArticleSearchCtrl  extends BaseCtrl
{    
    
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
                
        // The entry is recorded on every call, whatever the form holds.
        BaseCtrl.history("hospitality.menuCard.title", mapping, request);
        
        return findForward(mapping, "success");
    }
}
