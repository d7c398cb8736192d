/*
 * Prepares the variance summary for the stock count form. It reads the form DTO from the session,
 * logs each line's key and counted quantity, and lets StockCountHelper.populateVarianceSummary
 * fill the view before going to Success.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormVariancesCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        
        log.debug("In StockCountFormVariancesCtrl.process");
        StockCountFormView view = (StockCountFormView) form;

        StockCountFormDTO stockCountFormDTO = (StockCountFormDTO) SessionObject.retrieve(
                "stockCountForm", "TEMP", request);
                
        // The loop only writes debug output; if there is no stockCountForm entry in the session,
        // getLines fails here with a NullPointerException before the summary is built.
        Iterator formIt = stockCountFormDTO.getLines().iterator();
        while (formIt.hasNext()) {
            StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) formIt.next();
            log.debug(" StockCountFormVariancesCtrl stockCountLineDTO: " + stockCountLineDTO.getPrimaryKey() + " - " + stockCountLineDTO.getQuantityCounted());
        }
        StockCountHelper.populateVarianceSummary(view, request);
        log.debug("StockCountFormVariancesCtrl finding SUCCESS forward");
        return findForward(mapping, "Success");
    }
}
