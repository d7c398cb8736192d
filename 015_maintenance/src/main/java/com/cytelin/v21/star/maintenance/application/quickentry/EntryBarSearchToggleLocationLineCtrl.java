package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * EntryBarSearchToggleLocationLineCtrl controller class 
 * Toggles the selected flag on a single line (Location) on the Product Entry Bar
 */
public class EntryBarSearchToggleLocationLineCtrl extends BaseCtrl
{
	/** (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl
	 * 		#process(org.apache.struts.action.ActionMapping, 
	 * 			org.apache.struts.action.ActionForm, 
	 * 			javax.servlet.http.HttpServletRequest,
	 * 			javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable
	{
		// Toggles the line whose location reference matches the "location" parameter, ignoring
		// case and surrounding spaces. The parameter must be present, since it is trimmed without
		// a null check.
		EntryBarSearchView view = (EntryBarSearchView)form;
		
		EntryBarLocationDisplayer displayer = null;
		
		String location = request.getParameter("location");
		
		if (log.isDebugEnabled()) log.debug("Attempting to toggle selected flag for location " + location);
		
		// The loop stops at the first match, so only one line is toggled even if several
		// references match.
		for(Iterator i = view.getSearchData().getData().iterator(); i.hasNext();)
		{
			EntryBarLocationDisplayer candidate = (EntryBarLocationDisplayer)i.next();
			if(candidate.getLocation().getReference().trim().equalsIgnoreCase(location.trim())) 
			{
				displayer = candidate;
				break;
			}
		}
		
		// The displayer is null when no line matches the location.
		if(displayer != null) displayer.setSelected(!displayer.isSelected());
		
		// The trimmed location is returned as "targetFieldValue".
		request.setAttribute("targetFieldValue", location.trim());		
		return findForward(mapping, "Success");
	}
}
