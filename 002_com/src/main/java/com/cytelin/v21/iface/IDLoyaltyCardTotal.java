/*
 * Describes one loyalty card total row through setters only, covering a start and end date,
 * currency, spend, and counts of points and transactions.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;

/**
 * A loyalty card total row of the corporate database.
 */
public interface IDLoyaltyCardTotal extends IData
{
    public void setCurrency(BigDecimal currency);

    public void setEndDate(LocalDate endDate);

    public void setId(BigDecimal id);

    public void setLoyaltyCard(BigDecimal loyaltyCard);

    /**
     * Points and transactions are primitive ints, while spend is a BigDecimal.
     */
    public void setPoints(int points);

    public void setSpend(BigDecimal spend);

    public void setStartDate(LocalDate startDate);

    public void setTransactions(int transactions);

    public Object clone();
}
