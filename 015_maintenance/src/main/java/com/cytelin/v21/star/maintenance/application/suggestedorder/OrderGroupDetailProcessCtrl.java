package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * This takes the user input and persists the data. Validation errors forward
 * to the failure page, otherwise the forward depends on the button pressed.
 * 
 */
public class OrderGroupDetailProcessCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse httpServletResponse) throws Throwable {

		OrderGroupView view = (OrderGroupView) actionForm;

		// Validation runs before maintain(), so the view is never maintained while it has errors.
		ActionErrors errors = errorCheck(view);

		if (!errors.isEmpty()) {

			saveErrors(request, errors);

			return actionMapping.findForward("Failure");
		}

		view.maintain(); 
		
		// Buttons are tested in the order Previous, Save, Next, then a tab bar forward parameter.
		// If none of them matches, Success is used.
		if (view.isPrevPressed()) {
		    
		    return findForward(actionMapping,"Previous");
		}
		else if (view.isSavePressed()) {
		    
		    return findForward(actionMapping,"Save");
		}
		else if (view.isNextPressed()) {
		    
		    return findForward(actionMapping,"Next");
		}
		else if (request.getParameter("forward") != null) {
		    return forwardFromTabBar(actionMapping,request);
		}

		return findForward(actionMapping, "Success");
	}

	/**
	 * Checks that a new order group code is unique and that the code and
	 * name are given.
	 * 
	 * @param view
	 *            The view for the Order Group screen.
	 * @return The action errors found, empty if the input is valid.
	 * @throws Throwable
	 */
	private ActionErrors errorCheck(OrderGroupView view) throws Throwable {
		// All errors are collected, not only the first. The uniqueness lookup runs before the
		// blank check, so a blank code on a new group is still looked up.
		ActionErrors errors = new ActionErrors();

		// Check it is unique. For a new record
		if (view.getOrderGroup().isNew()) {
			IProductGroupStructureService service = ProductGroupStructureServiceHome
					.create();
			// Uniqueness is checked only for new groups and only against type 18, the same type
			// OrderGroupDetailCtrl gives new groups.
			ProductGroupStructureDTO dto = service.fetchByNameAndConstant(
					view.getCode(), 18);
			// If we are able to obtain one then it isn't unique
			if (dto != null) {
				error(errors, "orderGroupCode", "errors.duplicateOrderGroup");
			}
		}

		// Mandatory
		if (GenericValidator.isBlankOrNull(view.getCode())) {
			error(errors, "orderGroupCode", "errors.orderGroupCodeRequired");
		}

		// Mandatory
		if (GenericValidator.isBlankOrNull(view.getName())) {
			error(errors, "orderGroupNameRequired",
					"errors.orderGroupNameRequired");
		}

		return errors;
	}

}
