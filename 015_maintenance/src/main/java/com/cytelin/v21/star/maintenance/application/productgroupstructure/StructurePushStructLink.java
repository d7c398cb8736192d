/*
 * Prepares session state for the next step after a structure link is picked in the form. It loads
 * the link by the form's primary key and reads the group type that is already in session. At type
 * level 5 it stores the link's child as the product group id and forwards to "AttachedProducts".
 * At any other level it stores the child id and the link id, which StructureFindDisplayCtrl and
 * StructurePopProductGroupCtrl read, and forwards to "StructureLink".
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class stores the parameters in the Session that are used by the
 * Structure Link Mainenance screen and calls that view.
 * 
 */
public class StructurePushStructLink extends BaseCtrl {
    /**
     * This method is the starting point for the feature.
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

        ProductGroupStructureLinkDTO productGroupStructureLinkDTO = null;
        // With no key in the form, or no link for that key, no session values change and the flow
        // goes on to "StructureLink".
        if (null != view.getPrimaryKey()) {
            SimplePrimaryKey primaryKey = new SimplePrimaryKey(view.getPrimaryKey());
            productGroupStructureLinkDTO = ProductGroupStructureLinkServiceHome
                    .create().findByPrimaryKey(primaryKey);
            if (null != productGroupStructureLinkDTO) {
                // Child DTO
                ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO) SessionObject
                        .retrieve(
                                "PRODUCT_GROUP_TYPE_DTO",
                                pHttpServletRequest);

                // PRODUCT_GROUP_TYPE_DTO must already be in session here, and the link must have a
                // child, since getChild() is turned into a string in both branches.
                if (productGroupTypeDTO.getLevel() == 5) {
                    SessionObject
                            .store(
                                    "PRODUCT_GROUP_STRUCTURE_PGRP_ID",
                                    productGroupStructureLinkDTO.getChild()
                                            .toString(), pHttpServletRequest);
                    return findForward(pActionMapping, "AttachedProducts");
                } else {
                    // The link id is stored next to the child id, and StructurePopProductGroupCtrl
                    // needs both to attach a new group under this child.
                    SessionObject
                            .store(
                                    "PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID",
                                    productGroupStructureLinkDTO.getChild()
                                            .toString(), pHttpServletRequest);
                    SessionObject
                            .store(
                                    "PRODUCT_GROUP_STRUCTURE_PGSL_ID",
                                    productGroupStructureLinkDTO
                                            .getPrimaryKey().toString(),
                                    pHttpServletRequest);
                }
            }
        }

        // This forward is also reached when the lookup finds nothing, and in that case the session
        // keys keep their earlier values.
        return findForward(pActionMapping, "StructureLink");
    }
}
