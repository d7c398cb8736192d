/*
 * Prepares the reason edit form before it is shown. For a blank key it clears the ReasonView for a
 * new entry. Otherwise it loads the ReasonDTO by key, copies its fields into the view as strings
 * and booleans, and makes it the current reason of the session's ReasonModel, which ReasonCtrl
 * later edits and saves.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is a implementation for ReasonDisplayCtrl with struts action mapping. 
 */
public class ReasonDisplayCtrl extends BaseCtrl {

  	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
//		retrieve the view form object
		ReasonView view = (ReasonView) form;

		//this operation will clear all the previous action buttons on the page
		view.clearButtons();

		// A null or blank key means a new record.
		boolean newRecord = GenericValidator.isBlankOrNull(view.getPrimaryKey());
		view.setNewRecord(newRecord);

		ReasonModel reasonModel = (ReasonModel) SessionObject.retrieve("REASON_MODEL", request);

		if (newRecord) { 
			// After the reset, the fields are also set explicitly, so no values from a previously
			// edited reason remain in the form.
			view.reset(mapping, request);

			view.setPrimaryKey(null);
			view.setReasonCode(null);
			view.setReasonDescription(null);
			view.setGroupConstant(null);
			view.setDiscountType(null);
			view.setReasonDefaultDiscPCT(null);
			view.setReasonMinDiscPCT(null);
			view.setReasonMaxDiscPCT(null);
			view.setIsRefRequired(false);
			view.setSign(false);
			view.setIsEmployeeIdRequired(false);
			view.setExtraData(false);
			view.setResellable(false);
			view.setIsSystem(false);


		}
		else {
			ReasonDTO dto = ReasonServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getPrimaryKey()));
			

			view.setReasonCode(dto.getReasonCode());
			view.setReasonDescription(dto.getReasonDescription());
			// A null group constant shows as an empty field, which ReasonCtrl turns back into null
			// on save.
			view.setGroupConstant(dto.getGroupConstant() == null ? "" : dto.getGroupConstant().toString());
			view.setReasonType(dto.getReasonType() + "");
			view.setDiscountType(dto.getDiscountType());
			// Float percentages turn into text such as "0.0", which ReasonCtrl's decimal check
			// accepts, so an untouched value saves back unchanged.
			view.setReasonDefaultDiscPCT(dto.getReasonDefaultDiscPCT() + "");
			view.setReasonMinDiscPCT(dto.getReasonMinDiscPCT() + "");
			view.setReasonMaxDiscPCT(dto.getReasonMaxDiscPCT() + "");
			view.setIsRefRequired(dto.getIsRefRequired());
			view.setSign(dto.getSign());
			view.setIsEmployeeIdRequired(dto.getIsEmployeeIdRequired());
			view.setExtraData(dto.getExtraData());
			view.setResellable(dto.getResellable());
			view.setIsSystem(dto.getIsSystem());

			// The loaded DTO becomes the model's current reason, which the save controller's edit
			// path modifies, and it joins the collection that saveModel iterates.
			reasonModel.setReason(dto);
			reasonModel.addReason(dto);
		}
		
		// This is set in both branches, so the page always has the reason type the model is bound
		// to.
		view.setReasonTypeDto(reasonModel.getReasonType());

		//redirect to the page
		return findForward(mapping, "Success");
  	}

}
