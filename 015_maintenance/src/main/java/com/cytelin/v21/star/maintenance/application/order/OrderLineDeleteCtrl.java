/*
 * Deletes the order line whose SKU arrives in the "sku" request parameter from the session's
 * purchase order lines, recomputes the header fields and hands the list back to the form. A
 * missing or blank SKU changes no lines. In every case the page attribute is recomputed from the
 * page size and the remaining lines, the entry field is cleared, and the Success forward is taken.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderLineDeleteCtrl extends BaseCtrl
{
  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    OrderView orderView = (OrderView)form;
    Collection purchaseOrderDisplayers = (Collection)SessionObject.retrieve("purchaseOrderDisplayers", request);

    String sku = request.getParameter("sku");

    if (sku != null && sku.trim().length() > 0)
    {
      OrderHelper.deletePurchaseOrderLine(purchaseOrderDisplayers, sku);

      OrderHelper.updateHeaderFields(purchaseOrderDisplayers, orderView);

      orderView.setList(purchaseOrderDisplayers);
    }

    request.setAttribute("d-5037238-p", OrderHelper.getReturnPage(orderView.getPageSize(), purchaseOrderDisplayers));

    orderView.setEntry("");

    return findForward(mapping, "Success");
  }
}
