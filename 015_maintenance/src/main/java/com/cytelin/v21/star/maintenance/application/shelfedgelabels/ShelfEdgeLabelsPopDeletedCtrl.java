package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for ShelfEdgeLabelsPopDeletedCtrl
 *
 */
public class ShelfEdgeLabelsPopDeletedCtrl extends BaseCtrl
{

	/**
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The optional ActionForm bean for this request.
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are creating.
	 * @return forwarding action - normally determined by configuration file.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ArrayList dtoList = (ArrayList) SessionObject.retrieve("dtoList", request);
		String batchID = request.getParameter("batchID");
		String checked = request.getParameter("checked");
		SelPrintBatchDTO selbDTO = null;

		if (dtoList != null)
		{
			// Stops at the first batch whose key equals batchID. selbDTO stays null when the list
			// is null or empty.
			for (Iterator iterator = dtoList.iterator(); iterator.hasNext();)
			{
				SelPrintBatchDTO candidate = (SelPrintBatchDTO) iterator.next();
				if (candidate.getPrimaryKey().toString().equals(batchID))
				{
					selbDTO = candidate;
					break;
				}
			}
		}

		// check whether the check box for a batch which is due to be
		// deleted has just been marked as not to be deleted
		if (checked.equals("true"))
		{
			if (selbDTO != null)
			{
				// Action 1 marks the batch for deletion and action 0 clears the mark; the scan
				// below relies on these values.
				selbDTO.setAction(1);
			}
		}
		else
		{
			if (selbDTO != null)
			{
				selbDTO.setAction(0);
			}
		}

		// The flag is removed first so it exists only if the scan below still finds a batch marked
		// with action 1. Its stored value only signals presence.
		SessionObject.remove("ENABLE_DELETE_BUTTON", request);
		selbDTO = null;

		// enable the delete button if any batch is marked for deletion
		if (dtoList != null)
		{
			for (Iterator iterator = dtoList.iterator(); iterator.hasNext();)
			{
				selbDTO = (SelPrintBatchDTO) iterator.next();
				if (selbDTO.getAction() == 1)
				{
					SessionObject.store("ENABLE_DELETE_BUTTON", new Object(), request);
				}
			}
		}

		// The list is stored again so the changed actions stay in the session for the next
		// request.
		SessionObject.store("dtoList", dtoList, request);

		return findForward(mapping, "Success");
	}
}
