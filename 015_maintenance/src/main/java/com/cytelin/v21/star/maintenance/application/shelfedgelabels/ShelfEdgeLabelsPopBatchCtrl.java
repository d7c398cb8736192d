/*
 * Loads a shelf edge label print batch into the find view. The batch key comes from the request
 * parameter, or, if that is empty, from the batch already held in session under
 * SEL_PRINT_BATCH_DATA. When a key is found, the batch is fetched through the print batch service
 * and its description and dates are copied into the form. The key is recorded under
 * selPrintBatchPK, the session batch is replaced, and the request forwards to Success. With no key
 * from either source it forwards to Find.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * When a user selects a batch from the popup, this controller is used
 * to populate the controller with the details of the selected batch.
 * Note Uses the session bean SEL_PRINT_BATCH_DATA to populate the table.
 */
public class ShelfEdgeLabelsPopBatchCtrl extends BaseCtrl
{

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		String primaryKey = request.getParameter("primaryKey");

		ShelfEdgeLabelsFindView view = (ShelfEdgeLabelsFindView) form;
		SelPrintBatchData spbData = (SelPrintBatchData) SessionObject.retrieve("SEL_PRINT_BATCH_DATA", request);

		// The session batch is used only when the request carries no key, so showing the page
		// again keeps the current batch; a non-empty request key always wins.
		if (StringUtils.isEmpty(primaryKey) && spbData != null && spbData.getSelPrintBatch() != null)
		{
			primaryKey = spbData.getSelPrintBatch().getPrimaryKey().toString();
		}
		SelPrintBatchData selPrintBatchData = null;
		if (!StringUtils.isEmpty(primaryKey))
		{
			selPrintBatchData = SelPrintBatchServiceHome.create().findDataByPrimaryKey(new SimplePrimaryKey(primaryKey));

			SessionObject.store("selPrintBatchPK", primaryKey, request);
			view.setDescription(selPrintBatchData.getSelPrintBatch().getBatchDesc());
			// Created and modified dates are formatted for the requesting user's display without a
			// null check.
			view.setCreated(Dates.displayDateOnly(request, selPrintBatchData.getSelPrintBatch().getCreated()));
			view.setModified(Dates.displayDateOnly(request, selPrintBatchData.getSelPrintBatch().getModified()));
			// The effective date is optional; when it is null, setEffective is not called and the
			// view's effective field is left untouched.
			if (selPrintBatchData.getSelPrintBatch().getEffective() != null)
			{
				view.setEffective(Dates.displayDateOnly(request, selPrintBatchData.getSelPrintBatch().getEffective()));
			}

			// clear the session bean, and reinsert it with the new batch details
			SessionObject.remove("dtoHashtable", request);
			SessionObject.store("SEL_PRINT_BATCH_DATA", selPrintBatchData, request);

			return findForward(mapping, "Success");
		}
		else
		{

			// No key came from the request or the session, so the user is sent to Find to pick a
			// batch.
			return findForward(mapping, "Find");
		}
	}

}
