/*
 * Single shared holder of the ordering state: the order number, the order mode, the current order
 * header, and two flags. It is created eagerly and reached through getInstance, so every screen
 * that reads it sees the same values. There is no synchronisation.
 */
package com.cytelin.v21.hht.app.ordering;

import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;

public class OrderModel
{

    private static OrderModel ourInstance = new OrderModel();

    private String orderNumber;

    /**
     * Intended values for mode; setMode stores any int unchecked.
     */
    public static final int SINGLE_SUPPLIER_ORDER = 1;
    public static final int MULTI_SUPPLIER_ORDER = 2;
    public static final int AMEND_ORDER = 3;
    public static final int COPY_ORDER = 4;

    private int mode;
    private OrderHeaderDTO currentHeader;

    public static OrderModel getInstance()
    {
        return ourInstance;
    }

    private OrderModel()
    {
    }

    /**
     * OrderProductAccept reads this flag to decide whether to return to the DepartmentSearch tab
     * after rejecting a product.
     */
    private boolean doingDepartmentSearch = false;
    private boolean isSingleSupplierOrder = false;

    public String getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public OrderHeaderDTO getCurrentHeader()
    {
        return currentHeader;
    }

    public void setCurrentHeader(OrderHeaderDTO currentHeader)
    {
        this.currentHeader = currentHeader;
    }

    /**
     * An order counts as in progress whenever a header is set; setting the header to null ends it.
     */
    public boolean isOrderInProgress()
    {
        return currentHeader != null;
    }

    public boolean isDoingDepartmentSearch()
    {
        return doingDepartmentSearch;
    }

    public void setDoingDepartmentSearch(boolean doingDepartmentSearch)
    {
        this.doingDepartmentSearch = doingDepartmentSearch;
    }

    public boolean isSingleSupplierOrder()
    {
        return isSingleSupplierOrder;
    }

    public void setSingleSupplierOrder(boolean singleSupplierOrder)
    {
        isSingleSupplierOrder = singleSupplierOrder;
    }

}
