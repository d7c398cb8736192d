/*
 * Marks selected print batches and all their print lists for deletion. It walks the batch DTOs
 * stored in session under "dtoList". For each DTO whose action is 1, it loads that batch's full
 * data through the print-batch service and sets action 1 on the batch and on each of its print
 * lists. It then hands the data back to the service's createData. With no list in session, nothing
 * is changed and the action still forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShelfEdgeLabelsBatchDeleteCtrl extends BaseCtrl {

	public ActionForward process(
		ActionMapping mapping,
	  ActionForm form,
	  HttpServletRequest request,
	  HttpServletResponse response)
	throws Throwable {

		log.debug("In process()");
		// The find controller stores this list on each search: it holds the batches left after the
		// printed-batch filter but before the description filter.
		ArrayList dtoList = (ArrayList)SessionObject.retrieve("dtoList", request);

		if (dtoList != null) {
			Iterator iter = dtoList.iterator();

			while (iter.hasNext()) {
				SelPrintBatchDTO iterSelPrintBatchDTO = (SelPrintBatchDTO) iter.next();

				// action 1 marks the batch for deletion
				if (iterSelPrintBatchDTO.getAction() == 1 ) {
					if (log.isDebugEnabled()) {
						log.debug("Batch '" + iterSelPrintBatchDTO.getBatchDesc() + "' flagged for deletion");
					}

					// retrieve the selPrintBatchData object in order to flag the selPrintLists for deletion
					SelPrintBatchData selPrintBatchData = SelPrintBatchServiceHome.create().findDataByPrimaryKey(iterSelPrintBatchDTO.getPrimaryKey());
					// The flag goes on the loaded batch, not only on the session DTO, because the
					// loaded data is what createData receives below.
					selPrintBatchData.getSelPrintBatch().setAction(1);

					Collection selList = selPrintBatchData.getSelPrintLists();
					// A null print-list collection is skipped, so such a batch is saved with only
					// its own flag set.
					if (selList != null) {
						Iterator it = selList.iterator();
						while (it.hasNext()) {
							SelPrintListDTO selpDTO = (SelPrintListDTO)it.next();
							selpDTO.setAction(1);
						}
					}
					SelPrintBatchServiceHome.create().createData(selPrintBatchData);
				}
			}
		}
		return findForward(mapping, "Success");
	}
}
