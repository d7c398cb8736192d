/*
 * Clears the search state and shelf-edge label objects from the session, then forwards to
 * "Success". This covers the remembered search text and mode, the batch key, both find forms, the
 * batch DTO list and the batch data, plus the list find view.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShelfEdgeLabelsCleanupCtrl extends BaseCtrl {

	protected ActionForward process(
	  ActionMapping mapping,
	  ActionForm form,
	  HttpServletRequest request,
	  HttpServletResponse response)
	throws Throwable {

		// The find controller reads "search" back when the form has none, so after this removal
		// the next find starts with an empty search.
		SessionObject.remove("search", request);
		SessionObject.remove("selection", request);
		SessionObject.remove("selPrintBatchPK", request);

		// remove Shelf-Edge labels related objects from the session
		SessionObject.remove("shelfEdgeLabelsFindForm", request);
		SessionObject.remove("shelfEdgeLabelListsFindForm", request);
		SessionObject.remove("dtoHashtable", request);
		// Without "dtoList", the batch delete and media actions skip their work until a new search
		// stores the list again.
		SessionObject.remove("dtoList", request);
		SessionObject.remove("SEL_PRINT_BATCH_DATA", request);

		StrutsActionHelper.removeView("ShelfEdgeLabelListsFindView", request);

		log.debug("Removed ShelfEdgeLabels related objects from session");

		return findForward(mapping, "Success");
	}

}
