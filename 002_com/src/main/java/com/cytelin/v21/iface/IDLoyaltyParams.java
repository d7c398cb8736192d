/*
 * Describes one loyalty params row entirely through setters, so no column can be read back through
 * this type; clone is the only method declared here for copying a filled record.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A loyalty params row of the corporate database.
 */
public interface IDLoyaltyParams extends IData
{
    public void setCardType(BigDecimal cardType);

    public void setCode(String code);

    public void setCreatedDate(LocalTimestamp createdDate);

    public void setDesignation(BigDecimal designation);

    /**
     * Discount percent and the spend and transaction amounts are BigDecimal, so they keep exact
     * decimal values.
     */
    public void setDiscountPercent(BigDecimal discountPercent);

    public void setEndDate(LocalTimestamp endDate);

    public void setId(BigDecimal id);

    public void setLegalTender(BigDecimal legalTender);

    /**
     * The time period limits are four separate BigDecimal setters, and only the spend amount has a
     * matching minimum.
     */
    public void setMaxTimePeriodSpendAmount(BigDecimal maxTimePeriodSpendAmount);

    public void setMaxTimePeriodTransactions(BigDecimal maxTimePeriodTransactions);

    public void setMaxTimePeriodValue(BigDecimal maxTimePeriodValue);

    public void setMaxTimePeriodValueUnits(BigDecimal maxTimePeriodValueUnits);

    public void setMaxTransactionAmount(BigDecimal maxTransactionAmount);

    public void setMinTimePeriodSpendAmount(BigDecimal minTimePeriodSpendAmount);

    public void setMinTransactionAmount(BigDecimal minTransactionAmount);

    public void setModifiedDate(LocalTimestamp modifiedDate);

    public void setName(String name);

    public void setOrgUnit(BigDecimal orgUnit);

    public void setPointsAmount(BigDecimal pointsAmount);

    /**
     * Points reward is the only primitive int column here.
     */
    public void setPointsReward(int pointsReward);

    public void setScheme(BigDecimal scheme);

    public void setStaffDiscountCategory(BigDecimal staffDiscountCategory);

    public void setStartDate(LocalTimestamp startDate);

    public Object clone();
}
