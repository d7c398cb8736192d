/*
 * Declares the property contract for one repository status record as getter/setter pairs: string
 * identifiers, two int transaction counters, two BigDecimal amounts and two boolean flags. It
 * extends IPersistenceEntity, so every implementation also carries persistence state, and
 * SystemStatusHttpDAO hands its results out typed as this interface.
 */
package com.cytelin.v21.star2.persistence.repositorystatus;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IRepositoryStatusDTO extends IPersistenceEntity {
    String getRepositoryCode();

    void setRepositoryCode(String repositoryCode);

    String getName();

    void setName(String name);

    String getNumber();

    void setNumber(String number);

    String getRepositoryIPAddress();

    void setRepositoryIPAddress(String repositoryIPAddress);

    String getStoreCode();

    void setStoreCode(String storeCode);

    String getVersion();

    void setVersion(String version);

    /**
     * Status is a free string; SystemStatusHttpDAO only ever stores "1" or "0" here.
     */
    String getStatus();

    void setStatus(String status);

    String getLastTransaction();

    void setLastTransaction(String lastTransaction);

    /**
     * Held as a primitive int, so an unknown count has to be expressed as a number;
     * SystemStatusHttpDAO uses 0 when the value is missing or unparsable.
     */
    int getNotSentTransactions();

    void setNotSentTransactions(int notSentTransactions);

    int getNotTotalledTransactions();

    void setNotTotalledTransactions(int notTotalledTransactions);

    BigDecimal getBalance();

    void setBalance(BigDecimal balance);

    boolean isTillInTraining();

    void setTillInTraining(boolean tillInTraining);

    BigDecimal getDrawerLimit();

    void setDrawerLimit(BigDecimal drawerLimit);

    boolean isAboveLimit();

    void setAboveLimit(boolean aboveLimit);
}
