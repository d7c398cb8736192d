/*
 * Starts a quick entry search. It fully resets the form, reloads the entry-bar defaults through
 * EntryBarHelper, and stores the search type in TEMP session scope. It then forwards to the
 * mapping forward whose name is that type's number.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Quick Entry Bar search page...performs a full reset so new/default params are loaded up.
 */
public class EntryBarSearchCtrl extends BaseCtrl
{
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		EntryBarSearchView lView = (EntryBarSearchView) form;
		lView.fullReset();
		EntryBarHelper.initialiseEntryBarParams(lView, request);
		SessionObject.store("QuickEntrySelection", "TEMP", new Integer(lView.getSearchType()), request);
		// Only search type 3 changes the form, turning on the supplier type display; every other
		// type falls through.
		switch (lView.getSearchType())
		{
		case 3:
			lView.setShowSupplierType(true);
			break;
		default:
		}
		// Example: search type 3 selects the forward named "3".
		String forwardName = String.valueOf(lView.getSearchType());
		return mapping.findForward(forwardName);
	}
}
