/*
 * Carries a transaction's header values and its child collections: codes, till, cash session,
 * number, operator, three totals, state, flags, loyalty, tax-exempt and rewards data, plus lists
 * of lines, information lines, addresses and media. Values pass straight through the setters and
 * getters, except the training and voided flags, whose getters turn an unset null into false. The
 * lists are held by reference, so a caller that changes a list after setting it changes what later
 * getters return.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.domain.transaction.InformationLine;
import com.cytelin.v21.star2.domain.transaction.TransactionAddress;
import com.cytelin.v21.star2.domain.transaction.TransactionLine;
import com.cytelin.v21.star2.domain.transaction.TransactionMedia;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;
import java.util.List;

public class TransactionDTO extends PersistenceEntity implements ITransactionPI
{
    private String orguCode;
    private String companyCode;
    private BigDecimal cashSession;
    private String till;
    /**
     * Held as a BigDecimal, while TransactionDbDAO.retrieve takes the number as an Integer and
     * InformationLineDTO holds it as an int, so code moving it between them must convert it.
     */
    private BigDecimal transactionNumber;
    private String operatorCode;
    private BigDecimal totalGrossValue;
    private BigDecimal totalNettValue;
    private BigDecimal totalValueDue;
    /**
     * Each list field stays null until its setter runs; nothing here substitutes an empty list, so
     * a caller that iterates over a list must check for null.
     */
    private List<TransactionLine> lines;
    private List<InformationLine> infoLines;
    private List<TransactionAddress> addressLines;
    /**
     * Named media, while its accessors are getMedias and setMedias, so the bean property these
     * accessors expose is medias.
     */
    private List<TransactionMedia> media;
    private Boolean training;
    private Integer state;
    private Boolean voided;
    private String loyaltyCardNumber;
    private String taxExemptId;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int rewardsPoints;

    public String getOperatorCode()
    {
        return operatorCode;
    }
    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public BigDecimal getTotalGrossValue()
    {
        return totalGrossValue;
    }
    public void setTotalGrossValue( BigDecimal totalGrossValue ) {
        this.totalGrossValue = totalGrossValue;
    }

    public BigDecimal getTotalNettValue()
    {
        return totalNettValue;
    }
    public void setTotalNettValue( BigDecimal totalNettValue ) {
        this.totalNettValue = totalNettValue;
    }

    public BigDecimal getTotalValueDue()
    {
        return totalValueDue;
    }
    public void setTotalValueDue( BigDecimal totalValueDue ) {
        this.totalValueDue = totalValueDue;
    }

    public void setLines( List<TransactionLine> lines )
    {
        this.lines = lines;
    }

    public List<TransactionLine> getLines()
    {
        return lines;
    }

    public void setMedias( List<TransactionMedia> media )
    {
        this.media = media;
    }


    public List<TransactionMedia> getMedias() {
        return media;
    }

    public String getOrguCode() {
        return orguCode;
    }
    public void setOrguCode( String orguCode ) {
        this.orguCode = orguCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }
    public void setCompanyCode( String companyCode ) {
        this.companyCode = companyCode;
    }

    public String getTill() {
        return till;
    }
    public void setTill( String till ) {
        this.till = till;
    }

    public BigDecimal getTransactionNumber() {
        return transactionNumber;
    }
    public void setTransactionNumber( BigDecimal transactionNumber )
    {
        this.transactionNumber = transactionNumber;
    }

    public BigDecimal getCashSession() {
        return cashSession;
    }
    public void setCashSession( BigDecimal cashSession ) {
        this.cashSession = cashSession;
    }

    public Boolean getTraining() {
        // A null stored by setTraining, or never set, is reported as false. The field is unboxed
        // only after the null check, so this getter never throws and never returns null.
        return training == null ? false : training;
    }
    public void setTraining( Boolean training ) {
        this.training = training;
    }

    public Integer getState()
    {
        // Returns null when unset; unlike the two flags, it gets no default.
        return state;
    }
    public void setState( Integer state ) {
        this.state = state;
    }

    public Boolean getVoided() {
        // Uses the same null-to-false rule as getTraining. TransactionLineDTO.getVoided, by
        // contrast, returns null when unset.
        return voided == null ? false : voided;
    }
    public void setVoided( Boolean voided ) {
        this.voided = voided;
    }

    public String getTableName() {
        return "TXN_DETAIL";
    }

    public List<InformationLine> getInfoLines() {
        return infoLines;
    }

    public void setInfoLines(List<InformationLine> infoLines) {
        // Stores the reference it is given, so passing null makes getInfoLines return null, which
        // matches the interface's rule of null when there are none.
        this.infoLines = infoLines;
    }

    public List<TransactionAddress> getAddressLines() {
        return addressLines;
    }

    public void setAddressLines(List<TransactionAddress> addressLines) {
        this.addressLines = addressLines;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public void setLoyaltyCardNumber(String loyaltyCardNumber) {
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    public String getTaxExemptId() {
        return taxExemptId;
    }

    public void setTaxExemptId(String taxExemptId) {
        this.taxExemptId = taxExemptId;
    }

    public int getRewardsPoints() {
        return rewardsPoints;
    }

    public void setRewardsPoints(int rewardsPoints) {
        this.rewardsPoints = rewardsPoints;
    }
}
