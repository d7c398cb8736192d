/*
 * Holds the figures for one stock movement of a product: the quantity before and after, the
 * resulting adjustment, and the purchase order, cost, location, category, condition and delivery
 * details that go with it. The adjustment is derived rather than entered. Each setFinalQty call
 * recomputes it as final minus original, while setOriginalQty leaves it alone. So the original
 * quantity has to be set, or passed to the constructor, before the final one. setAdjustment can
 * still overwrite the result directly, and toString renders everything on one line.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class StockUpdater
{

    /**
     * Quantities, adjustment and total net cost start at zero. With the single-argument
     * constructor, the adjustment therefore equals the final quantity once setFinalQty is called.
     */
    private BigDecimal originalQty = new BigDecimal("0");

    private BigDecimal finalQty = new BigDecimal("0");

    private BigDecimal adjustment = new BigDecimal("0");

    private PrimaryKey productId;

    private PrimaryKey purchaseOrderLineId;

    private String productSKU;

    private String purchaseOrderNumber;

    /**
     * Defaults stay in effect until setCategory or setCondition replace them.
     */
    private int category = 2603;

    private int condition = 2801;

    private BigDecimal totalNetCost = new BigDecimal("0");

    /**
     * Kept apart from the BigDecimal adjustment; nothing in this class keeps the two in step.
     */
    private IProductQuantity productQuantityAdjustment = null;

    /**
     * productLocation is a key and location an object; each has its own setter and neither updates
     * the other.
     */
    private PrimaryKey productLocation;

    private ILocation location;

    private boolean fuel = false;

    /**
     * lineNumber and documentType are BigDecimal, unlike the int line number of the delivery note
     * line DTO.
     */
    private BigDecimal lineNumber;

    private BigDecimal documentType;

    private Date deliveryDate;

    /**
     * Messages from this logger are filed under the DeliveryNoteOrderLinkDTOHome category.
     */
    private static ILog log = LogFactory.getLog(DeliveryNoteOrderLinkDTOHome.class);

    public StockUpdater(String sku)
    {
        // originalQty stays at its zero default.
        setProductSKU(sku);
    }

    public StockUpdater(String sku, BigDecimal vOriginalQty)
    {
        // Fields are assigned directly, so adjustment stays zero until setFinalQty runs. A null
        // vOriginalQty makes that later call throw NullPointerException from subtract.
        productSKU = sku;
        originalQty = vOriginalQty;
    }

    private void calculateAdjustment()
    {
        // Example: original 10 and final 7 give an adjustment of -3, so a negative result means
        // stock went down. Both operands must be non-null, or BigDecimal.subtract throws
        // NullPointerException.
        setAdjustment(getFinalQty().subtract(getOriginalQty()));
    }

    public BigDecimal getFinalQty()
    {
        return finalQty;
    }

    public void setFinalQty(BigDecimal finalQty)
    {
        this.finalQty = finalQty;
        // Recomputing on every call keeps the adjustment current when the final quantity is set
        // more than once.
        calculateAdjustment();
    }

    public BigDecimal getOriginalQty()
    {
        return originalQty;
    }

    public void setOriginalQty(BigDecimal originalQty)
    {
        // No recalculation here. After original 10 and final 7 (adjustment -3), setOriginalQty(12)
        // still leaves -3 until setFinalQty is called again.
        this.originalQty = originalQty;
    }

    public String getProductSKU()
    {
        return productSKU;
    }

    public void setProductSKU(String productSKU)
    {
        this.productSKU = productSKU;

    }

    public PrimaryKey getProductId()
    {
        return productId;
    }

    public void setProductId(PrimaryKey productId)
    {
        this.productId = productId;
    }

    public int getCategory()
    {
        return category;
    }

    public void setCategory(int category)
    {
        this.category = category;
    }

    public int getCondition()
    {
        return condition;
    }

    public void setCondition(int condition)
    {
        this.condition = condition;
    }

    public BigDecimal getAdjustment()
    {
        return adjustment;
    }

    public void setAdjustment(BigDecimal adjustment)
    {
        // Overrides the derived value, but the next setFinalQty call replaces it again.
        this.adjustment = adjustment;
    }

    /**
     * @return the purchaseOrderNumber
     */
    public String getPurchaseOrderNumber()
    {
        return purchaseOrderNumber;
    }

    /**
     * @param purchaseOrderNumber the purchaseOrderNumber to set
     */
    public void setPurchaseOrderNumber(String purchaseOrderNumber)
    {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    /**
     * @see #purchaseOrderLineId
     */
    public PrimaryKey getPurchaseOrderLineId()
    {
        return this.purchaseOrderLineId;
    }

    /**
     * @see #purchaseOrderLineId
     */
    public void setPurchaseOrderLineId(PrimaryKey purchaseOrderLineId)
    {
        this.purchaseOrderLineId = purchaseOrderLineId;
    }

    /**
     * @return the productQuantityAdjustment
     */
    public IProductQuantity getProductQuantityAdjustment()
    {
        return productQuantityAdjustment;
    }

    /**
     * @param productQuantityAdjustment the productQuantityAdjustment to set
     */
    public void setProductQuantityAdjustment(IProductQuantity productQuantityAdjustment)
    {
        this.productQuantityAdjustment = productQuantityAdjustment;
    }

    /**
     * @return the location
     */
    public PrimaryKey getProductLocation()
    {
        return productLocation;
    }

    /**
     * @param location the location to set
     */
    public void setProductLocation(PrimaryKey location)
    {
        this.productLocation = location;
    }

    /**
     * @return the location
     */
    public ILocation getLocation()
    {
        return location;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(ILocation location)
    {
        this.location = location;
    }

    /**
     * @return the totalNetCost
     */
    public BigDecimal getTotalNetCost()
    {
        return totalNetCost;
    }

    /**
     * @param costPrice the totalNetCost to set
     */
    public void setTotalNetCost(BigDecimal costPrice)
    {
        this.totalNetCost = costPrice;
    }

    /**
     * @return the fuel
     */
    public boolean isFuel()
    {
        return fuel;
    }

    /**
     * @return the lineNumber
     */
    public BigDecimal getLineNumber()
    {
        return lineNumber;
    }

    /**
     * @return the deliveryDate
     */
    public Date getDeliveryDate()
    {
        return deliveryDate;
    }

    /**
     * @return the documentType
     */
    public BigDecimal getDocumentType()
    {
        return documentType;
    }

    /**
     * @param fuel the fuel to set
     */
    public void setFuel(boolean fuel)
    {
        this.fuel = fuel;
    }

    /**
     * @param lineNumber the lineNumber to set
     */
    public void setLineNumber(BigDecimal lineNumber)
    {
        this.lineNumber = lineNumber;
    }

    /**
     * @param deliveryDate the deliveryDate to set
     */
    public void setDeliveryDate(Date deliveryDate)
    {
        this.deliveryDate = deliveryDate;
    }

    /**
     * @param documentType the documentType to set
     */
    public void setDocumentType(BigDecimal documentType)
    {
        this.documentType = documentType;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Every field except purchaseOrderLineId is printed, and null fields appear as the text
        // "null" through string concatenation.
        sb.append("productId: " + productId);
        sb.append(" sku: " + productSKU);
        sb.append(" adjustment: " + adjustment);
        sb.append(" prodQtyAdjustment: " + this.productQuantityAdjustment);
        sb.append(" orginal qty: " + this.originalQty);
        sb.append(" final qty: " + this.finalQty);
        sb.append(" po number: " + this.purchaseOrderNumber);
        sb.append(" total net cost: " + totalNetCost);
        sb.append(" productLocation: " + productLocation);
        sb.append(" location: " + location);
        sb.append(" category: " + category);
        sb.append(" condition: " + condition);
        sb.append(" fuel: " + this.fuel);
        sb.append(" deliveryDate: " + this.deliveryDate);
        sb.append(" documentType: " + documentType);
        sb.append(" lineNumber: " + this.lineNumber);
        return sb.toString();
    }

}
