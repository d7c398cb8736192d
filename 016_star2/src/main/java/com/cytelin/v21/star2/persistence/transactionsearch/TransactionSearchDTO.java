/*
 * Carries one transaction search result row: header values such as date, time, till, operator,
 * totals and state, flags for the kinds of line items the transaction contains, and its list of
 * media. It implements ITransactionSearchPI, so the search DAO can return these typed by that
 * interface, and it inherits its remaining persistence state from PersistenceEntity. Each accessor
 * reads or writes its field directly, with no checks or copies.
 */
package com.cytelin.v21.star2.persistence.transactionsearch;

import com.cytelin.v21.star2.domain.transaction.TransactionMedia;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.TimeOnly;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransactionSearchDTO extends PersistenceEntity implements
        ITransactionSearchPI {

    /**
     * Date and time are held in separate DateOnly and TimeOnly values rather than one timestamp.
     */
    private DateOnly date;
    private TimeOnly time;
    private String till;
    private String operator;
    private String session;
    /**
     * BigDecimal equals also compares scale, so 5 and 5.0 differ; use compareTo when matching
     * transaction numbers.
     */
    private BigDecimal transactionNumber;
    private Integer type;
    private BigDecimal valueDue;
    /**
     * The flag fields are Boolean objects that stay null until set, so unboxing them to boolean in
     * callers throws NullPointerException when unset.
     */
    private Boolean voided;
    private Boolean itemVoid;
    private Boolean priceCorrect;
    private Boolean itemRefund;
    private Boolean itemDepartmentSale;
    private String company;
    private String store;
    /**
     * State and type are Integer codes; null means no value was set.
     */
    private Integer state;
    private Boolean training;
    private Boolean taxExempt;
    /**
     * Starts as an empty list, so getMedias returns null only after setMedias is given null.
     */
    private List<TransactionMedia> medias = new ArrayList<TransactionMedia>();

    public DateOnly getDate() {
        return date;
    }

    public void setDate(DateOnly date) {
        this.date = date;
    }

    public String getTill() {
        return till;
    }

    public void setTill(String till) {
        this.till = till;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public BigDecimal getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(BigDecimal transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public BigDecimal getValueDue() {
        return valueDue;
    }

    public void setValueDue(BigDecimal valueDue) {
        this.valueDue = valueDue;
    }

    public Boolean getItemVoid() {
        return itemVoid;
    }

    public void setItemVoid(Boolean itemVoid) {
        this.itemVoid = itemVoid;
    }

    public Boolean getItemRefund() {
        return itemRefund;
    }

    public void setItemRefund(Boolean itemRefund) {
        this.itemRefund = itemRefund;
    }

    public Boolean getItemDepartmentSale() {
        return itemDepartmentSale;
    }

    public void setItemDepartmentSale(Boolean itemDepartmentSale) {
        this.itemDepartmentSale = itemDepartmentSale;
    }

    public Boolean getVoided() {
        return voided;
    }

    public void setVoided(Boolean voided) {
        this.voided = voided;
    }

    public Boolean getPriceCorrect() {
        return priceCorrect;
    }

    public void setPriceCorrect(Boolean priceCorrect) {
        this.priceCorrect = priceCorrect;
    }

    /**
     * Return the name of the table that this DTO maps too.
     */
    public String getTableName() {

        // Each call returns the same literal table name; no field holds it.
        return "TXN_SEARCH";
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public TimeOnly getTime() {
        return time;
    }

    public void setTime(TimeOnly time) {
        this.time = time;
    }
    
    /**
     * Returns the state for this transaction.
     * 
     * @return the state for this transaction.
     */
    public Integer getState(){return state;}
    
    /**
     * Sets the state for this transaction.
     * 
     * @param state the state for this transaction.
     */
    public void setState(Integer state){this.state = state;}

    public Boolean getTraining() {
        return training;
    }

    /**
     * The parameter is named itemTraining, but it fills the training field that getTraining reads.
     */
    public void setTraining(Boolean itemTraining) {
        this.training = itemTraining;
    }

    public Boolean getTaxExempt() {
        return taxExempt;
    }

    public void setTaxExempt(Boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public List<TransactionMedia> getMedias() {
        // Returns the live list, not a copy, so adding or removing media through it changes this
        // DTO.
        return medias;
    }

    public void setMedias(List<TransactionMedia> medias) {
        // Replaces the list reference outright, so later changes to the caller's list show through
        // getMedias.
        this.medias = medias;
    }

 }
