/*
 * Prints one shelf edge label on a PDT request and reports the outcome as a status on the form.
 * execute wraps process, and any Throwable is logged and turned into REQUEST_FAILED with the same
 * "SendResponse" forward, so the caller gets the same forward on success or failure. process
 * builds a label line for the item and quantity at the store, turns it into a print batch under
 * the logged-on user's details, and stores a one-element list holding that batch in the session as
 * "dtoList". It then runs ShelfEdgeLabelsPrintCtrl on the same request and form.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcessP;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTSELHelper;
import com.cytelin.v21.star.maintenance.application.shelfedgelabels.ShelfEdgeLabelsPrintCtrl;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action ctrl prints a shelf edge label for an item requested by pdt processing.
 */
public class PDTSELPrintCtrl extends Action
{
    protected ILog log = LogFactory.getLog(getClass());
    /**
     * These are the two status codes written to the view: 0 for success and 1 for failure.
     */
    public static final int REQUEST_OK = 0;
    public static final int REQUEST_FAILED = 1;

    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception
    {
        // The cast happens outside the try block, so a form of the wrong type throws from execute
        // instead of being reported as REQUEST_FAILED.
        PDTSELPrintView view = (PDTSELPrintView) actionForm;
        try
        {
            return process(actionMapping, actionForm, httpServletRequest, httpServletResponse);
        }
        catch (Throwable t)
        {
            log.error("Caught Throwable processing request", t);
            view.setStatus(REQUEST_FAILED);
            return actionMapping.findForward("SendResponse");
        }
    }


    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response)
        throws Throwable
    {
        PDTSELPrintView view = (PDTSELPrintView)form;

        String item = view.getItem();
        String quantity = view.getQuantity();

        log.info("print sel label for item: " + item + " quantity: " + quantity);

        // The user container comes from the session under these keys, and its logon details are
        // attached to the print batch.
        IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        LogonDTO logonDetails = user.getLogonDetails();

        // The helper collects the label line added by createSELLine, and createSelPrintBatch then
        // turns it into the batch.
        PDTSELHelper helper = new PDTSELHelper(StrutsActionHelper.getStore(request), new StringBuffer());
        PDTProcessP.createSELLine(helper, item, quantity, StrutsActionHelper.getStore(request));

        SelPrintBatchData selData = helper.createSelPrintBatch("", "SEL Request", logonDetails);

        ArrayList dtoList = new ArrayList();
        selData.getSelPrintBatch().setAction(1);
        dtoList.add(selData.getSelPrintBatch());
        // The list is put in the session before the print ctrl runs on the same request.
        SessionObject.store("dtoList", dtoList, request);

        ShelfEdgeLabelsPrintCtrl printCtrl = new ShelfEdgeLabelsPrintCtrl();
        printCtrl.process(mapping, form, request, response);


        // This is reached only when every step above completed; any Throwable goes to execute,
        // which sets REQUEST_FAILED instead.
        view.setStatus(REQUEST_OK);
        return mapping.findForward("SendResponse");
    }
}
