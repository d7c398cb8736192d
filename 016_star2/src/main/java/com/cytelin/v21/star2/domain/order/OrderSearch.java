/*
 * Order search row that also holds a customer and works out two amounts from the inherited fields.
 * The net deposit is the deposit minus the refund, with missing amounts counted as zero. The
 * amount still due is the order cost less the third-party contribution, the net deposit and the
 * discount.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.customer.ICustomer;
import com.cytelin.v21.star2.persistence.order.OrderSearchDTO;

import java.math.BigDecimal;

public class OrderSearch extends OrderSearchDTO implements IOrderSearch {

    private ICustomer customer;

    public ICustomer getCustomer() {
        return customer;
    }

    /**
     * 
     * @param customer
     */
    public void setCustomer(ICustomer customer) {
        this.customer = customer;
    }

    public BigDecimal getOrderDueValue() {

        // Payments are summed first and taken from the cost in one subtraction, skipping any null
        // contribution or discount.
        BigDecimal paidAmt = new BigDecimal(Double.valueOf(0));

        if(null != this.getThirdPartyContributionAmt())
            paidAmt = paidAmt.add(this.getThirdPartyContributionAmt());

        if(null != this.getOrderDepositAmt())
            paidAmt = paidAmt.add(this.getOrderDepositAmt());

        if(null != this.getOrderDiscountAmt())
            paidAmt = paidAmt.add(this.getOrderDiscountAmt());

        // The deposit read above is the net figure from the override below. Example: cost 100,
        // contribution 20, deposit 30, refund 5 and discount 10 give 100 - (20 + 25 + 10) = 45. A
        // null order cost throws NullPointerException.
        return this.getOrderCost().subtract(paidAmt);
    }
    
    public BigDecimal getOrderDepositAmt() {
    	// Every caller, including getOrderDueValue, sees the deposit net of refunds, and the
    	// result is never null.
    	BigDecimal depositAmt = super.getOrderDepositAmt() != null ? super.getOrderDepositAmt() : new BigDecimal("0.0");
    	BigDecimal refundAmt = super.getOrderRefundAmt() != null ? super.getOrderRefundAmt() : new BigDecimal("0.0");
    	return depositAmt.subtract(refundAmt);
    }
}
