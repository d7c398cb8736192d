/*
 * Validates selling codes typed into quick entry for a print batch. getvalidEntrylines returns a
 * map from each selling code to its entry line and records errors for invalid lines. Each code
 * whose primary key is already in the session dtoHashtable is rejected with its own error, and the
 * rest are collected. The collected lines are stored in the session under sellingCodes, and the
 * form is reset, only when every check passes. Otherwise the input page is shown again with the
 * errors.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Quick entry controller that adds selling codes to a shelf edge
 * labels print batch.
 */
public class ShelfEdgeLabelsQuickEntryAddCtrl extends QuickEntryCtrl
{

	/**
	 * Validates the entered selling codes and stores the new entry lines
	 * in the session, rejecting codes already present in the batch.
	 * 
	 * @see com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@SuppressWarnings("unchecked")
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		// Holds the batch's existing items looked up by primary key; it is used here only to spot
		// codes already in the batch.
		Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("dtoHashtable", request);

		ActionErrors errors = new ActionErrors();

		QuickEntryView quickEntryView = (QuickEntryView) form;

		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

		Hashtable quickEntryMap = (Hashtable) getvalidEntrylines(quickEntryView, "sellingCode", true, orgUnit, errors, false);
		Enumeration keys = quickEntryMap.keys();
		Collection list = new ArrayList();
		boolean allRecordsPassed = true;

		// An empty map means nothing valid was entered, so the submission fails even when no error
		// was recorded.
		if (quickEntryMap.size() == 0)
		{
			allRecordsPassed = false;
		}

		if (errors.size() > 0)
		{
			allRecordsPassed = false;
		}

		while (keys.hasMoreElements())
		{
			ISellingCode dto = (ISellingCode) keys.nextElement();
			PrimaryKey primaryKey = dto.getPrimaryKey();
			EntryLine quickEntryLine = (EntryLine) quickEntryMap.get(dto);

			// reject selling codes that have already been added to the batch
			if (dtoHashtable.containsKey(primaryKey))
			{
				allRecordsPassed = false;
				error(errors, "duplicateKey" + quickEntryLine.getLineNumber(), "errors.entry");
			}
			else
			{
				list.add(quickEntryLine);
			}
		}

		// All or nothing: a single invalid, duplicate or missing entry means no line is stored.
		if (allRecordsPassed)
		{
			quickEntryView.setValidationPassed(true);
			// store the valid entry lines in the session
			SessionObject.store("sellingCodes", "TEMP", list, request);
			quickEntryView.resetFields();
		}
		else
		{
			quickEntryView.setValidationPassed(false);
			error(errors, "quickEntryForm", "errors.entry");
		}

		// Errors are non-empty exactly when allRecordsPassed is false. A pass means no errors at
		// the earlier check and no duplicates, while a failure always adds quickEntryForm.
		if (!errors.isEmpty())
		{
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		return findForward(mapping, "Success");

	}

}
