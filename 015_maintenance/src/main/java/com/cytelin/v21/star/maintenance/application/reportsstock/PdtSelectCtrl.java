package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.PdtFileDisplayer;
import com.cytelin.v21.star.maintenance.application.order.PdtFindView;

import java.io.File;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the selection of a PDT file from the list.
 */
public class PdtSelectCtrl extends BaseCtrl {

    /**
     * Finds the selected PDT file in the view's list.
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        PdtFindView view = (PdtFindView) form;

        File file = null;
        StrutsActionHelper.getStoreAndCompanyOrgu(request);
        // The list must already have been loaded into the view, normally by PdtReadCtrl.
        Iterator i = view.getList().iterator();
        // Find the pdtFile in the list to which the pdtFileClickable link is pointing to.
        String fileName = request.getParameter("fileName");
        // Matching ignores case and surrounding spaces, and the first match wins. The fileName
        // parameter is trimmed without a null check, so it is required whenever the list is not
        // empty.
        while (i.hasNext()) {
            PdtFileDisplayer pdtFileDisplayer = (PdtFileDisplayer) i.next();
            if (pdtFileDisplayer.getFileName().trim().equalsIgnoreCase(fileName.trim())) {
                file = pdtFileDisplayer.getFile();
                break;
            }
        }

        return findForward(mapping, "Success");
    }

}
