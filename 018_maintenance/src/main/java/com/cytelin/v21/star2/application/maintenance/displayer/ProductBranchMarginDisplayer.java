package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.domain.branchmargin.IBranchMargin;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public final class ProductBranchMarginDisplayer implements Serializable, Comparable<ProductBranchMarginDisplayer>
{
    private Date dateLastSold = null;
    private String productSku = null;
    private String productDescription = null;
    private BigDecimal caseSize = null;
    private String packSize = null;
    private BigDecimal unitCost;
    private BigDecimal unitCostPrice;
    private BigDecimal currentRetail;
    private BigDecimal currentMargin;
    private BigDecimal newRetail;
    private BigDecimal newMargin;
    private BigDecimal vatRate;
    private PrimaryKey priceID;
    private BigDecimal startRange;
    private BigDecimal endRange;
    private BigDecimal packQty;

    private boolean selected;
    private boolean vatIncluded;
    /**
     * Whether this row is the Highest or Lowest one in a margin range
     */
    private boolean highestMarginSort;

    /**
     * branchMargin must be non-null. Because the new values start out equal to the current ones, a
     * row nobody edits reports its current retail and margin as the new ones.
     */
    public ProductBranchMarginDisplayer(final IBranchMargin branchMargin, BigDecimal startRange, BigDecimal endRange, boolean highestMarginSort)
    {
        this.dateLastSold = branchMargin.getDateLastSold();
        this.productSku = branchMargin.getProductCode();
        this.productDescription = branchMargin.getDescription();
        this.caseSize = branchMargin.getCaseSize();
        this.packSize = branchMargin.getPackSize();
        this.unitCost = branchMargin.getUnitCost();
        this.unitCostPrice = branchMargin.getUnitCostPrice();
        this.currentRetail = branchMargin.getCurrentRetail();
        this.currentMargin = branchMargin.getCurrentMargin();
        this.newRetail = this.currentRetail;
        this.newMargin = this.currentMargin;
        this.vatIncluded = branchMargin.isVatIncluded();
        this.vatRate = branchMargin.getVatRate();
        this.priceID = branchMargin.getPriceID();
        this.startRange = startRange;
        this.endRange = endRange;
        this.highestMarginSort = highestMarginSort;
        this.packQty = branchMargin.getPackQty();
    }

    public BigDecimal getPackQty()
    {
        return packQty;
    }    

    /**
     * Whether the current new margin lies between the specified range
     */
    public boolean isWithinRange()
    {
        // Gives false only when both the new and the current margin are null.
        if( this.getNewMargin() == null )
            return false;
        
        // Both bounds are inclusive, and BigDecimal compareTo ignores scale. With start 10 and end
        // 20, margins 10.0 and 20 give true and 20.5 gives false. A non-null margin needs both
        // bounds non-null.
        return this.getNewMargin().compareTo( this.getStartRange() ) > -1 &&
                this.getNewMargin().compareTo( this.getEndRange() ) < 1;
    }    

    private BigDecimal getStartRange()
    {
        return startRange;
    }

    private BigDecimal getEndRange()
    {
        return endRange;
    }
    

    public PrimaryKey getPriceID()
    {
        return priceID;
    }

    public void setPriceID(PrimaryKey priceID)
    {
        this.priceID = priceID;
    }

    public BigDecimal getUnitCostPrice()
    {
        return unitCostPrice;
    }

    public void setUnitCostPrice(BigDecimal unitCostPrice)
    {
        this.unitCostPrice = unitCostPrice;
    }

    public BigDecimal getVatRate()
    {
        return this.vatRate;
    }

    public void setVatRate(BigDecimal vatRate)
    {
        this.vatRate = vatRate;
    }

    public boolean isVatIncluded()
    {
        return this.vatIncluded;
    }

    public void setVatIncluded(boolean vatIncluded)
    {
        this.vatIncluded = vatIncluded;
    }

    public BigDecimal getCaseSize()
    {
        return caseSize;
    }

    public void setCaseSize(final BigDecimal caseSize)
    {
        this.caseSize = caseSize;
    }

    public String getPackSize()
    {
        return packSize;
    }

    public void setPackSize(final String packSize)
    {
        this.packSize = packSize;
    }

    public Date getDateLastSold()
    {
        return dateLastSold;
    }

    public void setDateLastSold(final Date dateLastSold)
    {
        this.dateLastSold = dateLastSold;
    }

    public String getProductSku()
    {
        return productSku;
    }

    public void setProductSku(final String productSku)
    {
        this.productSku = productSku;
    }

    public String getProductDescription()
    {
        return productDescription;
    }

    public void setProductDescription(final String productDescription)
    {
        this.productDescription = productDescription;
    }

    public BigDecimal getUnitCost()
    {
        return unitCost;
    }

    public void setUnitCost(final BigDecimal unitCost)
    {
        this.unitCost = unitCost;
    }

    public BigDecimal getCurrentRetail()
    {
        return currentRetail;
    }

    public void setCurrentRetail(BigDecimal currentRetail)
    {
        this.currentRetail = currentRetail;
    }

    public BigDecimal getCurrentMargin()
    {
        return currentMargin;
    }

    public void setCurrentMargin(BigDecimal currentMargin)
    {
        this.currentMargin = currentMargin;
    }

    public BigDecimal getNewRetail()
    {
        return newRetail;
    }

    public void setNewRetail(final BigDecimal newRetail)
    {
        this.newRetail = newRetail;
    }

    public BigDecimal getNewMargin()
    {
        // Setting the new margin to null falls back to the current margin, so isWithinRange and
        // compareTo use the current value again.
        if( newMargin == null )
            return currentMargin;
        else
            return newMargin;
    }

    public void setNewMargin(final BigDecimal newMargin)
    {
        this.newMargin = newMargin;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }

    // Compares on new margin, highest first
    public int compareTo(final ProductBranchMarginDisplayer displayer)
    {
        // Compares the other row against this one, so higher margins sort first. For example, this
        // 15 against other 30 gives 1 and places this after. A null margin sorts after any
        // non-null one, and two null margins are equal.
        BigDecimal marginTest1 = displayer.getNewMargin();
        BigDecimal marginTest2 = this.getNewMargin();

        if( marginTest1 == null || marginTest2 == null )
            return marginTest2 == null ? ( marginTest1 == null ? 0 : 1 ) : -1;

        return marginTest1.compareTo( marginTest2 );
    }
}
