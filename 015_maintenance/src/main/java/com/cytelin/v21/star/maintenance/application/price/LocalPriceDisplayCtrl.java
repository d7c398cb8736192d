package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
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
 * LocalPrice - Create/Edit/Display Detail.
 * this is used by
 * a)create mode
 * b)edit mode
 * c)display detail
 */

public class LocalPriceDisplayCtrl extends BaseCtrl {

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
        // Used just to find out the organisation unit
        IUserContainer user = getUserContainer(request);
        LogonDTO logonDetails = user.getLogonDetails();

        OrganisationalUnitDTO orgUnitDTO = null;
        PrimaryKey orgUnitID = null;
        PrimaryKey companyID = null;

        if (user != null) {
            IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
            orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
            orgUnitID = orgUnitDTO.getPrimaryKey();
            if (user.getCompanyOrgUnit() != null)
                companyID = user.getCompanyOrgUnit().getPrimaryKey();
        }


        LocalPriceView view = (LocalPriceView) form;
        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled())
            log.debug("primaryKey: " + primaryKey);

        // Both DTOs are kept in the session between requests. A missing LOCAL_PRICE_DTO means
        // create mode.
        LocalPriceDTO localPriceDTO = (LocalPriceDTO) SessionObject.retrieve("LOCAL_PRICE_DTO", request);
        DeprecatedProductDTO productDTO = (DeprecatedProductDTO) SessionObject.retrieve("PRODUCT_DTO", request);

        // Create mode starts from a new DTO. The view is only filled from the DTO when one already
        // exists in the session.
        if (localPriceDTO == null) {  //create mode
            localPriceDTO = LocalPriceDTOHome.create();
        } else {
            LocalPriceRoutines.storeDTOInView(localPriceDTO, view);
        }

        //find a product
        if (localPriceDTO.getProductKey() != null) {
            // The product is always reloaded from the service here, replacing any PRODUCT_DTO
            // taken from the session.
            productDTO = ProductServiceHome.create().findByPrimaryKey(localPriceDTO.getProductKey());

            // if I have a valid product then display it in the view
            if (productDTO != null) {
                // Only a product that is found fills the view. Otherwise the view keeps its
                // current values, and productDTO may be null when it is stored back.
                view.setProductSku(productDTO.getProductSku()); // productCode
                view.setProductName(productDTO.getProductName());// productDescription

                // Numeric fields are turned into text by concatenating with an empty string,
                // because the view holds strings.
                view.setPriceConstant("" + localPriceDTO.getPriceConstant());
                view.setSellingUnitCode(localPriceDTO.getSellingUnitCode());
                view.setPrice("" + localPriceDTO.getPrice());
                view.setProductKey("" + localPriceDTO.getProductKey());
                // The checkbox value is held as the text "on" or "off".
                view.setPrePriced(localPriceDTO.getPrePriced() ? "on" : "off");

                //search for the selling codes of the product
                RecordBlock records = SellingCodeServiceHome.create().searchByCode(productDTO.getPrimaryKey(), "", 1, 1, -1);
                view.setList(records.getRecords());

            }
        }

        // Both DTOs are stored back even when unchanged, so the next request sees them.
        // PRODUCT_DTO may be stored as null.
        SessionObject.store("LOCAL_PRICE_DTO", localPriceDTO, request);
        SessionObject.store("PRODUCT_DTO", productDTO, request);

        return findForward(mapping, "Success");
    }

}
