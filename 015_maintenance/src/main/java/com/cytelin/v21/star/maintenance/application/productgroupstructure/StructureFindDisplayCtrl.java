package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is the starting class for the Structure maintenance. It sets the
 * structure name and the parent Product group field value with the Product
 * Group Name on the view before delegating to the find control.
 * 
 */

public class StructureFindDisplayCtrl extends StructureFindCtrl {

    /**
     * Fills the structure name and parent group name from session, then runs the normal find. A
     * missing session value sets the field to null, which overwrites any value the form still
     * holds from an earlier request.
     */
    public ActionForward process(ActionMapping pActionMapping,
            ActionForm pActionForm,
            HttpServletRequest pHttpServletRequest,
            HttpServletResponse pHttpServletResponse) throws Throwable {

        ProductGroupStructureView productGroupStructureView = (ProductGroupStructureView) pActionForm;
        ProductGroupStructureDTO productGroupStructureDTO = (ProductGroupStructureDTO) SessionObject
                .retrieve("PRODUCT_GROUP_STRUCTURE_DTO",
                        pHttpServletRequest);

        String childPrimaryKey = (String) SessionObject.retrieve(
                "PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID",
                pHttpServletRequest);

        if (productGroupStructureDTO != null) {
            productGroupStructureView.setStructureName(productGroupStructureDTO
                    .getName());
        } else {
            productGroupStructureView.setStructureName(null);
        }

        DeprecatedProductGroupDTO productGroupDTO = null;

        // A null, empty or whitespace-only child id skips the lookup, so the parent group name is
        // set to null.
        if ((null != childPrimaryKey)
                && (0 != (childPrimaryKey.trim().compareTo("")))) {
            productGroupDTO = ProductGroupServiceHome.create()
                    .findByPrimaryKey(
                            new SimplePrimaryKey(childPrimaryKey));
        }

        if (productGroupDTO != null) {
            productGroupStructureView.setParentProductGroup(productGroupDTO
                    .getName());
        } else {
            productGroupStructureView.setParentProductGroup(null);
        }

        // Runs last so the parent find sees the names set above.
        return super.process(pActionMapping, pActionForm, pHttpServletRequest,
                pHttpServletResponse);

    }

    /**
     * This method resets the search criteria of the view before it calls the
     * getRecordBlock of its parent class.
     * 
     * @param pFindView
     *            BaseFindView.
     * @param pHttpServletRequest
     *            HttpServletRequest.
     * @param pStartRecord
     *            int.
     * @param pBlockSize
     *            int.
     * @return RecordBlock.
     * @throws BOException
     *             .
     * @throws RemoteException
     *             .
     */

    public RecordBlock getRecordBlock(BaseFindView pFindView,
            HttpServletRequest pHttpServletRequest, int pStartRecord,
            int pBlockSize) throws BOException, RemoteException {
        // The reset must come first, since a reset after them would wipe the search and selection
        // values set below.
        pFindView.fullReset(null, pHttpServletRequest);
        // Set it not to search anything
        pFindView.setSearch("");
        // Set the selection filter
        pFindView.setSelection("1");

        return super.getRecordBlock(pFindView, pHttpServletRequest,
                pStartRecord, pBlockSize);
    }

    /**
     * This method must be overwritten as we always return the
     * StructureFindDisplayCtrl's Success Action Forward.
     * 
     * @param pActionMapping
     *            ActionMapping.
     * @return ActionForward.
     * 
     * @pre pActionMapping != null
     */

    public ActionForward getForward(ActionMapping pActionMapping) {
        // The forward is always "Success", whatever state the mapping is in.
        return findForward(pActionMapping, "Success");
    }

    /**
     * Method to set the History Node of Structure Find Display Control.
     * 
     * @param pHttpServletRequest
     *            HttpServletRequest.
     * 
     */

    protected void setHistory(HttpServletRequest pHttpServletRequest) {
        history(
                "productGroupStructure.title", "/viewStructureFind.do", pHttpServletRequest); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Method to set if its expected to have the save button or Not at page
     * level. The over rided method here returns false, as this Find Control
     * must not show Save button.
     * 
     * @return boolean.
     */

    protected boolean expectSaveButton() {
        // This find screen shows no Save button.
        return false;
    }

}
