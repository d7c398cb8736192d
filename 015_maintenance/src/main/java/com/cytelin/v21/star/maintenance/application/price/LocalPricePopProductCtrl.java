package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LocalPrice Product and LocalPrice Pop Up search control.
 * (invokable control)
 * LocalPrice Product Popup is the main entry point of LocalPrice screens
 */

public class LocalPricePopProductCtrl extends BaseCtrl {

    /**
     * Process the LocalPrice request.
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
        // Here the form's primary key is a product key; it is used below to load the product.
        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled())
            log.debug("primaryKey: " + primaryKey);

        // Without a key, nothing is looked up or stored, and the request still forwards to
        // Success.
        if (primaryKey != null) {
            LocalPriceDTO localPriceDTO = (LocalPriceDTO) SessionObject.retrieve("LOCAL_PRICE_DTO", request);

            // A new DTO is only a fallback. When the product is found, it is replaced by the
            // search result below.
            if (localPriceDTO == null) {
                localPriceDTO = LocalPriceDTOHome.create();
            }

            // Used just to find out the organisation unit
            IUserContainer user = getUserContainer(request);
            LogonDTO logonDetails = user.getLogonDetails();
            IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
            OrganisationalUnitDTO orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
            PrimaryKey orgUnitID = orgUnitDTO.getPrimaryKey();
            view.setOrgUnitKey("" + orgUnitID);

            PrimaryKey companyID = null;
            if (user.getCompanyOrgUnit() != null)
                companyID = user.getCompanyOrgUnit().getPrimaryKey();
            //Retrieve the product from the database
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
            // For an unknown product, the view is not filled and the session DTO is stored as it
            // was.
            if (productDTO != null) {
                view.setProductSku(productDTO.getProductSku());
                view.setProductName(productDTO.getProductName());
                view.setProductKey(primaryKey);
                localPriceDTO.setProductKey(new SimplePrimaryKey(primaryKey));

                //value 1 corresponds to the 'starting with' option
                String selectionString = view.getSelection();
                if (selectionString == null || selectionString.equals(""))
                    selectionString = "1";
                if (log.isDebugEnabled())
                    log.debug("searching local prices using orgUnitID: " + orgUnitID + " companyID: " + companyID + " primaryKey: " + primaryKey);

                // Replaces the DTO set up above, including the product key just set on it. Only
                // the returned DTO is kept in the session.
                localPriceDTO = LocalPriceServiceHome.create().searchByProductKeyOrgUnit(orgUnitID, companyID, new SimplePrimaryKey(primaryKey));

                // Tags the returned record with the user's current org unit key.
                localPriceDTO.setOrgUnitKey(orgUnitID);
            }

            // Stored even when the product is not found. In that case the session holds the
            // earlier DTO or a new empty one.
            SessionObject.store("LOCAL_PRICE_DTO", localPriceDTO, request);
        }
        return findForward(mapping, "Success");

    }

}
