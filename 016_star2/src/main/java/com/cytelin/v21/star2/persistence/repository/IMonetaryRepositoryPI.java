/*
 * Combines the repository values with persistence info and adds outlet drawer and float limits, a
 * session number and count, and a numeric type; MonetaryRepositoryDTO implements it.
 */
package com.cytelin.v21.star2.persistence.repository;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.math.BigDecimal;

public interface IMonetaryRepositoryPI extends IPersistenceInfo, IMonetaryRepositoryDTO {
    BigDecimal getOutletDrawerLimit();

    void setOutletDrawerLimit(BigDecimal outletDrawerLimit);

    BigDecimal getOutletFloatLimit();

    void setOutletFloatLimit(BigDecimal outletFloatLimit);

    void setSessionNumber(BigDecimal sessionNumber);

    BigDecimal getSessionNumber();

    int getType();

    void setType(int type);

    int getSessionCount();

    void setSessionCount(int sessionCount);
}
