/*
 * Cancels the claim held in the session. It sets the header's status to the validation code found
 * for constant 71803 in group 718 for the user's system client org unit, then saves the header
 * through the header service. The header must already be in the session, placed there by
 * SupplierClaimsCtrl.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves the session header with status 71803 (cancelled). No lines are deleted here, unlike
 * SupplierClaimsCommitCtrl.
 */
public class SupplierClaimsDeleteCtrl extends BaseCtrl {

    /**
     * {@inheritDoc}
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // Header stored by SupplierClaimsCtrl.getRecordBlock, saved with its new status.
        SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO)SessionObject.retrieve("SUPPLIER_CLAIMS_HEADER_DTO",request);
        // If no header is in the session, this call fails with a NullPointerException before
        // anything is saved.
        supplierClaimsHeaderDTO.setStatus(ValidationCodeServiceHome.create().findByConstant(718,
                (getUserContainer(request)).getSystemClientOrgUnit(),71803).getPrimaryKey());
        // Only the header is written; queued line deletions are left alone.
        SupplierClaimsHeaderServiceHome.create().save(supplierClaimsHeaderDTO);


        // The forward is the same "Success" as in the other claim controllers.
        return findForward (mapping, "Success");
    }



}
