/*
 * Handles the submit of the reason edit form. It validates the posted ReasonView fields and checks
 * that the reason code is unique within the reason type held by the session's ReasonModel. It then
 * copies the fields onto a new ReasonDTO or onto the session's current one. Finally it saves the
 * model, deletes the reason or moves on, depending on which button was pressed. An earlier request
 * must have stored a ReasonModel under "REASON_MODEL" and, for edits, set its current reason.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * This class is a implementation for ReasonCtrl with struts action mapping. 
 * All the Reason related Add/Delete/Modify operation will be done by this controller
 */
public class ReasonCtrl extends BaseCtrl {

 
    /**
	 * This is an overridden method of the BaseCtrl which differentiate 
	 * Save/Delete/Next button action.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		ReasonView view = (ReasonView)form;
		// The session model carries the reason type and, for an existing record, the ReasonDTO
		// loaded when the form was displayed; both the duplicate check and the save rely on it.
		ReasonModel reasonModel = (ReasonModel) SessionObject.retrieve("REASON_MODEL", request);
		// Only a null key counts as new here; an empty string key takes the edit path and uses the
		// model's current reason.
		boolean newRecord = (view.getPrimaryKey() == null);
		ActionErrors errors = new ActionErrors();
		OrganisationalUnitDTO company = StrutsActionHelper.getCompanyOrgu(request);

		ReasonDTO reasonDTO = (newRecord) ? ReasonDTOHome.create() :  reasonModel.getReason();
			
		view.setNewRecord(newRecord);
		if(view.getReasonCode() == null || view.getReasonCode().equals("")) {
			errors.add("reasonCode", new ActionError("errors.invalidReasonCode"));
		}
		if(view.getReasonDescription() == null || view.getReasonDescription().equals("")) {
			errors.add("reasonDescription", new ActionError("errors.invalidReasonDescription"));
		}
		// Numeric fields may be blank; anything else must parse as a BigDecimal, so the
		// conversions further down cannot throw.
		if (!isBlankOrDecimal(view.getGroupConstant())) {
			errors.add("groupConstant", new ActionError("errors.float", Resources.getMessage(request, "reason.groupConstant")));
		}
		if (!isBlankOrDecimal(view.getReasonDefaultDiscPCT())) {
			errors.add("reasonDefaultDiscPCT", new ActionError("errors.float", Resources.getMessage(request, "reason.reasonDefaultDiscPCT")));
		}
		if (!isBlankOrDecimal(view.getReasonMinDiscPCT())) {
			errors.add("reasonMinDiscPCT", new ActionError("errors.float", Resources.getMessage(request, "reason.reasonMinDiscPCT")));
		}
		if (!isBlankOrDecimal(view.getReasonMaxDiscPCT())) {
			errors.add("reasonMaxDiscPCT", new ActionError("errors.float", Resources.getMessage(request, "reason.reasonMaxDiscPCT")));
		}
		
		if (newRecord) {
			// For a new record, any reason with this code under the model's reason type is a
			// clash.
			if (ReasonServiceHome.create().findByReasonCode(reasonModel.getReasonType().getPrimaryKey(), view.getReasonCode()) != null) {
				errors.add("reasonCode", new ActionError("errors.invalidDuplicateReasonCode"));
			}
		}
		else {
			// When editing, finding the record itself is allowed; only a different primary key
			// with the same code is a duplicate, so saving an unchanged code passes.
			ReasonDTO existingReasonDTO = ReasonServiceHome.create().findByReasonCode(reasonModel.getReasonType().getPrimaryKey(), view.getReasonCode());
			if (existingReasonDTO != null && !existingReasonDTO.getPrimaryKey().equals(reasonDTO.getPrimaryKey())) {
				errors.add("reasonCode", new ActionError("errors.invalidDuplicateReasonCode"));
			}
			
		}
			
		// Returning here before any setter runs leaves the session's DTO untouched when the input
		// is invalid.
		if (!errors.isEmpty()){
			saveErrors(request, errors);
			return mapping.getInputForward();
		}
	
		if(newRecord) {
			// The reason type is set on creation only; edits keep the type already stored on the
			// DTO.
			reasonDTO.setReasonType(new SimplePrimaryKey(view.getReasonType()));
		}
		reasonDTO.setReasonCode(view.getReasonCode());
		reasonDTO.setModified();
		// The DTO is registered in the model before its fields are filled; because the same object
		// is held, the later setters still reach what saveModel writes. addReason removes an equal
		// entry first, so repeated submits do not add duplicates.
		reasonModel.setReason(reasonDTO);
		reasonModel.addReason(reasonDTO);
		reasonDTO.setOrguIdCompany(company.getPrimaryKey());
		reasonDTO.setReasonDescription(view.getReasonDescription());
		// A blank group constant is stored as null. Non-numeric text is rejected by the validation
		// above.
		reasonDTO.setGroupConstant(GenericValidator.isBlankOrNull(view.getGroupConstant()) ? null : new BigDecimal(view.getGroupConstant()));
		reasonDTO.setDiscountType(view.getDiscountType());
		// Blank percentages become 0 rather than null; for example "12.50" is parsed to BigDecimal
		// 12.50 and stored as the float 12.5.
		reasonDTO.setReasonDefaultDiscPCT(GenericValidator.isBlankOrNull(view.getReasonDefaultDiscPCT()) ? 0 : new BigDecimal(view.getReasonDefaultDiscPCT()).floatValue());
		reasonDTO.setReasonMinDiscPCT(GenericValidator.isBlankOrNull(view.getReasonMinDiscPCT()) ? 0 : new BigDecimal(view.getReasonMinDiscPCT()).floatValue());
		reasonDTO.setReasonMaxDiscPCT(GenericValidator.isBlankOrNull(view.getReasonMaxDiscPCT()) ? 0 : new BigDecimal(view.getReasonMaxDiscPCT()).floatValue());
		reasonDTO.setIsRefRequired(view.getIsRefRequired());
		reasonDTO.setSign(view.getSign());
		reasonDTO.setIsEmployeeIdRequired(view.getIsEmployeeIdRequired());
		reasonDTO.setExtraData(view.getExtraData());
		reasonDTO.setResellable(view.getResellable());
		reasonDTO.setIsSystem(view.getIsSystem());
		
		// Save writes every new or modified entry of the model's collections, not just this
		// reason. Delete is skipped for a new record, which then falls through to the Success
		// forward. A BOException from the dependency check shows its message key as an error on
		// the input page.
		if (view.isSavePressed()) {
			reasonModel.saveModel();
		}
		else if (view.isDeletePressed()) {
			if (!newRecord) {
				try {
					reasonModel.deleteReason(reasonDTO);
				} catch (BOException e) {
					errors.add("exception", new ActionError(e.getLocalizedMessage()));
					saveErrors(request, errors);
					return mapping.getInputForward();
				}
			}
		}
		else if (view.isNextPressed()) {
			// Next returns without saving; the filled DTO stays in the model for a later save.
			return findForward(mapping, "Next");
		}

		return findForward(mapping, "Success");
	}

	/**
	 * Accepts null or blank text and anything BigDecimal can parse, for example "12.5" or "1e3";
	 * "abc" returns false.
	 */
	private static boolean isBlankOrDecimal(String value) {
		if (GenericValidator.isBlankOrNull(value)) {
			return true;
		}
		try {
			new BigDecimal(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}


}
