/*
 * Builds the print jobs for selected batches. From the session "dtoList" it keeps the batches with
 * action 1 and more than zero labels. It passes them, with the current store, to
 * ShelfEdgeLabelsHelper.decomposeBatches and stores the result on the form as its print batches.
 * ShelfEdgeLabelsChangePrinterCtrl later updates those per media key.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShelfEdgeLabelsMediaCtrl extends BaseCtrl {
  public static final String SHELF_EDGE_LABELS_REPORT_NAME = "SEL";

  public ActionForward process(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response)
  throws Throwable {

    log.debug("In process()");
    ShelfEdgeLabelsFindView view = (ShelfEdgeLabelsFindView)form;
    ArrayList dtoList = (ArrayList)SessionObject.retrieve("dtoList", request);
    IOrganisationalUnitBE orguBE = StrutsActionHelper.getStore(request);

    if (dtoList != null) {
      Iterator i = dtoList.iterator();
      Collection batchesToPrint = new ArrayList();

      while (i.hasNext()) {
        SelPrintBatchDTO selbDTO = (SelPrintBatchDTO) i.next();

        // only selected batches (action 1) that have labels are printed
        if (selbDTO.getAction() == 1 && selbDTO.getNumLabels().compareTo(new BigDecimal(0)) > 0) {
          batchesToPrint.add(selbDTO);
        }
      }
      // When no batch qualifies, the form's earlier print batches are left in place rather than
      // cleared.
      if (batchesToPrint.size() > 0) {
        view.setPrintBatches(ShelfEdgeLabelsHelper.decomposeBatches(orguBE, batchesToPrint));
      }
      // Reset whenever a list is present, even if no batch qualified.
      view.setFinishedPrinting(false);
    }
    return findForward(mapping, "Success");
  }
}
