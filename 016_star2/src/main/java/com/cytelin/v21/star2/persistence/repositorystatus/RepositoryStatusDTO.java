/*
 * Holds one repository's status as plain mutable fields behind the IRepositoryStatusPI accessors,
 * with value-based equals and hashCode over those fields and a toString for logging. The
 * no-argument constructor leaves strings and decimals null, counters zero and flags false, so
 * callers fill the object through setters. Persistence bookkeeping (action, modified and
 * persisted) comes from PersistenceEntity; toString prints it, but equals and hashCode ignore it,
 * so two instances in different persistence states still compare equal when their fields match.
 */
package com.cytelin.v21.star2.persistence.repositorystatus;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

public class RepositoryStatusDTO extends PersistenceEntity implements IRepositoryStatusPI {

    public RepositoryStatusDTO() {
    }

    /**
     * All fields are protected, so subclasses can read them directly. Each of the fourteen takes
     * part in toString, hashCode and equals, so a new field must be added to all three to keep
     * them consistent.
     */
    protected String repositoryCode;
    protected String name;
    protected String number;
    protected String repositoryIPAddress;
    protected String storeCode;
    protected String version;
    protected String status;
    protected String lastTransaction;
    protected int notSentTransactions;
    protected int notTotalledTransactions;
    protected BigDecimal balance;
    protected boolean tillInTraining;
    protected BigDecimal drawerLimit;
    protected boolean aboveLimit;


    public String getRepositoryCode() {
        return repositoryCode;
    }

