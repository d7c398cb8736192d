/*
 * Joins IPersistenceInfo and IRepositoryStatusDTO into the one type that RepositoryStatusDTO
 * implements. Each accessor below repeats one from IRepositoryStatusDTO with the identical
 * signature, so no new members are added and an implementation satisfies both interfaces with a
 * single method per property. A signature changed in one interface must be changed in the other,
 * or the two declarations stop matching and implementers need separate methods.
 */
package com.cytelin.v21.star2.persistence.repositorystatus;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.math.BigDecimal;

public interface IRepositoryStatusPI extends IPersistenceInfo, IRepositoryStatusDTO {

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

    String getStatus();

    void setStatus(String status);

    String getLastTransaction();

    void setLastTransaction(String lastTransaction);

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
