package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.ReasonManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stock Transfer Line Reason Update Controller.
 */
public class StockTransferUpdateLineReasonCtrl extends BaseCtrl {

    /**
     * @param actionMapping ActionMapping
     * @param actionForm ActionForm
     * @param request HttpServletRequest
     * @param httpServletResponse HttpServletResponse
     * @return ActionForward
     */
    protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse httpServletResponse) throws Throwable {

        // The reason is looked up within the view's company.
        StockTransferOutView view = (StockTransferOutView) actionForm;

        // Get the parameters
        String lineNo = request.getParameter("lineNo");
        // The reason parameter is used directly as the primary key of the reason record.
        String reasonPk = request.getParameter("reason");

        // Find the line displayer
        StockTransferLineDisplayer lineDisp = StockTransferHelper.findDisplayerByLineNo(lineNo, view.getList());

        // An unknown line number is ignored: no reason lookup is made and the request still
        // forwards to Success.
        if (lineDisp != null) {

            // Find the selected reason record
            IReason reason = ReasonManagerHome.create().findByPrimaryKey(view.getCompanyBE(),
                    new SimplePrimaryKey(reasonPk));
            // A reason key with no matching record throws BOException and leaves the line's
            // current reason unchanged.
            if (reason == null) {
                throw new BOException("Could not load reason: " + reasonPk);
            }

            // Add the reason to the displayer
            lineDisp.setReason(reason);
        }

        return findForward(actionMapping, "Success");
    }
}