    public void setRepositoryCode(String repositoryCode) {
        this.repositoryCode = repositoryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRepositoryIPAddress() {
        return repositoryIPAddress;
    }

    public void setRepositoryIPAddress(String repositoryIPAddress) {
        this.repositoryIPAddress = repositoryIPAddress;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastTransaction() {
        return lastTransaction;
    }

    public void setLastTransaction(String lastTransaction) {
        this.lastTransaction = lastTransaction;
    }

    public int getNotSentTransactions() {
        return notSentTransactions;
    }

    public void setNotSentTransactions(int notSentTransactions) {
        this.notSentTransactions = notSentTransactions;
    }

    public int getNotTotalledTransactions() {
        return notTotalledTransactions;
    }

    public void setNotTotalledTransactions(int notTotalledTransactions) {
        this.notTotalledTransactions = notTotalledTransactions;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public boolean isTillInTraining() {
        return tillInTraining;
    }

    public void setTillInTraining(boolean tillInTraining) {
        this.tillInTraining = tillInTraining;
    }

    public BigDecimal getDrawerLimit() {
        return drawerLimit;
    }

    public void setDrawerLimit(BigDecimal drawerLimit) {
        this.drawerLimit = drawerLimit;
    }

    public boolean isAboveLimit() {
        return aboveLimit;
    }

    public void setAboveLimit(boolean aboveLimit) {
        this.aboveLimit = aboveLimit;
    }


    public String toString() {
        // Fields are appended directly, with null shown as "null". lastTransaction and the two
        // counters go through their getters instead, so a subclass that overrides those getters
        // changes this output.
        StringBuffer s = new StringBuffer("RepositoryStatusDTO");
        s.append(" repositoryCode=").append(repositoryCode);
        s.append(" name=").append(name);
        s.append(" number=").append(number);
        s.append(" repositoryIPAddress=").append(repositoryIPAddress);
        s.append(" storeCode=").append(storeCode);
        s.append(" version=").append(version);
        s.append(" status=").append(status);
        s.append(" lastTransaction=").append(getLastTransaction());
        s.append(" notSentTransactions=").append(getNotSentTransactions());
        s.append(" notTotalledTransactions=").append(getNotTotalledTransactions()).append(" (");
        s.append(" balance=").append(balance);
        s.append(" tillInTraining=").append(tillInTraining);
        s.append(" drawerLimit=").append(drawerLimit);
        s.append(" aboveLimit=").append(aboveLimit);
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Starts at 1 and folds in the same fourteen fields that equals checks, in the same order,
     * multiplying by 29 at each step; int overflow wraps silently. A null reference or a false
     * flag adds 0, a true flag adds 1 and an int counter adds its own value. For example, two DTOs
     * that differ only in aboveLimit get hashes that differ by exactly 1, because that flag is the
     * last term.
     */
    public int hashCode() {
        int result = 1;

        result = 29 * result + (repositoryCode != null ? repositoryCode.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (number != null ? number.hashCode() : 0);
        result = 29 * result + (repositoryIPAddress != null ? repositoryIPAddress.hashCode() : 0);
        result = 29 * result + (storeCode != null ? storeCode.hashCode() : 0);
        result = 29 * result + (version != null ? version.hashCode() : 0);
        result = 29 * result + (status != null ? status.hashCode() : 0);
        result = 29 * result + (lastTransaction != null ? lastTransaction.hashCode() : 0);
        result = 29 * result + notSentTransactions;
        result = 29 * result + notTotalledTransactions;
        result = 29 * result + (balance != null ? balance.hashCode() : 0);
        result = 29 * result + (tillInTraining ? 1 : 0);
        result = 29 * result + (drawerLimit != null ? drawerLimit.hashCode() : 0);
        result = 29 * result + (aboveLimit ? 1 : 0);

        return result;
    }

    /**
     * Returns true for the same reference. Otherwise the other object must be a
     * RepositoryStatusDTO or one of its subclasses, so other implementations of
     * IRepositoryStatusDTO never compare equal. The fields are then checked in order, and the
     * method returns false at the first one that differs.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepositoryStatusDTO)) return false;

        RepositoryStatusDTO systemStatusDTO = (RepositoryStatusDTO) o;

        // Each reference field follows the same pattern: null matches only null; otherwise the
        // field's own equals decides.
        if (repositoryCode != null ? !repositoryCode.equals(systemStatusDTO.repositoryCode) : systemStatusDTO.repositoryCode != null) {
            return false;
        }
        if (name != null ? !name.equals(systemStatusDTO.name) : systemStatusDTO.name != null) {
            return false;
        }
        if (number != null ? !number.equals(systemStatusDTO.number) : systemStatusDTO.number != null) {
            return false;
        }
        if (repositoryIPAddress != null ? !repositoryIPAddress.equals(systemStatusDTO.repositoryIPAddress) : systemStatusDTO.repositoryIPAddress != null) {
            return false;
        }
        if (storeCode != null ? !storeCode.equals(systemStatusDTO.storeCode) : systemStatusDTO.storeCode != null) {
            return false;
        }
        if (version != null ? !version.equals(systemStatusDTO.version) : systemStatusDTO.version != null) {
            return false;
        }
        if (status != null ? !status.equals(systemStatusDTO.status) : systemStatusDTO.status != null) {
            return false;
        }
        if (lastTransaction != null ? !lastTransaction.equals(systemStatusDTO.lastTransaction) : systemStatusDTO.lastTransaction != null) {
            return false;
        }
        // Primitive counters and flags compare by value, so an explicit 0 in one DTO equals a
        // counter that was never set in another.
        if (notSentTransactions != systemStatusDTO.notSentTransactions) {
            return false;
        }
        if (notTotalledTransactions != systemStatusDTO.notTotalledTransactions) {
            return false;
        }
        // BigDecimal.equals also compares scale, so a balance of 5.0 against 5.00 makes the DTOs
        // unequal although the amounts are the same. hashCode uses BigDecimal.hashCode, which
        // follows the same rule, so the two stay consistent.
        if (balance != null ? !balance.equals(systemStatusDTO.balance) : systemStatusDTO.balance != null) {
            return false;
        }
        if (tillInTraining != systemStatusDTO.tillInTraining) {
            return false;
        }
        if (drawerLimit != null ? !drawerLimit.equals(systemStatusDTO.drawerLimit) : systemStatusDTO.drawerLimit != null) {
            return false;
        }
        if (aboveLimit != systemStatusDTO.aboveLimit) {
            return false;
        }

        return true;
    }

    public String getTableName() {
        return "";
    }

}
