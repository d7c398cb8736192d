package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepares the quick entry form for the member type chosen by radioSelected.
 */
public class AdvanceEntryCtrl extends EntryCtrl {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that
	 * will create it). Return an <code>ActionForward</code> instance describing where and how control should be forwarded.
	 * <p>
	 * Typically this will be a forward to the JSP page that displays the results of this action, as set up by the
	 * <code>struts-config.xml</code> initialization of the controller servlet.
	 * </p>
	 * 
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm instance describing the current input data for this request, if any. You will need to cast this
	 *            to the appropriate subclass.
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response stream we are creating
	 * @throws Throwable In case of system errors.
	 * @return ActionForward Describing where and how control should be forwarded
	 */

	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		AdvanceQuickEntryView view = (AdvanceQuickEntryView) form;

		String submitButtonAction = request.getParameter("submitButtonAction");
		String parentFormAction = request.getParameter("parentFormAction");
		String radioSelected = request.getParameter("radioSelected");

		log.debug("radioSelected=" + radioSelected);

		// Stored as received, even when null or not a number.
		SessionObject.store("radioSelected", "TEMP", radioSelected, request);

		view.setSubmitButtonAction(submitButtonAction);
		view.setKeyFieldName("Enter Codes");
        view.setFormName(getFormTitle(radioSelected));
        view.setParentFormAction(parentFormAction);
        view.setValidationPassed(false);
        // When present, radioSelected must be numeric; Integer.parseInt throws on anything else.
        if (radioSelected != null) {
            view.setMemberType(Integer.parseInt(radioSelected));
        }
        
        view.resetFields();

		log.debug("Form Name =" + view.getFormName());

		return findForward(mapping, "Success");

	}

	/**
	 * Maps member type codes to form titles. Unknown codes, null and non-numeric values all get
	 * the generic title, because parseInt(null) also throws NumberFormatException.
	 */
	private String getFormTitle(String radioAction) {
		try {
			switch (Integer.parseInt(radioAction)) {
			case 1: // Quick Entry for SellingCode
				return "Quick Entry for Selling Code";
			case 2: // Quick Entry for Product
				return "Quick Entry for Product";
			case 4: // Quick Entry for Product Group
				return "Quick Entry for Product Group";
			case 6: // Quick Entry for Location
				return "Quick Entry for Location";
			case 15: // Quick Entry for Supplier
				return "Quick Entry for Supplier";
			case 14: // Quick Entry for Loyalty
				return "Quick Entry for Loyalty";
			}

		} catch (NumberFormatException e) {
		}

		return "QuickEntry Form";
	}

}
