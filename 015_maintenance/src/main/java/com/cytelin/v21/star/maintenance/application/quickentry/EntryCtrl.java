/*
 * Copies the request parameters that describe a quick entry popup onto the QuickEntryView form,
 * works out whether the quantity and value columns show, clears the validation flag and fields,
 * and forwards to Success. The radioSelected parameter goes to the session instead of the view.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Manages the State of quick Entry View*/
public class EntryCtrl extends BaseCtrl {
	
	
	
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable 
	{
		QuickEntryView view = (QuickEntryView)form;
		
		String submitButtonAction = request.getParameter("submitButtonAction");
		
		String keyFieldName = request.getParameter("keyFieldName");
		
		String keyFieldMask = request.getParameter("keyFieldMask");
		
		String valueFieldName = request.getParameter("valueFieldName");
		
		String valueFieldMask = request.getParameter("valueFieldMask");
		
		String formName = request.getParameter("formName");
		
		String parentFormAction = request.getParameter("parentFormAction");
		
		String showQuantity = request.getParameter("showQuantity");
		
		String hideValueColumn = request.getParameter("hideValueColumn");
		
		String radioSelected = request.getParameter("radioSelected");
		
		String globalDataFilter = request.getParameter("globalDataFilter");
		
		
		// Stored under key "radioSelected" in the "TEMP" group even when the parameter is absent.
		SessionObject.store("radioSelected", "TEMP", radioSelected, request);
		// A missing or blank showQuantity defaults to showing the column. Otherwise new Boolean
		// parses it, which gives true only for "true" in any letter case; "yes" or " true" gives
		// false.
		if (null == showQuantity || 0 == showQuantity.trim().length()) {
			view.setShowQuantity(true);
		}
		else {
			view.setShowQuantity(new Boolean(showQuantity));
		}
		
		// hideValueColumn defaults to false when missing or blank and is parsed the same way
		// otherwise.
		if (null == hideValueColumn || 0 == hideValueColumn.trim().length()) {
			view.setHideValueColumn(false);
		}
		else {
			view.setHideValueColumn(new Boolean(hideValueColumn));
		}
		
		/* Do not show Quantity column if it is a markdown with promotions transaction*/
		String markdownPromo = (String)SessionObject.retrieve("MARKDOWN_TYPE","PROMOTIONS_STORE", request);
		
		// The markdown promotions flag in the session overrides any showQuantity request value.
		// Without it, the same default-or-parse rule as above is applied again, with the same
		// outcome.
		if(markdownPromo!=null && markdownPromo.equalsIgnoreCase("true")){
			view.setShowQuantity(false);
		}
		else{
			if (null == showQuantity || 0 == showQuantity.trim().length()) {
				view.setShowQuantity(true);
			}
			else {
				view.setShowQuantity(new Boolean(showQuantity));
			}
		}
		
		
		
		view.setSubmitButtonAction(submitButtonAction);
		
		view.setKeyFieldName(keyFieldName);
		
		view.setKeyFieldMask(keyFieldMask);
		
		view.setValueFieldName(valueFieldName);
		
		view.setValueFieldMask(valueFieldMask);
		
		view.setFormName(formName);
		
		view.setParentFormAction(parentFormAction);

		//Resetting the validation passed flag before data entry
		view.setValidationPassed(false);

		view.resetFields();
		
		// A missing or blank filter becomes an empty string rather than null; any other value is
		// kept untrimmed.
		if (null == globalDataFilter || 0 == globalDataFilter.trim().length()) {
			view.setFilter("");
		} else {
			view.setFilter(globalDataFilter);
		}

		return findForward(mapping, "Success");
	}
}
