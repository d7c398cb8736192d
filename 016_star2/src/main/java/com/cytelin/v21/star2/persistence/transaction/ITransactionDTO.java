package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.domain.transaction.InformationLine;
import com.cytelin.v21.star2.domain.transaction.TransactionAddress;
import com.cytelin.v21.star2.domain.transaction.TransactionLine;
import com.cytelin.v21.star2.domain.transaction.TransactionMedia;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Header of a transaction with its lines, media, information lines and addresses. The lists hold
 * domain types, not the DTO interfaces of this package. The transaction number is a BigDecimal
 * here, but an Integer in ITransactionDAO.retrieve and an int in IInformationLineDTO, so values
 * passed between them need converting.
 */
public interface ITransactionDTO extends IPersistenceEntity
{

    /**
     * Get the 'CompanyCode' value.
     *
     * @return the CompanyCode value.
     */
    String getCompanyCode();

    /**
     * Retrieves the lines for this transaction
     *
     * @return List of all transaction lines
     */
    List<TransactionLine> getLines();

    /**
     * Retrieves the media lines for this transaction
     *
     * @return List of media lines
     */
    List<TransactionMedia> getMedias();

    /**
     * Retrieves the store operator id (code) for this transaction
     *
     * @return a store operator id (code) as a string
     */
    String getOperatorCode();

    /**
     * Get the 'OrguCode' value.
     *
     * @return the OrguCode value.
     */
    String getOrguCode();

    /**
     * Get the 'Till' value.
     *
     * @return the Till value.
     */
    String getTill();

    /**
     * Retrieves the total gross value for this transaction
     *
     * @return the total gross value of this transaction
     */
    BigDecimal getTotalGrossValue();

    /**
     * Retrieves the total nett value for this transaction
     *
     * @return the total nett value of this transaction.
     */
    BigDecimal getTotalNettValue();


    /**
     * Retrieves the transaction number for this transaction
     *
     * @return the transaction number for this transaction
     */
    BigDecimal getTransactionNumber();


    /**
     * Set the 'CompanyCode' value.
     *
     * @param companyCode the CompanyCode value.
     */
    void setCompanyCode(String companyCode);

    /**
     * Sets the lines for this transaction
     *
     * @param lines the list of transaction lines for this transaction.
     */
    void setLines(List<TransactionLine> lines);

    /**
     * Sets the media lines for this transaction
     *
     * @param media the media
     */
    void setMedias(List<TransactionMedia> media);

    /**
     * Sets the store operator id (code) for this transaction
     *
     * @param operatorCode the store operator id (code) for this transaction
     */
    void setOperatorCode(String operatorCode);

    /**
     * Set the 'OrguCode' value.
     *
     * @param orguCode the OrguCode value.
     */
    void setOrguCode(String orguCode);

    /**
     * Set the 'Till' value.
     *
     * @param till the Till value.
     */
    void setTill(String till);

    /**
     * Sets the total gross value for this transaction
     *
     * @param totalGrossValue the total gross of this transaction as a decimal.
     */
    void setTotalGrossValue(BigDecimal totalGrossValue);

    /**
     * Sets the total nett value for this transaction
     *
     * @param totalNettValue the total nett value of this transaction as a decimal.
     */
    void setTotalNettValue(BigDecimal totalNettValue);

    /**
     * Retrieves the total value due for this transaction
     *
     * @return the total value due of this transaction
     */
    BigDecimal getTotalValueDue();

    /**
     * Sets the total value due for this transaction
     *
     * @param totalValueDue the total value due of this transaction as a decimal.
     */
    void setTotalValueDue(BigDecimal totalValueDue);


    /**
     * Sets the transaction number for this transaction
     *
     * @param transactionNumber the transaction number for this transaction
     */
    void setTransactionNumber(BigDecimal transactionNumber);

    /**
     * Cash session number, held as a BigDecimal like the transaction number.
     */
    BigDecimal getCashSession();

    void setCashSession(BigDecimal cashSession);

    /**
     * TransactionDTO answers false, never null, when training was not set.
     */
    Boolean getTraining();

    void setTraining(Boolean training);

    /**
     * No default: TransactionDTO returns null when state was never set.
     */
    Integer getState();

    void setState(Integer state);

    /**
     * TransactionDTO answers false, never null, when voided was not set.
     */
    Boolean getVoided();

    void setVoided(Boolean voided);

    /**
     * @return List of <code>InformationLine</code> if there are any, null otherwise.
     */
    List<InformationLine> getInfoLines();

    /**
     * @param infoLines list of transaction <code>InformationLine</code>
     */
    void setInfoLines(List<InformationLine> infoLines);

    /**
     * @return List of <code>TransactionAddress</code> if there are any, null otherwise.
     */
    List<TransactionAddress> getAddressLines();

    /**
     * @param addressLines list of of transaction addresses <code>TransactionAddress</code>
     */
    void setAddressLines(List<TransactionAddress> addressLines);

    /**
     * @return String representing Loyalty Card Number if there is one, null otherwise.
     */
    String getLoyaltyCardNumber();

    /**
     * @param loyaltyCardNumber Loyalty Card Number
     */
    void setLoyaltyCardNumber(String loyaltyCardNumber);

    /**
     * Tax exemption id; TransactionDTO leaves it null until set.
     */
    String getTaxExemptId();

    void setTaxExemptId(String taxExemptId);

    /** 
     * @return rewards points
     */
    int getRewardsPoints();
    
    /**
     * @param rewardsPoints rewards points
     */
    void setRewardsPoints(int rewardsPoints);
}
