/*
 * Form bean for PDT order entry that extends OrderView with string fields for the order number,
 * the header and line keys, the product code and key, the quantity, the main delivery and
 * transmission dates, and the selected case size. Every value is held as text, just as it comes
 * from or goes to the form. resetView clears all of these fields to empty strings except the case
 * size.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.order.OrderView;

public class PDTOrderView extends OrderView
{
    private String orderNumber;
    
    private String orderHeaderPrimaryKey;
    private String orderLinePrimaryKey;

    private String productCode;
    private String productPrimaryKey;
    private String qty;

    private String mainDeliveryDate;
    private String mainTransmissionDate;

    /**
     * resetView does not clear this field, so it keeps its value across resets.
     */
    private String selectedCaseSize;

    public String getSelectedCaseSize()
    {
        return selectedCaseSize;
    }

    public void setSelectedCaseSize(String selectedCaseSize)
    {
        this.selectedCaseSize = selectedCaseSize;
    }

    public String getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(String string)
    {
        orderNumber = string;
    }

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

    public String getQty()
    {
        return qty;
    }

    public void setQty(String qty)
    {
        this.qty = qty;
    }

    public String getProductCode()
    {
        return productCode;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    public String getProductPrimaryKey()
    {
        return productPrimaryKey;
    }

    public void setProductPrimaryKey(String productPrimaryKey)
    {
        this.productPrimaryKey = productPrimaryKey;
    }

    /**
     * Runs the inherited reset first, then blanks this class's fields to empty strings rather than
     * null, so getters return "" after a reset. Neither selectedCaseSize nor anything else in this
     * class sets those fields to null here.
     */
    public void resetView()
    {
        super.resetView();
        orderNumber = "";
        orderHeaderPrimaryKey = "";
        orderLinePrimaryKey = "";
        productCode = "";
        productPrimaryKey = "";
        qty = "";
        setMainDeliveryDate("");
        setMainTransmissionDate("");
    }

    public String getMainDeliveryDate()
    {
        return mainDeliveryDate;
    }

    public void setMainDeliveryDate(String mainDeliveryDate)
    {
        this.mainDeliveryDate = mainDeliveryDate;
    }

    public String getMainTransmissionDate()
    {
        return mainTransmissionDate;
    }

    public void setMainTransmissionDate(String mainTransmissionDate)
    {
        this.mainTransmissionDate = mainTransmissionDate;
    }

}
