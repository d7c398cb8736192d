/*
 * Sends the branch profit margin form back to the mapping's input page without running any report,
 * after writing the selected period option to the error log. The form then displays again with the
 * values Struts bound from the request.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BranchProfitMarginPeriodSubmitCtrl extends BaseCtrl {

  public BranchProfitMarginPeriodSubmitCtrl()
  {
  }

  public ActionForward process (ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)
                  throws Throwable {

    BranchProfitMarginView view = (BranchProfitMarginView) form;
    log.error("DEV-BranchProfitMarginView.getRadioPeriod:" + view.getRadioPeriod()) ;

    ActionErrors errors = new ActionErrors();
    return mapping.getInputForward();
  }

}
