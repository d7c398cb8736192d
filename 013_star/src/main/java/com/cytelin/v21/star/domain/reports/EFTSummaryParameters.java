/*
 * Carries the filter values for the EFT summary report as plain strings, alongside the store key
 * and other values inherited from BaseReportParameters. EFTSummary.fetchAllEft reads the store
 * key, period bounds and card type id from it and hands them to the DAO unchanged. The setters do
 * no checking, so each field stays null until it is set.
 */
package com.cytelin.v21.star.domain.reports;

/**
 * Contains parameter definitions for list EFT summary report
 *
 */
public class EFTSummaryParameters extends BaseReportParameters {

    //------------------------------------------------------------------------
    // Instance data
    //------------------------------------------------------------------------
    
    private String periodFrom;
    private String periodTo;
    /**
     * Each format is stored next to the period string it goes with, and nothing in these methods
     * converts between the two.
     */
    private String periodFromFormat;
    private String periodToFormat;    
    /**
     * EFTSummary reads this as the card type filter, while cardTypeName is stored separately and
     * never derived from it.
     */
    private String cardTypeId;
    private String cardTypeName;
    
    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------

    /**
     * No-arg Constructor for Value Object
     */
    public EFTSummaryParameters() {}

    //------------------------------------------------------------------------
    // Getter and setter methods
    //------------------------------------------------------------------------    
    
    public void setPeriodFrom(String periodFrom) {
        // A null or empty value is stored as given, and EFTSummary passes it straight through to
        // the DAO.
        this.periodFrom = periodFrom;
    }

    public String getPeriodFrom () {
        return this.periodFrom;
    }

    public void setPeriodTo(String periodTo) {
        this.periodTo = periodTo;
    }
    
    public String getPeriodTo () {
        return this.periodTo;
    }

    /**
     * @param periodFromFormat the periodFromFormat to set
     */
    public void setPeriodFromFormat(String periodFromFormat) {
        this.periodFromFormat = periodFromFormat;
    }

    /**
     * @return the periodFromFormat
     */
    public String getPeriodFromFormat() {
        return periodFromFormat;
    }

    /**
     * @param periodToFormat the periodToFormat to set
     */
    public void setPeriodToFormat(String periodToFormat) {
        this.periodToFormat = periodToFormat;
    }

    /**
     * @return the periodToFormat
     */
    public String getPeriodToFormat() {
        return periodToFormat;
    }
    
    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getCardTypeId () {
        return this.cardTypeId;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardTypeName () {
        return this.cardTypeName;
    }
}
