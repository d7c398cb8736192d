/*
 * Form bean for the PDT order-line lookup that extends the product audit view. It carries the
 * order header key the user supplies, plus the matching order line's key, quantity and unit
 * description as filled in by PDTOrderLineFindCtrl.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.export.ProductAuditDataView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PDTOrderLineFindView extends ProductAuditDataView
{
    /**
     * This is the input that picks which purchase order is searched for a line.
     */
    private String orderHeaderPrimaryKey;
    /**
     * This field and the next two stay null when the order has no line for the product.
     */
    private String orderLinePrimaryKey;
    private String orderLineQty;
    private String orderLineUnits;


    public String getOrderHeaderPrimaryKey()
    {
        return orderHeaderPrimaryKey;
    }

    public void setOrderHeaderPrimaryKey(String orderHeaderPrimaryKey)
    {
        this.orderHeaderPrimaryKey = orderHeaderPrimaryKey;
    }

    public String getOrderLinePrimaryKey()
    {
        return orderLinePrimaryKey;
    }

    public void setOrderLinePrimaryKey(String orderLinePrimaryKey)
    {
        this.orderLinePrimaryKey = orderLinePrimaryKey;
    }

    public String getOrderLineQty()
    {
        return orderLineQty;
    }

    public void setOrderLineQty(String orderLineQty)
    {
        this.orderLineQty = orderLineQty;
    }


    /**
     * Clears this class's four fields before running the inherited full reset, so a reused form
     * starts empty.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        setOrderHeaderPrimaryKey(null);
        setOrderLinePrimaryKey(null);
        setOrderLineQty(null);
        setOrderLineUnits(null);
        super.fullReset(actionMapping, httpServletRequest);
    }

    public String getOrderLineUnits()
    {
        return orderLineUnits;
    }

    public void setOrderLineUnits(String orderLineUnits)
    {
        this.orderLineUnits = orderLineUnits;
    }
}
