package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Class to deal with opening the Structure Maintenance
 * 
 */
public class StructurePushStruct extends BaseCtrl {

    /**
     * This method is the starting point for the feature. It handles the
     * following events
     * <ul>
     * <li>Go to the Handler/Loader of Structure Maintenance feature
     * </ul>
     * 
     * @param pActionMapping
     *            ActionMapping.
     * @param pActionForm
     *            ActionForm.
     * @param pHttpServletRequest
     *            HttpServletRequest.
     * @param pHttpServletResponse
     *            HttpServletResponse.
     * @throws java.lang.Throwable
     *             general.
     * @return ActionForward.
     * @see BaseCtrl#process
     */

    public ActionForward process(ActionMapping pActionMapping,
            ActionForm pActionForm,
            HttpServletRequest pHttpServletRequest,
            HttpServletResponse pHttpServletResponse) throws Throwable {
        // View
        ProductGroupStructureView view = (ProductGroupStructureView) pActionForm;

        // Find the Product Group Structure Primary Key and store it in session
        if (null != view.getPrimaryKey()) {
            // With no key on the view, nothing is stored or cleared. Session ids from an earlier
            // structure stay, and the Structure forward is still returned.
            SimplePrimaryKey primaryKey = new SimplePrimaryKey(view.getPrimaryKey());
            ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome
                    .create().findByPrimaryKey(primaryKey);
            // The DTO and its id are read later by StructureFindDisplayCtrl and
            // StructurePopProductGroupCtrl.
            SessionObject.store(
                    "PRODUCT_GROUP_STRUCTURE_DTO",
                    productGroupStructureDTO, pHttpServletRequest);
            SessionObject.store(
                    "PRODUCT_GROUP_STRUCTURE_PSTR_ID",
                    view.getPrimaryKey(), pHttpServletRequest);
            // Remove few parameters
            SessionObject.remove(
                    "PRODUCT_GROUP_STRUCTURE_PGSL_ID",
                    pHttpServletRequest);
            // Link, child and group ids from a previously opened structure must not carry over.
            // Without them, StructureFindDisplayCtrl shows no parent group, and
            // StructurePopProductGroupCtrl links nothing until a link is opened again.
            SessionObject.remove(
                    "PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID",
                    pHttpServletRequest);
            SessionObject
                    .remove("PRODUCT_GROUP_STRUCTURE_PGRP_ID",
                            pHttpServletRequest);
        }

        return findForward(pActionMapping, "Structure");
    }
}
