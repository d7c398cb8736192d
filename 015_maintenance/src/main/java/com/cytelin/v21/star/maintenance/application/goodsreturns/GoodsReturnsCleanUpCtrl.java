/*
 * Removes the goods return find and edit forms from the session through the helper, so the next
 * visit builds fresh views, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReturnsCleanUpCtrl extends BaseCtrl {

    /**
     * Thru the StrutsActionHelper clean up the views stored in the session.
     *
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // goodsReturnsForm is the session attribute the entry bar search results controller reads,
        // so after this clean-up that controller throws BOException until a new form is stored.
        StrutsActionHelper.removeView("goodsReturnsFindForm", request);
        StrutsActionHelper.removeView("goodsReturnsForm", request);

        log.debug("About to clean up Goods Returns session objects");
        return findForward(mapping, "Success");
    }

}
