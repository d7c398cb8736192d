package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Control for the LocalPrice tabbed view master class.
 * This class handles all LocalPrice tabs EXCEPT General.
 * It is extended by all LocalPrice subtab controls.
 *
 */
public abstract class LocalPriceCtrl extends BaseCtrl {

    /**
     * Process the user request.
     * @param mapping The <code>ActionMapping</code> used to select this instance.
     * @param form The optional <code>ActionForm</code> bean for this request (if any).
     * @param request The <code>HttpServletRequest</code> we are processing.
     * @param response The <code>HttpServletResponse</code> we are creating.
     * @return An Action Forward.
     * @exception Throwable Thrown when processing the request encounters a problem.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Throwable {

        LocalPriceView view = (LocalPriceView) form;
        // The DTO is kept in the session across tabs. One is created and stored on first use, so
        // every branch below has a non-null dto.
        LocalPriceDTO dto = (LocalPriceDTO) SessionObject.retrieve("LOCAL_PRICE_DTO", request);

        if (dto == null) {
            dto = LocalPriceDTOHome.create();
            SessionObject.store("LOCAL_PRICE_DTO", dto, request);
        }

        // Button codes are 0 leave tab, 3 save, 5 previous and 6 next. Any other code is logged
        // and then handled like a finished request.
        switch (view.getSelectedButton()) {

            case 0: // leave tab
                // Fills the view from the session DTO before moving on, so the next screen shows
                // the session values.
                LocalPriceRoutines.storeDTOInView(dto, view);
                return forwardFromTabBar(mapping, request);

            case 3: // save
                if (log.isDebugEnabled())
                    log.debug("LocalPriceCtrl.execute save dto=" + dto);
                // Saves the session DTO as it stands. The view is not copied into it here, so
                // edits must already be in the DTO.
                LocalPriceServiceHome.create().save(dto);
                return findForward(mapping, "Success");

            case 5: // previous
                LocalPriceRoutines.storeDTOInView(dto, view);
                return findForward(mapping, "Previous");

            case 6: // next
                LocalPriceRoutines.storeDTOInView(dto, view);
                return findForward(mapping, "Next");

            default:
                log.error("LocalPriceCtrl: unexpected button: " + view.getSelectedButton());
                return findForward(mapping, "Success");
        }
    }

}
