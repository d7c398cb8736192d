package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for processing the link display.
 * Display only.
 *
 */

public class LocalPriceProcessCtrl extends BaseCtrl {

    /**
     * Process the user request.
     *
     * @param mapping  The <code>ActionMapping</code> used to select this instance.
     * @param form     The optional <code>ActionForm</code> bean for this request (if any).
     * @param request  The <code>HttpServletRequest</code> we are processing.
     * @param response The <code>HttpServletResponse</code> we are creating.
     * @return An Action Forward.
     * @throws Throwable Thrown when processing the request encounters a problem.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Throwable {

        LocalPriceView view = (LocalPriceView) form;
        // Reads the link DTO, not LOCAL_PRICE_DTO. LocalPriceAddCtrl removes this entry, so
        // reaching here after an add stops with an Error.
        LocalPriceDTO dto = (LocalPriceDTO) SessionObject.retrieve("PROD_ORGU_LINK_DTO", request);

        if (dto == null) {
            // The key is only logged, to help trace a missing DTO.
            String primaryKey = view.getPrimaryKey();

            if (log.isDebugEnabled())
                log.debug("primaryKey = " + primaryKey);
        }

        if (log.isDebugEnabled())
            log.debug("dto = " + dto);

        if (dto == null)
            throw new Error("dto should not be null");

        //convert a DTO to a view
        LocalPriceRoutines.storeDTOInView(dto, view);

        // The link DTO becomes the screen DTO under LOCAL_PRICE_DTO, which the tab controls read
        // and the clean-up control removes.
        SessionObject.store("LOCAL_PRICE_DTO", dto, request);

        // The caller must have left a return point. Navigating with the browser Back button can
        // leave none, and then this stops with an Error.
        String forward = popReturn(request, null);
        if (forward == null)
            throw new Error("Can not find forward to return to: Do not use Back!");

        return findForward(mapping, forward);
    }

}
