/*
 * Links a product group that was left in session into the product group structure being
 * maintained. The pending group is taken from session once, then the structure id, parent group
 * id, link id and group type are read from session keys that StructurePushStruct and
 * StructurePushStructLink fill in. When a link id is present, the code first rejects a group that
 * is already under the parent. It then either fills an empty child slot on the parent's single
 * link or writes a new parent-to-child link. Last, it writes a link for the new group itself;
 * every path ends on "Success" except the duplicate error.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupData;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class takes the Product Group stored in session and links it into the
 * current Product Group Structure.
 * 
 */
public class StructurePopProductGroupCtrl extends BaseCtrl {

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
        ProductGroupData view = (ProductGroupData) SessionObject.retrieve(
                "PRODUCT_GROUP", pHttpServletRequest);
        // The group is removed right after it is read, so it is used only once and a repeated
        // request links nothing. This also holds when the duplicate check below fails, so the user
        // has to choose the group again.
        SessionObject.remove("PRODUCT_GROUP",
                pHttpServletRequest);
        if (log.isDebugEnabled()) {
            log.debug("productGroupData = " + view);
        }

        // With no pending group, nothing is written and the method still forwards to "Success".
        if (view != null) { // new Product Group
            String orgu = (String) SessionObject
                    .retrieve(
                            "PRODUCT_GROUP_STRUCTURE_ORGU_ID",
                            pHttpServletRequest);

            String pstr = (String) SessionObject
                    .retrieve(
                            "PRODUCT_GROUP_STRUCTURE_PSTR_ID",
                            pHttpServletRequest);
            String parent = (String) SessionObject
                    .retrieve(
                            "PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID",
                            pHttpServletRequest);
            String pgrpId = (String) SessionObject
                    .retrieve(
                            "PRODUCT_GROUP_STRUCTURE_PGRP_ID",
                            pHttpServletRequest);
            String structureLinkId = (String) SessionObject
                    .retrieve(
                            "PRODUCT_GROUP_STRUCTURE_PGSL_ID",
                            pHttpServletRequest);

            // This type is dereferenced whenever a link is filled or created below, so it must be
            // in session whenever a link id is present.
            ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO) SessionObject
                    .retrieve(
                            "PRODUCT_GROUP_TYPE_DTO",
                            pHttpServletRequest);

            if (log.isDebugEnabled()) {
                log.debug("ORGU: " + orgu); //$NON-NLS-1$
                log.debug("PSTR: " + pstr); //$NON-NLS-1$
                log.debug("PARENT: " + parent); //$NON-NLS-1$
                log.debug("PGRPID: " + pgrpId); //$NON-NLS-1$
            }

            ProductGroupStructureLinkDTO productGroupStructureLinkDTO = null;
            // Without a link id, no links are written, even though a pending group was consumed
            // above.
            if (null != structureLinkId) {
                // Copy info from store into the Dto and write it to the
                // database
                SimplePrimaryKey primaryKey = new SimplePrimaryKey(structureLinkId);

                productGroupStructureLinkDTO = ProductGroupStructureLinkServiceHome
                        .create().findByPrimaryKey(primaryKey);

                if (log.isDebugEnabled())
                    log.debug("PK: " + productGroupStructureLinkDTO);

                // Check if Product Group already exists
                Collection children = ProductGroupStructureLinkServiceHome
                        .create().fetchByStructureGroupParentAndChild(
                                new SimplePrimaryKey(pstr),
                                new SimplePrimaryKey(parent),
                                productGroupStructureLinkDTO
                                        .getProductGroup(),
                                view.getProductGroup().getPrimaryKey(), 1,
                                -1).getRecords();
                // Any existing record for structure, parent, the link's group and the new group
                // counts as a duplicate. The error is saved under "exception" and control returns
                // to the input page before anything is written.
                if (0 != children.size()) {
                    ActionErrors errs = new ActionErrors();
                    ActionError err = new ActionError(
                            "errors.producGroupExists");
                    errs.add("exception", err); //$NON-NLS-1$
                    saveErrors(pHttpServletRequest, errs);
                    return pActionMapping.getInputForward();
                }

                // Check for a single link without a child to fill in
                children = ProductGroupStructureLinkServiceHome
                        .create().fetchByStructureGroupAndParent(
                                new SimplePrimaryKey(pstr),
                                new SimplePrimaryKey(parent),
                                productGroupStructureLinkDTO
                                        .getProductGroup(), 1, -1)
                        .getRecords();
                // childFound decides whether the empty slot of an existing link is reused or a new
                // parent-to-child link is written.
                boolean childFound = false;
                ProductGroupStructureLinkDTO tempDTO = null;

                // A slot is reused only when the query returns exactly one link and that link has
                // no child. For example, one link with a null child is filled in and saved. Zero
                // links, two links, or one link that already has a child all lead to the new
                // record below.
                if (children.size() == 1) {
                    Iterator it = children.iterator();
                    tempDTO = (ProductGroupStructureLinkDTO) it.next();
                    if (null == tempDTO.getChild()) {
                        childFound = true;
                        tempDTO.setChild(view.getProductGroup()
                                .getPrimaryKey());
                        // The filled slot also takes the group type from session, so the type
                        // describes the child that was just attached.
                        tempDTO.setProductGroupType(productGroupTypeDTO
                                .getPrimaryKey());
                        ProductGroupStructureLinkServiceHome.create()
                                .save(tempDTO);
                    }
                }

                tempDTO = ProductGroupStructureLinkDTOHome.create();
                // The new link belongs to the parent group and points to the new group as its
                // child. Its own parent is the product group of the link found by the link id. It
                // starts with display sequence 0 and can be ranged.
                if (!childFound) {
                    // Create a record into the Product Group Structure Link
                    tempDTO.setCanBeRanged(true);
                    tempDTO
                            .setProductGroup(new SimplePrimaryKey(
                                    parent));
                    tempDTO
                            .setProductGroupStructure(new SimplePrimaryKey(
                                    pstr));
                    tempDTO
                            .setParent(productGroupStructureLinkDTO
                                    .getProductGroup());
                    tempDTO.setChild(view.getProductGroup()
                            .getPrimaryKey());
                    tempDTO.setDisplaySequence(0);
                    tempDTO.setProductGroupType(productGroupTypeDTO
                            .getPrimaryKey());
                    ProductGroupStructureLinkServiceHome.create().save(
                            tempDTO);
                }

                // Create the link for the new Product Group itself
                tempDTO = ProductGroupStructureLinkDTOHome.create();
                // This second record is written on every path that reaches this point. It gives
                // the new group its own link in the structure, with the parent group as parent,
                // and leaves child and type empty to be filled in later.
                tempDTO.setCanBeRanged(true);
                tempDTO.setProductGroup(view.getProductGroup()
                        .getPrimaryKey());
                tempDTO.setProductGroupStructure(new SimplePrimaryKey(pstr));
                tempDTO.setParent(new SimplePrimaryKey(parent));
                tempDTO.setChild(null);
                tempDTO.setProductGroupType(null);
                ProductGroupStructureLinkServiceHome.create().save(tempDTO);

            }
        }
        // "Success" is also returned when no pending group or no link id was found, so the target
        // page cannot rely on a save having happened.
        return findForward(pActionMapping, "Success");
    }
}
