/*
 * Contract for a customer order, covering order lines, status transitions, contributors,
 * discounts, totals and building an order search. CustomerOrder implements it on top of
 * CustomerOrderDTO, where each transition changes a status constant and some also append order
 * events.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.customer.ICustomer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.order.ICustomerOrderDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface ICustomerOrder extends ICustomerOrderDTO{

    public ICustomer getCustomer();

    public void setCustomer(ICustomer customer);

    public Collection getCustomerOrderLines();
    
    public void addOrderLine(ICustomerOrderLine orderLine);

    public void deleteOrderLine(ICustomerOrderLine customerOrderLine);
    
    public IValidationCode getStatus();

    public void setCanceled(IOrderCancelledEvent cancelledEvent);
    
    public void setConfirmed();
    
    public void setRefunded();
    
    public void setUnConfirmed();
    
    public void setQuote();
    
    public void addContributor(ICustomer contributor);
    
    /**
     * Typed as List<ICustomer>, while the boolean overload and setContributors use raw lists.
     */
    public List<ICustomer> getContributors();
    
    public BigDecimal getTotalPrice();
    
    public BigDecimal getAmountDue();
    
    public void setContributors(List contributors);
    public void removeContributor(ICustomer contributor);
    public List getContributors(boolean includeDeleted);
    public List getThirdPartyContributors();
    public ICustomer getCustomerContributor();
    public void addDiscounts(BigDecimal percentage, String reasonCode, String promotionCode);

	public void addDiscounts(BigDecimal percentage, String reasonCode,
			String promotionCode, IOrganisationalUnit organisationalUnit);
    
    public void createInvoice();
    
    public IOrderSearch createOrderSearch();
    
    /**
     * Records the current status before replacing it with the given constant.
     */
    public void revertBackOrderCurrentStatus(Integer newOrderStatus);

}
