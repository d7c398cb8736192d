/*
 * Struts form bean for the goods-received search. To the order search fields it inherits, it adds
 * status selections and their dropdown lists, a store unit and a flag for including rows with no
 * delivery note. The controller fills purchaseOrdersStatusList and purchaseOrderStatus and reads
 * the inherited search text, not searchString.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.maintenance.application.order.OrderFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class GoodsReceivedFindView extends OrderFindView
{
    /**
     * Kept apart from the inherited search text; getFormatedOrderNumber and resetView use this
     * one.
     */
    String searchString;
    String orderNumberPrefix;
    String goodsInwardStatus;
    String deliveryNoteStatus;
    String purchaseOrderStatus;
    Collection goodsInwardStatusList;
    Collection deliveryNotesStatusList;
    Collection purchaseOrdersStatusList;
    boolean includeNullDN;
    IOrganisationalUnitBE storeOrgUnitBE;

    public String getSearchString()
    {
        return searchString;
    }

    public void setSearchString(String searchString)
    {
        this.searchString = searchString;
    }

    public boolean isIncludeNullDN()
    {
        return includeNullDN;
    }

    public void setIncludeNullDN(boolean includeNullDN)
    {
        this.includeNullDN = includeNullDN;
    }

    public String getOrderNumberPrefix()
    {
        return orderNumberPrefix;
    }

    public void setOrderNumberPrefix(String orderNumberPrefix)
    {
        this.orderNumberPrefix = orderNumberPrefix;
    }

    /**
     * Joins the prefix and searchString, so "PO" and "123" give "PO123"; a null part appears as
     * the text "null".
     */
    public String getFormatedOrderNumber()
    {
        return getOrderNumberPrefix() + getSearchString();
    }

    public String getGoodsInwardStatus()
    {
        return goodsInwardStatus;
    }

    public void setGoodsInwardStatus(String goodsInwardStatus)
    {
        this.goodsInwardStatus = goodsInwardStatus;
    }

    public String getDeliveryNoteStatus()
    {
        return deliveryNoteStatus;
    }

    public void setDeliveryNoteStatus(String deliveryNoteStatus)
    {
        this.deliveryNoteStatus = deliveryNoteStatus;
    }

    public String getPurchaseOrderStatus()
    {
        return purchaseOrderStatus;
    }

    public void setPurchaseOrderStatus(String purchaseOrderStatus)
    {
        this.purchaseOrderStatus = purchaseOrderStatus;
    }

    public Collection getGoodsInwardStatusList()
    {
        return goodsInwardStatusList;
    }

    public void setGoodsInwardStatusList(Collection goodsInwardStatusList)
    {
        this.goodsInwardStatusList = goodsInwardStatusList;
    }

    public Collection getDeliveryNotesStatusList()
    {
        return deliveryNotesStatusList;
    }

    public void setDeliveryNotesStatusList(Collection deliveryNotesStatusList)
    {
        this.deliveryNotesStatusList = deliveryNotesStatusList;
    }

    public Collection getPurchaseOrdersStatusList()
    {
        return purchaseOrdersStatusList;
    }

    public void setPurchaseOrdersStatusList(Collection purchaseOrdersStatusList)
    {
        this.purchaseOrdersStatusList = purchaseOrdersStatusList;
    }

    public IOrganisationalUnitBE getStoreOrgUnitBE()
    {
        return storeOrgUnitBE;
    }

    public void setStoreOrgUnitBE(IOrganisationalUnitBE storeOrgUnitBE)
    {
        this.storeOrgUnitBE = storeOrgUnitBE;
    }

    /**
     * Struts calls reset before copying request parameters into the form, so clearing the flag
     * here makes it false whenever the request carries no value for it.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        super.reset(actionMapping, httpServletRequest);
        setIncludeNullDN(false);
    }
      /**
       * Clears both search fields and the flag but leaves the status selections, their lists and
       * the inherited date fields as they are, so the next search keeps those filters.
       */
      public void resetView()
    {
        setSearch("");
        setSearchString("");
        setIncludeNullDN(false);
    }

}
