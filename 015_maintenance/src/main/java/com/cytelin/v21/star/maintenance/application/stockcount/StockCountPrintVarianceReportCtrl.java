/*
 * Prints the variance report for the stock count form held in the session. It reads the DTO under
 * "stockCountForm" in the "TEMP" scope, passes it to printStockCountVarianceReport with a TRUE
 * flag and the title "Variances Report", and returns the helper's forward. Nothing is saved first,
 * so the report reflects the DTO as last stored.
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
 * Title: StockCountPrintVarianceReportCtrl
 * </p>
 * <p>
 * Description: Stock Variance Report
 * </p>
 */
public class StockCountPrintVarianceReportCtrl extends BaseCtrl {
        
        /**
         * Unlike the print form controller, this does not copy the view's displayers into the DTO
         * before printing.
         */
        protected ActionForward process(final ActionMapping pMapping,
                                        final ActionForm pForm,
                                        final HttpServletRequest pRequest,
                                        final HttpServletResponse pResponse)
                                                                            throws Throwable {
                
                final StockCountFormDTO stockCountFormDTO = (StockCountFormDTO) SessionObject.retrieve("stockCountForm", "TEMP", pRequest);
                return StockCountHelper.printStockCountVarianceReport(pMapping,
                                pRequest,
                                pResponse,
                                stockCountFormDTO,
                                Boolean.TRUE,
                                "Variances Report");
        }
}
