/*
 * Read-side contract for one order row in search results: number, date, status, type, cost and the
 * money amounts, with a row count.
 */
package com.cytelin.v21.star2.persistence.order;

import java.math.BigDecimal;
import java.util.Date;

public interface IOrderSearchDTO
{
    public BigDecimal getOrderRefundAmt();

    /**
     * The status is available both as display text and as a numeric constant; only the constant
     * can be set here.
     */
    public Integer getOrderStatusValcConst();

    public void setOrderStatusValcConst(Integer orderStatusValcConst);

    public Integer getOrderType();
    
	public BigDecimal getOrderDiscountAmt();

	public String getOrderStatus();

	public String getOrderNo();

	public Date getOrderDate();

	public BigDecimal getOrderCost();

	public BigDecimal getOrderDepositAmt();

	public BigDecimal getThirdPartyContributionAmt();
	
	/**
	 * A Boolean object, so it may be null as well as true or false.
	 */
	public Boolean getHasThirdPartyContributor();
	
	public void setHasThirdPartyContributor(Boolean hasThirdPartyContributor);
	
	public BigDecimal getLcount();
}
