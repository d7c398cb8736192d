/*
 * Holds one voided-transaction row as eleven String fields behind plain getters and setters,
 * extending PersistenceEntity and implementing IVoidedTransactionPI. Setters store the given
 * reference with no validation or conversion, and getters return it unchanged, so a field that is
 * never set stays null.
 */
package com.cytelin.v21.star2.persistence.reporting;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class VoidedTransactionDTO
        extends PersistenceEntity
        implements IVoidedTransactionPI {

    /**
     * Each field backs exactly one accessor pair from IVoidedTransactionDTO, and values such as
     * valueDue and the dates stay as text.
     */
    private String description;
    private String finishDate;
    private String operatorCode;
    private String orgUnitCode;
    private String repository;
    private String tillDescOrig;
    private String transactionNumber;
    private String transactionStartDate;
    private String transactionState;
    private String valueDue;
    private String voided;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOrgUnitCode() {
        return orgUnitCode;
    }

    public void setOrgUnitCode(String orgUnitCode) {
        this.orgUnitCode = orgUnitCode;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public String getTillDescOrig() {
        return tillDescOrig;
    }

    public void setTillDescOrig(String tillDescOrig) {
        this.tillDescOrig = tillDescOrig;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getTransactionStartDate() {
        return transactionStartDate;
    }

    public void setTransactionStartDate(String transactionStartDate) {
        this.transactionStartDate = transactionStartDate;
    }

    public String getTransactionState() {
        return transactionState;
    }

    public void setTransactionState(String transactionState) {
        this.transactionState = transactionState;
    }

    public String getValueDue() {
        return valueDue;
    }

    /**
     * valueDue is stored as given, so a null or empty string passes through unchanged to whoever
     * reads it.
     */
    public void setValueDue(String valueDue) {
        this.valueDue = valueDue;
    }

    public String getVoided() {
        return voided;
    }

    public void setVoided(String voided) {
        this.voided = voided;
    }

    /**
     * Returns null rather than a table name, so any code that relies on getTableName gets no table
     * from this class.
     */
    public String getTableName() {
        return null;
    }
}
