/*
 * Holds one order row returned by a search against ORDER_HEADER: number, date, status text and
 * constant, type, cost, deposit, discount, refund, third-party contribution and a flag for whether
 * a third-party contributor exists. Each field has a plain getter and setter, except that the
 * deposit can also be set through setOrderCollectAmt. That method overwrites the deposit only when
 * given a collect amount above zero.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

public class OrderSearchDTO extends PersistenceEntity implements IOrderSearchPI
{
	/**
	 * An instance field, unlike the static table-name constants in the event classes, but it still
	 * always returns the same table name.
	 */
	private final String TABLE_NAME = "ORDER_HEADER";

	private String orderNo;
	private Date orderDate;
	private BigDecimal orderCost;
	private BigDecimal orderDepositAmt;
	private BigDecimal orderDiscountAmt;
	private BigDecimal thirdPartyContributionAmt;
	private String orderStatus;
	/**
	 * Kept apart from orderStatus, so the numeric status and the status text are set on their own
	 * and are not derived from each other.
	 */
	private Integer orderStatusValcConst;
	private Integer orderType;
    private BigDecimal orderRefundAmt;
	private Boolean hasThirdPartyContributor;
	
    public BigDecimal getOrderRefundAmt()
    {
        return orderRefundAmt;
    }

    public void setOrderRefundAmt(BigDecimal orderRefundAmt)
    {
        this.orderRefundAmt = orderRefundAmt;
    }

    public Integer getOrderStatusValcConst()
	{
		return orderStatusValcConst;
	}

	public void setOrderStatusValcConst(Integer orderStatusValcConst)
	{
		this.orderStatusValcConst = orderStatusValcConst;
	}

	public BigDecimal getOrderDiscountAmt()
	{
		return orderDiscountAmt;
	}

	public void setOrderDiscountAmt(BigDecimal orderDiscountAmt)
	{
		this.orderDiscountAmt = orderDiscountAmt;
	}
	
	public String getOrderStatus()
	{
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus)
	{
		this.orderStatus = orderStatus;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public Date getOrderDate()
	{
		return orderDate;
	}

	public void setOrderDate(Date orderDate)
	{
		this.orderDate = orderDate;
	}

	public BigDecimal getOrderCost()
	{
		return orderCost;
	}

	public void setOrderCost(BigDecimal orderCost)
	{
		this.orderCost = orderCost;
	}

	public BigDecimal getOrderDepositAmt()
	{
		return orderDepositAmt;
	}

	public void setOrderDepositAmt(BigDecimal orderDepositAmt)
	{
		this.orderDepositAmt = orderDepositAmt;
	}

	public BigDecimal getThirdPartyContributionAmt()
	{
		return thirdPartyContributionAmt;
	}

	public void setThirdPartyContributionAmt(BigDecimal thirdPartyContributionAmt)
	{
		this.thirdPartyContributionAmt = thirdPartyContributionAmt;
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}
    
    public Integer getOrderType()
	{
		return orderType;
	}

	public void setOrderType(Integer orderType)
	{
		this.orderType = orderType;
	}
    
	public Boolean getHasThirdPartyContributor()
	{
		return hasThirdPartyContributor;
	}

	public void setHasThirdPartyContributor(Boolean hasThirdPartyContributor)
	{
		this.hasThirdPartyContributor = hasThirdPartyContributor;
	}
	
    // A positive collect amount replaces the deposit amount
    public void setOrderCollectAmt(BigDecimal orderCollectAmt)
    {
        // The comparison is done on the amount's double value. A collect amount of 25.00 replaces
        // a deposit of 10.00, while 0, a negative amount or null leaves the 10.00 deposit
        // unchanged.
        if ((null != orderCollectAmt)&& (orderCollectAmt.doubleValue() > 0.0f))
        {
            orderDepositAmt = orderCollectAmt;
        }
    }


}
