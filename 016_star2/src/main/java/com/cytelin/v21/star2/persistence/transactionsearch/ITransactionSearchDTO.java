package com.cytelin.v21.star2.persistence.transactionsearch;

import com.cytelin.v21.star2.domain.transaction.TransactionMedia;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.TimeOnly;

import java.math.BigDecimal;
import java.util.List;

/**
 * One transaction as returned by a search: header values, summary flags and its media lines.
 */
public interface ITransactionSearchDTO extends IPersistenceEntity {

    /**
     * returns the date this transaction was executed.
     */
    public DateOnly getDate();
    public void setDate(DateOnly date);

    /**
     * returns the time this transaction was executed.
     */
    public TimeOnly getTime();
    public void setTime(TimeOnly time);

    /**
     * returns the id of the till this transaction was executed in.
     */
    public String getTill();    
    public void setTill(String till);

    /**
     * returns the id of the operator who executed the transaction.
     */
    public String getOperator();
    public void setOperator(String operator);

    /**
     * returns the id of the operator session during which the transaction took place.
     */
    public String getSession();
    public void setSession(String session);

    /**
     * returns the transactionNumber associated with the transaction.
     */
    public BigDecimal getTransactionNumber();
    public void setTransactionNumber(BigDecimal transactionNumber);

    /**
     * returns the type of the transaction.
     */
    public Integer getType();
    /**
     * Type and state are Integer objects that may be null; compare them with equals, not ==, since
     * == compares references outside the small cached range.
     */
    public void setType(Integer type);

    /**
     * returns the value due
     */
    public BigDecimal getValueDue();
    public void setValueDue(BigDecimal valueDue);

    /**
     * Returns true if transaction contains a void line item 
     */
    public Boolean getItemVoid();
    /**
     * The flags are Boolean objects, so null is possible and differs from false; unboxing a null
     * flag throws NullPointerException.
     */
    public void setItemVoid(Boolean itemVoid);

    /**
     * Returns true if transaction contains a refund line item 
     */
    public Boolean getItemRefund();
    public void setItemRefund(Boolean itemRefund);

    /**
     * Returns true if transaction contains a department sale line item 
     */
    public Boolean getItemDepartmentSale();
    public void setItemDepartmentSale(Boolean itemDepartmentSale);

    /**
     * Returns true if transaction has been voided.
     */
    public Boolean getVoided();
    public void setVoided(Boolean voided);

    /**
     * Returns true if transaction contains a price correct line item 
     */
    public Boolean getPriceCorrect();
    public void setPriceCorrect(Boolean priceCorrect);
    
    /**
     * Returns the company id for this transaction.
     * 
     * @return the company id for this transaction.
     */
    public String getCompany();
    /**
     * Company and store are string ids, kept as text rather than numbers.
     */
    public void setCompany(String company);

    /**
     * Returns the store id for this transaction.
     * 
     * @return the store id for this transaction.
     */
    public String getStore();
    public void setStore(String store);
    
    /**
     * Returns the state for this transaction.
     * 
     * @return the state for this transaction.
     */
    public Integer getState();
    public void setState(Integer state);
    
    /**
     * Returns true if transaction contains a training line item 
     */
    public Boolean getTraining();
    public void setTraining(Boolean training);

    /**
     * Returns true if transaction is for TaxExempt
     */
    public Boolean getTaxExempt();
    public void setTaxExempt(Boolean taxExempt);

    /**
     * No contract is stated for null; the shown implementation starts with an empty list, but
     * setMedias can replace it with null.
     */
    public List<TransactionMedia> getMedias();
    public void setMedias(List<TransactionMedia> medias);

}
