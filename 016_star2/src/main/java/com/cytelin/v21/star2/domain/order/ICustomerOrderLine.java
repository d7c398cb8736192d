/*
 * Contract for an order line: Integer status, type and item type, an event list, contributions,
 * and single, contributor and promotion discounts.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.discount.IDiscount;
import com.cytelin.v21.star2.persistence.order.ICustomerOrderLineDTO;

import java.util.List;

public interface ICustomerOrderLine extends ICustomerOrderLineDTO{
    
    public Integer getLineStatus();

    public void setLineStatus(Integer lineStatus);

    public Integer getLineType();

    public void setLineType(Integer lineType);
       
    public Integer getLineItemType();
 
    public void setLineItemType(Integer lineItemType);
    
    public void addOrderLineEvent(IOrderLineEvent orderLineEvent);

    public List getContributions();
    /**
     * In CustomerOrderLine both overloads return the same list.
     */
    public List getContributions(boolean create, ICustomerOrder order);
    
    public void setDiscount(IDiscount discount);
    public IDiscount getDiscount();
    public void removeDiscount();
    public List getContributorDiscounts(boolean create, ICustomerOrder order);

    public List getPromotionDiscounts();
    public void setPromotionDiscounts(List promotionDiscounts);
    public void removePromotionDiscounts() ;
        
}
