/*
 * Fills the reason type form before it is shown. A blank key means a new type, so the form is
 * reset with a null key. Otherwise the ReasonTypeDTO is loaded by key and its description, type
 * and system flag are copied into the view.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReasonTypeAddOrEditCtrl extends BaseCtrl {

	
	/**
	 * Prepares the view for adding a new reason type, or fills it from
	 * the stored reason type when an existing one is edited.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		ReasonTypeView view = (ReasonTypeView) form;
		// Null and blank keys both count as new.
		boolean newRecord = GenericValidator.isBlankOrNull(view.getPrimaryKey());	

		if (log.isDebugEnabled()) {
			log.debug("primaryKey: " + view.getPrimaryKey());
			log.debug("name: " + view.getDescription());
		}
		
		if (newRecord) {
			view.reset(mapping, request);
			view.setPrimaryKey(null);			
		} else {
			IReasonTypeService service = ReasonTypeServiceHome.create();
			ReasonTypeDTO dto = service.findByPrimaryKey(
					new SimplePrimaryKey(view.getPrimaryKey()));
			view.setDescription(dto.getDescription());
			// The DTO's type value is shown in the view's code field, and its system flag in the
			// checkbox.
			view.setCode(dto.getType());
			view.setCheckboxSystem(dto.getIsSystem());
			if(log.isDebugEnabled()) {
				log.debug("Found record: " + view.getDescription());
			}
		}
			
		// Both branches forward to Success; nothing is stored in the session here.
		return findForward(mapping, "Success");
	}
}
