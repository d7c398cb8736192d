/*
 * Declares the values held for one monetary repository, with a getter and a setter for each: its
 * name, number and monetary value, whether its session is prepared, its maximum drawer and float
 * limits, and whether it has a drawer.
 */
package com.cytelin.v21.star2.persistence.repository;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IMonetaryRepositoryDTO extends IPersistenceEntity {
    String getRepositoryName();

    void setRepositoryName(String repositoryName);

    String getRepositoryNumber();

    void setRepositoryNumber(String repositoryNumber);

    void setValue(BigDecimal value);

    BigDecimal getValue();

    boolean isSessionPrepared();

    void setSessionPrepared(boolean sessionPrepared);

    void setMaximumDrawerLimit(BigDecimal maximumDrawerLimit);

    BigDecimal getMaximumDrawerLimit();

    void setMaximumFloatLimit(BigDecimal maximumFloatLimit);

    BigDecimal getMaximumFloatLimit();

    boolean isHasDrawer();

    void setHasDrawer(boolean hasDrawer);
}
