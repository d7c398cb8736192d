/*
 * Persistence-side contract for an order search row: it adds setters for the fields that the
 * read-side contract exposes only as getters.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.math.BigDecimal;
import java.util.Date;

public interface IOrderSearchPI extends IPersistenceInfo, IOrderSearchDTO
{
    /**
     * The status constant and the third-party flag already have setters in the read-side contract,
     * so none are declared again here.
     */
    public void setOrderRefundAmt(BigDecimal orderRefundAmt);

    public void setOrderType(Integer orderType);
    
	public void setOrderDiscountAmt(BigDecimal orderDiscountAmt);

	public void setOrderStatus(String orderStatus);
	
	public void setOrderNo(String orderNo);
	
	public void setOrderDate(Date orderDate);
	
	public void setOrderCost(BigDecimal orderCost);
	
	public void setOrderDepositAmt(BigDecimal orderDepositAmt);
	
	public void setThirdPartyContributionAmt(BigDecimal thirdPartyContributionAmt);
}
