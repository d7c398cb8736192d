/*
 * Reads a product group "code" from the request. When the group exists and the session model is
 * new, it copies that group's defaults, fetched for the current store, into the model. A missing
 * or unknown code is only logged. Every path forwards to "Success", so the page reloads either
 * way.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Applies the defaults of the selected product group to a new product model.
 */
public class UpdateProductGroupSelectionCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        ProductView view = (ProductView) form;
        // The mapping parameter picks the session scope, with "TEMP" as the default, matching the
        // other product controllers.
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();

        ProductModel pm = (ProductModel) SessionObject.retrieve(
                "PRODUCT_MODEL", scope, request);

        String code = request.getParameter("code");

        log.debug("Looking for Request Object Code - " + code);

        if (code != null) {

            IOrganisationalUnitBE orguBE = StrutsActionHelper.getStore(request);

                // The code is looked up as sent, without trimming.
                DeprecatedProductGroupDTO prg = ProductGroupServiceHome.create().findByCode(code);

                if (prg != null) {
                    // The group details are fetched for the store from the request.
                    IProductGroupBE be = ProductGroupServiceHome.create().fetchBE(prg.getPrimaryKey(), orguBE, 1);

                    /*
                    * Copy all the info over to the product session model.
                    */

                    if (pm != null && pm.isNewModel()) {
                        pm.setModelDefaultsFromProductGroup(be, prg.getPrimaryKey());
                    }

                } else {
                    log.error("Invalid Product Group Code - " + code);
                }

        } else {
            log.error("Request Code NULL");
        }

        return findForward(mapping, "Success");

    }

}
