/*
 * Checks the General tab of a local price being edited and picks where to go next. It reads the
 * working LocalPriceDTO from the session under "LOCAL_PRICE_DTO", copies it into the view, then
 * loads the product it points to and tests that product's price constant. Constant 1 passes;
 * constant 2, any other value, or no product each add an error and send the user back to the input
 * page. When there are no errors, the button pressed picks the forward. This method replaces
 * LocalPriceCtrl's process and does not call it, so that class's button switch never runs for this
 * tab.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LocalPrice General Details control.
 */

public class LocalPriceGeneralCtrl extends LocalPriceCtrl {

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

    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Throwable {
        ActionErrors errors = new ActionErrors();
        LocalPriceView view = (LocalPriceView) form;

        // Used just to find out the organisation unit
        IUserContainer user = getUserContainer(request);
        LogonDTO logonDetails = user.getLogonDetails();

        IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
        OrganisationalUnitDTO orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
        orgUnitDTO.getPrimaryKey();

        PrimaryKey companyID = null;
        if (user.getCompanyOrgUnit() != null)
            companyID = user.getCompanyOrgUnit().getPrimaryKey();

        LocalPriceDTO localPriceDTO = (LocalPriceDTO) SessionObject.retrieve("LOCAL_PRICE_DTO", request);
        // With no DTO in the session there is no record to check, so the input page is shown again
        // before any product lookup.
        if (localPriceDTO == null)
            return mapping.getInputForward();

        DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(localPriceDTO.getProductKey());

        if (localPriceDTO != null)
            LocalPriceRoutines.storeDTOInView(localPriceDTO, view);

        // A missing product counts as constant 0. For example, 1 gives no error, 2 gives
        // errors.priceConfirmSet, and 0 or 3 give errors.cannotPriceConfirm.
        int productPriceConstant = productDTO == null ? 0 : productDTO.getProductPriceConstant();
        if (productPriceConstant != 1 && productPriceConstant != 2) {  // product cannot be priced
            error(errors, "priceConstant", "errors.cannotPriceConfirm");
            // Puts the view's General values into the session DTO so the redisplayed input page
            // keeps what the user entered.
            LocalPriceRoutines.storeViewInDTOGeneral(localPriceDTO, view);
        } else if (productPriceConstant == 2) {
            error(errors, "priceConstant", "errors.priceConfirmSet");
            LocalPriceRoutines.storeViewInDTOGeneral(localPriceDTO, view);
        }


        // Either price error stops all button handling here, including save.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // The checks run in a fixed order, so if more than one flag is set, the first match wins.
        // Save only forwards to "Save" and does not persist anything itself.
        if (view.isSavePressed()) {
            if (log.isDebugEnabled())
                log.debug("LocalPriceGeneralCtrl.execute save localPriceDTO");

            return findForward(mapping, "Save");

        } else if (view.isNextPressed()) {
            return findForward(mapping, "Next");

        } else if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");

        } else if (view.isCancelPressed()) {
            return findForward(mapping, "Cancel");
        }

        // When no button flag is set, the submit came from the tab bar.
        return forwardFromTabBar(mapping, request);
    }

}
