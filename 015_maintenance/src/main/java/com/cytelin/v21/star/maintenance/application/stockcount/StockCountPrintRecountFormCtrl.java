/*
 * Prints the recount form for the stock count held in the session, without saving or changing any
 * state. It reads the DTO stored under "stockCountForm" in the "TEMP" scope and passes it to the
 * recount variant of the helper's report method. The forward the helper returns is passed back to
 * Struts unchanged.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: StockCountPrintRecountFormCtrl
 * </p>
 * <p>
 * Description: Prints the stock recount form
 * </p>
 */
public class StockCountPrintRecountFormCtrl extends BaseCtrl {

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     * org.apache.struts.action.ActionForm,
     * javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ActionForward process(final ActionMapping pMapping,
                                    final ActionForm pForm,
                                    final HttpServletRequest pRequest,
                                    final HttpServletResponse pResponse)
                                                                        throws Throwable {
        log.debug("About to print Stock ReCount form");
        // There is no null check, so if no form is in the session a null DTO reaches the helper.
        final StockCountFormDTO DTO = (StockCountFormDTO) SessionObject.retrieve("stockCountForm", "TEMP", pRequest);
        // This is the recount method, unlike the variance report controller, which calls
        // printStockCountVarianceReport with the same flag and a different title.
        return StockCountHelper.printStockReCountVarianceReport(pMapping,
                pRequest,
                pResponse,
                DTO,
                Boolean.TRUE,
                "Recount Form");
    }
}
