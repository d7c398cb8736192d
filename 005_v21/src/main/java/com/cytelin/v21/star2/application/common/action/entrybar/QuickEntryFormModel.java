package com.cytelin.v21.star2.application.common.action.entrybar;

import java.util.Collection;

/**
 * Model for quickentry form
 * 
 * 
 */
public class QuickEntryFormModel {

    /**
     * Holds the quick entry form state; the collections are raw and their element types are set by
     * whoever fills them.
     */
    private Collection merchandisingLevels;
    private Collection concessionLevels;
    private boolean productGroup;
    private String headingText;
    /**
     * Defaults to "1" until setStockType replaces it, and a null passed to the setter overwrites
     * that default.
     */
    private String stockType = "1";
    private String hierarchyLevel;
    private Collection quickEntries;
    /**
     * The same array reference is kept and returned, so a caller that changes it changes this
     * model too.
     */
    private String[] entryValue;
    private boolean showStockType;

    /**
     * @return the merchandisingLevels
     */
    public Collection getMerchandisingLevels() {
        return merchandisingLevels;
    }

    /**
     * @param merchandisingLevels
     *            the merchandisingLevels to set
     */
    public void setMerchandisingLevels(Collection merchandisingLevels) {
        this.merchandisingLevels = merchandisingLevels;
    }

    /**
     * @return the concessionLevels
     */
    public Collection getConcessionLevels() {
        return concessionLevels;
    }

    /**
     * @param concessionLevels
     *            the concessionLevels to set
     */
    public void setConcessionLevels(Collection concessionLevels) {
        this.concessionLevels = concessionLevels;
    }

    /**
     * @return the productGroup
     */
    public boolean isProductGroup() {
        return productGroup;
    }

    /**
     * @param productGroup
     *            the productGroup to set
     */
    public void setProductGroup(boolean productGroup) {
        this.productGroup = productGroup;
    }

    /**
     * @return the headingText
     */
    public String getHeadingText() {
        return headingText;
    }

    /**
     * @param headingText
     *            the headingText to set
     */
    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    /**
     * @return the stockType
     */
    public String getStockType() {
        return stockType;
    }

    /**
     * @param stockType
     *            the stockType to set
     */
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /**
     * @return the quickEntries
     */
    public Collection getQuickEntries() {
        return quickEntries;
    }

    /**
     * @param quickEntries
     *            the quickEntries to set
     */
    public void setQuickEntries(Collection quickEntries) {
        this.quickEntries = quickEntries;
    }

    /**
     * @return the hierarchyLevel
     */
    public String getHierarchyLevel() {
        return hierarchyLevel;
    }

    /**
     * @param selectedLevel
     *            the selectedLevel to set
     */
    public void setHierarchyLevel(String selectedLevel) {
        // The parameter is named selectedLevel, but it is stored as the hierarchy level.
        this.hierarchyLevel = selectedLevel;
    }

    /**
     * @return the entryValue
     */
    public String[] getEntryValue() {
        return entryValue;
    }

    /**
     * @param entryValue
     *            the entryValue to set
     */
    public void setEntryValue(String[] entryValue) {
        this.entryValue = entryValue;
    }

    /**
     * False unless set, so by default the form model does not ask for the stock type.
     */
    public boolean isShowStockType() {
        return showStockType;
    }

    public void setShowStockType(boolean showStockType) {
        this.showStockType = showStockType;
    }

}
