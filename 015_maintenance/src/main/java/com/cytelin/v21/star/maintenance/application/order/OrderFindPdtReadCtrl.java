package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.persistence.pdt.PDTRead;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * OrderFindPdtReadCtrl.
 */
public class OrderFindPdtReadCtrl extends BaseCtrl
{

    /**
     * Process the request.
     *
     * @param  mapping  The ActionMapping used to select this instance
     * @param  form     The PdtFindView associated with this action
     * @param  request  The HTTP request we are processing
     * @param  response The HTTP response we are creating
     *
     * @return {@link ActionForward}
     *
     * @exception Throwable if the application business logic throws
     *  an exception
     */
    @Override public ActionForward process(
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Throwable
    {
        PdtFindView view                     = (PdtFindView)form;
        PDTRead pdtRead  		     		 = new PDTRead();

        // See if they have toggled the display processed check box
        String flag = request.getParameter("displayProcessedFiles");

        // The check box value is read inverted: "false" switches displaying processed files on,
        // while "true" or a missing parameter switches it off. Any other value leaves the view
        // unchanged.
        if (flag != null && flag.equals("false"))
            view.setDisplayProcessedFiles(true);

        else
            if (flag == null || flag.equals("true"))
                view.setDisplayProcessedFiles(false);

        // Of the last two flags, exactly one is true, chosen by isDisplayProcessedFiles().
        Collection fileDisplayers = OrderHelper.getPdtFileList(pdtRead.getFilePath(), true, !(view.isDisplayProcessedFiles()), view.isDisplayProcessedFiles(), request);
        view.setList(fileDisplayers);
        // These flags are reset so that each file list starts with no products added and no
        // invalid line.
        view.setProductsAdded(false);
        view.setInvalidPdtLine(false);
        view.setFirstTime(true);

        // Process forwards
        return findForward(mapping, "Success");
    }
}
