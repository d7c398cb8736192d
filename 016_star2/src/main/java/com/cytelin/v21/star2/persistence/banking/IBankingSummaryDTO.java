/*
 * Bean accessors for a banking summary over a period: start and end dates, plus opening and
 * closing values held as BigDecimal for exact decimal amounts.
 */
package com.cytelin.v21.star2.persistence.banking;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

public interface IBankingSummaryDTO extends IPersistenceEntity
{
    Date getStartDate();

    void setStartDate(Date startDate);

    Date getEndDate();

    void setEndDate(Date endDate);

    BigDecimal getOpeningValue();

    void setOpeningValue(BigDecimal openingValue);

    BigDecimal getClosingValue();

    void setClosingValue(BigDecimal closingValue);
}
