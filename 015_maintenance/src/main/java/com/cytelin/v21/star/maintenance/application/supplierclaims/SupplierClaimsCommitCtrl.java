package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsLineServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Commits a claim. Lines queued for deletion are deleted first, then the header held in session is
 * saved as claimed (71802).
 */
public class SupplierClaimsCommitCtrl extends BaseCtrl {

    /**
     * {@inheritDoc}
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // Lines

        Collection records = SupplierClaimsHelper.getLinesForDeletion(request);

		// A null or empty collection skips the service call, so deleteAll is only called with at
		// least one record.
		if (records == null || records.size() == 0) {

			// noop

		} else {
			SupplierClaimsLineServiceHome.create().deleteAll(records) ;
		}

		// This header is the one stored under "SUPPLIER_CLAIMS_HEADER_DTO" by
		// SupplierClaimsCtrl.getRecordBlock. It is saved with its new status.
		SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO)SessionObject.retrieve("SUPPLIER_CLAIMS_HEADER_DTO",request);
		// Code 71802 in group 718 is the same code that SupplierClaimsFindCtrl maps from status
		// "2".
		supplierClaimsHeaderDTO.setStatus(ValidationCodeServiceHome.create().findByConstant(718,
				(getUserContainer(request)).getSystemClientOrgUnit(),71802).getPrimaryKey());
		
		SupplierClaimsHeaderServiceHome.create().save(supplierClaimsHeaderDTO);

        return findForward (mapping, "Success");
    }



}
