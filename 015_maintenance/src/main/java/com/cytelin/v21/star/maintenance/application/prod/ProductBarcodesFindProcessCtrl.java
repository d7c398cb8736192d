/*
 * Routes a submit of the barcode list page by the pressed button, checked in the order Add, Save,
 * Next, Previous. With no button pressed, a "forward" request parameter hands routing to the tab
 * bar, and otherwise the result is Success.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBarcodesFindProcessCtrl extends BaseCtrl {

  public ProductBarcodesFindProcessCtrl() {
    super();
  }

  public ActionForward process(ActionMapping mapping, 
                               ActionForm form, 
                               HttpServletRequest request, 
                               HttpServletResponse response) throws Throwable {

    BaseFindView view = (BaseFindView) form;
    
    if (view.isAddPressed()){
        return findForward(mapping, "Add");
    }
    if (view.isSavePressed()){
        return findForward(mapping, "Save");
    }
    
    if (view.isNextPressed()){
        return findForward(mapping, "Next");
    }
    
    if (view.isPrevPressed()){
        return findForward(mapping, "Previous");
    } 
    if (view.isSavePressed()){
        return findForward(mapping, "Save");
    } 
       
    // The tab bar forward is used only when no button was pressed, so a button wins over a tab
    // click in the same request.
    if (request.getParameter("forward") != null)
        return forwardFromTabBar(mapping, request);

    return findForward(mapping, "Success");
  }
}
