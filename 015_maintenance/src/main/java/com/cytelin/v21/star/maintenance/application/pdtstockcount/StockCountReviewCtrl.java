/*
 * Serves the review screen of the handheld stock count. fetchStockLine loads the lines recorded so
 * far for the count session held in the HTTP session. selectProductDetail stores one of those
 * lines under "stockCountLine", where StockCountProductDetailCtrl picks it up to edit that line
 * instead of adding a new one. Both steps need "stockCountSession" to be in the HTTP session
 * already.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountReviewCtrl extends BaseCtrl{

    private static final Logger log = Logger.getLogger(StockCountReviewCtrl.class);

    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String action = request.getParameter("action");
        StockCountReviewView view;
        view = (StockCountReviewView)form;
        IStockCountService stockCountFormService = (IStockCountService) DomainFactory.getInstance().getInstance(IStockCountService.class);

        // The lines are fetched from the service for the session's count form on each request
        // rather than kept in the session.
        if (action.equals("fetchStockLine")) {
            log.info("entered the fetchStockLine");
            IStockCountSession stockCountSession = (IStockCountSession)request.getSession().getAttribute("stockCountSession");
            List<IStockCountLine> stockCountLines = stockCountFormService.getStockCountSessionLines(stockCountSession.getStockCountForm(), stockCountSession);
            view.setStockCountSession(stockCountSession);
            view.setStockCountLines(stockCountLines);
            return findForward(mapping, "Success");
        }

        if (action.equals("selectProductDetail")) {
            log.info("entered the selectProductDetail");
            // "selected" is a zero-based position in the list returned by the service, so 2 picks
            // the third line. It matches the line the user saw only if the service returns the
            // lines in the same order as for fetchStockLine. A non-numeric value or out-of-range
            // index throws from parseInt or get, and nothing here catches it.
            int selected= Integer.parseInt(request.getParameter("selected"));
            IStockCountSession stockCountSession = (IStockCountSession)request.getSession().getAttribute("stockCountSession");
            IStockCountLine stockCountLine = stockCountFormService.getStockCountSessionLines(stockCountSession.getStockCountForm(), stockCountSession).get(selected);
            request.getSession().setAttribute("stockCountLine",stockCountLine);
            // The same session object read above is written back under its own key.
            request.getSession().setAttribute("stockCountSession",stockCountSession);
            return findForward(mapping, action);
        }

        // Any other action lands here and forwards to "Success".
        log.info("entered the default");
        return findForward(mapping, "Success");
    }
}
