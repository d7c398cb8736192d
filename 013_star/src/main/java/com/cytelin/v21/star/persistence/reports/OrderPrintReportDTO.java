/*
 * Holds one row of an order print report: supplier and purchase-order header values (names, codes,
 * dates, nett and gross values, total quantity) together with one order line's product, quantity,
 * value, price, units of measure and tax data. Every value has a current field and an old_ twin.
 * The ordinary setters pass the previous and the new value to the inherited setModified before
 * storing. The setOld* setters write the twin without that call. equals and hashCode are built
 * from the current fields only, while toString prints current and old values plus the inherited
 * action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class OrderPrintReportDTO extends PersistenceEntityImpl
{

    /**
     * Fields come in pairs: the plain name holds the current value and the old_ name holds a
     * second copy that only the setOld* methods write. The old_ fields take no part in equals or
     * hashCode, so two instances with equal current values but different old values still compare
     * equal.
     */
    protected String supplierName;
    protected String old_supplierName;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String purchaseTypeDesc;
    protected String old_purchaseTypeDesc;
    protected String valcDescription;
    protected String old_valcDescription;
    protected String poHeaderNumber;
    protected String old_poHeaderNumber;
    /**
     * Money and quantity fields are BigDecimal, so scale is kept as given and is not normalised
     * anywhere in this class.
     */
    protected BigDecimal poValueNett;
    protected BigDecimal old_poValueNett;
    protected Date poDateRaised;
    protected Date old_poDateRaised;
    protected BigDecimal poValueGross;
    protected BigDecimal old_poValueGross;
    protected BigDecimal poTotalQuantity;
    protected BigDecimal old_poTotalQuantity;
    protected Date poDeliveryDate;
    protected Date old_poDeliveryDate;
    protected String poLineNumber;
    protected String old_poLineNumber;
    protected BigDecimal plQuantityOrdered;
    protected BigDecimal old_plQuantityOrdered;
    protected String plProdName;
    protected String old_plProdName;
    protected String plSupplierProdCode;
    protected String old_plSupplierProdCode;
    protected BigDecimal plValue;
    protected BigDecimal old_plValue;
    protected BigDecimal plPrice;
    protected BigDecimal old_plPrice;
    protected String plProdSku;
    protected String old_plProdSku;
    protected String plProdSize;
    protected String old_plProdSize;
    /**
     * Both unit-of-measure keys are stored as the concrete SimplePrimaryKey even though their
     * accessors expose only the PrimaryKey interface; the setters do the narrowing cast.
     */
    protected SimplePrimaryKey plOuterUOM;
    protected SimplePrimaryKey old_plOuterUOM;
    protected BigDecimal plContents;
    protected BigDecimal old_plContents;
    protected SimplePrimaryKey plInnerUOM;
    protected SimplePrimaryKey old_plInnerUOM;
    protected BigDecimal taxRate;
    protected BigDecimal old_taxRate;
    /**
     * A primitive, so it starts as false, can never be null, and equals and hashCode test it
     * directly instead of through a null check.
     */
    protected boolean priceIncludesTax;
    protected boolean old_priceIncludesTax;

    /**
     * Primary constructor to ensure all instances are instantiated via DTOHome
     *
     * @see com.cytelin.v21.star.framework.persistence.DTOHome
     */
    OrderPrintReportDTO() throws BOException
    {
    }

    public String getSupplierName()
    {
        return supplierName;
    }

    /**
     * setModified runs before the assignment, so it still sees the previous field value next to
     * the new one. Assigning first would hand it the same value twice. Null is accepted and stored
     * like any other value.
     */
    public void setSupplierName(String supplierName)
    {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    public String getOldSupplierName()
    {
        return old_supplierName;
    }

    /**
     * Writes only the old_ twin and never calls setModified, so recording a baseline value does
     * not count as a change. The parameter shares the current property's name but the target is
     * old_supplierName.
     */
    public void setOldSupplierName(String supplierName)
    {
        old_supplierName = supplierName;
    }

    public String getSupplierCode()
    {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode)
    {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode()
    {
        return old_supplierCode;
    }

    public void setOldSupplierCode(String supplierCode)
    {
        old_supplierCode = supplierCode;
    }

    public String getPurchaseTypeDesc()
    {
        return purchaseTypeDesc;
    }

    public void setPurchaseTypeDesc(String purchaseTypeDesc)
    {
        setModified(this.purchaseTypeDesc, purchaseTypeDesc);
        this.purchaseTypeDesc = purchaseTypeDesc;
    }

    public String getOldPurchaseTypeDesc()
    {
        return old_purchaseTypeDesc;
    }

    public void setOldPurchaseTypeDesc(String purchaseTypeDesc)
    {
        old_purchaseTypeDesc = purchaseTypeDesc;
    }

    public String getValcDescription()
    {
        return valcDescription;
    }

    public void setValcDescription(String valcDescription)
    {
        setModified(this.valcDescription, valcDescription);
        this.valcDescription = valcDescription;
    }

    public String getOldValcDescription()
    {
        return old_valcDescription;
    }

    public void setOldValcDescription(String valcDescription)
    {
        old_valcDescription = valcDescription;
    }

    public String getPoHeaderNumber()
    {
        return poHeaderNumber;
    }

    public void setPoHeaderNumber(String poHeaderNumber)
    {
        setModified(this.poHeaderNumber, poHeaderNumber);
        this.poHeaderNumber = poHeaderNumber;
    }

    public String getOldPoHeaderNumber()
    {
        return old_poHeaderNumber;
    }

    public void setOldPoHeaderNumber(String poHeaderNumber)
    {
        old_poHeaderNumber = poHeaderNumber;
    }

    public BigDecimal getPoValueNett()
    {
        return poValueNett;
    }

    public void setPoValueNett(BigDecimal poValueNett)
    {
        // The BigDecimal object itself is passed to setModified and then stored, with no
        // rescaling, so a value of 10.0 and one of 10.00 stay distinct here and later in equals.
        setModified(this.poValueNett, poValueNett);
        this.poValueNett = poValueNett;
    }

    public BigDecimal getOldPoValueNett()
    {
        return old_poValueNett;
    }

    public void setOldPoValueNett(BigDecimal poValueNett)
    {
        old_poValueNett = poValueNett;
    }

    public Date getPoDateRaised()
    {
        return poDateRaised;
    }

    public void setPoDateRaised(Date poDateRaised)
    {
        // The caller's Date object is stored as is, not copied, so if the caller later mutates
        // that Date the field, the printed value and the hash code all change without setModified
        // being called.
        setModified(this.poDateRaised, poDateRaised);
        this.poDateRaised = poDateRaised;
    }

    public Date getOldPoDateRaised()
    {
        return old_poDateRaised;
    }

    public void setOldPoDateRaised(Date poDateRaised)
    {
        old_poDateRaised = poDateRaised;
    }

    public BigDecimal getPoValueGross()
    {
        return poValueGross;
    }

    public void setPoValueGross(BigDecimal poValueGross)
    {
        setModified(this.poValueGross, poValueGross);
        this.poValueGross = poValueGross;
    }

    public BigDecimal getOldPoValueGross()
    {
        return old_poValueGross;
    }

    public void setOldPoValueGross(BigDecimal poValueGross)
    {
        old_poValueGross = poValueGross;
    }

    public BigDecimal getPoTotalQuantity()
    {
        return poTotalQuantity;
    }

    public void setPoTotalQuantity(BigDecimal poTotalQuantity)
    {
        setModified(this.poTotalQuantity, poTotalQuantity);
        this.poTotalQuantity = poTotalQuantity;
    }

    public BigDecimal getOldPoTotalQuantity()
    {
        return old_poTotalQuantity;
    }

    public void setOldPoTotalQuantity(BigDecimal poTotalQuantity)
    {
        old_poTotalQuantity = poTotalQuantity;
    }

    public Date getPoDeliveryDate()
    {
        return poDeliveryDate;
    }

    public void setPoDeliveryDate(Date poDeliveryDate)
    {
        setModified(this.poDeliveryDate, poDeliveryDate);
        this.poDeliveryDate = poDeliveryDate;
    }

    public Date getOldPoDeliveryDate()
    {
        return old_poDeliveryDate;
    }

    public void setOldPoDeliveryDate(Date poDeliveryDate)
    {
        old_poDeliveryDate = poDeliveryDate;
    }

    public String getPoLineNumber()
    {
        return poLineNumber;
    }

    /**
     * The line number is a String, so values compare by text: "1" and "01" are different values in
     * equals.
     */
    public void setPoLineNumber(String poLineNumber)
    {
        setModified(this.poLineNumber, poLineNumber);
        this.poLineNumber = poLineNumber;
    }

    public String getOldPoLineNumber()
    {
        return old_poLineNumber;
    }

    public void setOldPoLineNumber(String poLineNumber)
    {
        old_poLineNumber = poLineNumber;
    }

    public BigDecimal getPlQuantityOrdered()
    {
        return plQuantityOrdered;
    }

    public void setPlQuantityOrdered(BigDecimal plQuantityOrdered)
    {
        setModified(this.plQuantityOrdered, plQuantityOrdered);
        this.plQuantityOrdered = plQuantityOrdered;
    }

    public BigDecimal getOldPlQuantityOrdered()
    {
        return old_plQuantityOrdered;
    }

    public void setOldPlQuantityOrdered(BigDecimal plQuantityOrdered)
    {
        old_plQuantityOrdered = plQuantityOrdered;
    }

    public String getPlProdName()
    {
        return plProdName;
    }

    public void setPlProdName(String plProdName)
    {
        setModified(this.plProdName, plProdName);
        this.plProdName = plProdName;
    }

    public String getOldPlProdName()
    {
        return old_plProdName;
    }

    public void setOldPlProdName(String plProdName)
    {
        old_plProdName = plProdName;
    }

    public String getPlSupplierProdCode()
    {
        return plSupplierProdCode;
    }

    public void setPlSupplierProdCode(String plSupplierProdCode)
    {
        setModified(this.plSupplierProdCode, plSupplierProdCode);
        this.plSupplierProdCode = plSupplierProdCode;
    }

    public String getOldPlSupplierProdCode()
    {
        return old_plSupplierProdCode;
    }

    public void setOldPlSupplierProdCode(String plSupplierProdCode)
    {
        old_plSupplierProdCode = plSupplierProdCode;
    }

    public BigDecimal getPlValue()
    {
        return plValue;
    }

    public void setPlValue(BigDecimal plValue)
    {
        setModified(this.plValue, plValue);
        this.plValue = plValue;
    }

    public BigDecimal getOldPlValue()
    {
        return old_plValue;
    }

    public void setOldPlValue(BigDecimal plValue)
    {
        old_plValue = plValue;
    }

    public BigDecimal getPlPrice()
    {
        return plPrice;
    }

    public void setPlPrice(BigDecimal plPrice)
    {
        setModified(this.plPrice, plPrice);
        this.plPrice = plPrice;
    }

    public BigDecimal getOldPlPrice()
    {
        return old_plPrice;
    }

    public void setOldPlPrice(BigDecimal plPrice)
    {
        old_plPrice = plPrice;
    }

    public String getPlProdSku()
    {
        return plProdSku;
    }

    public void setPlProdSku(String plProdSku)
    {
        setModified(this.plProdSku, plProdSku);
        this.plProdSku = plProdSku;
    }

    public String getOldPlProdSku()
    {
        return old_plProdSku;
    }

    public void setOldPlProdSku(String plProdSku)
    {
        old_plProdSku = plProdSku;
    }

    public String getPlProdSize()
    {
        return plProdSize;
    }

    public void setPlProdSize(String plProdSize)
    {
        setModified(this.plProdSize, plProdSize);
        this.plProdSize = plProdSize;
    }

    public String getOldPlProdSize()
    {
        return old_plProdSize;
    }

    public void setOldPlProdSize(String plProdSize)
    {
        old_plProdSize = plProdSize;
    }

    public PrimaryKey getPlOuterUOM()
    {
        return plOuterUOM;
    }

    /**
     * setModified receives the argument before the cast, so when a PrimaryKey of another type is
     * passed, setModified has already run when the cast throws ClassCastException, and the field
     * keeps its previous value. A null argument passes the cast and clears the field.
     */
    public void setPlOuterUOM(PrimaryKey plOuterUOM)
    {
        setModified(this.plOuterUOM, plOuterUOM);
        this.plOuterUOM = (SimplePrimaryKey) plOuterUOM;
    }

    public PrimaryKey getOldPlOuterUOM()
    {
        return old_plOuterUOM;
    }

    /**
     * Same narrowing cast as the current-value setter, but with no setModified call; any
     * PrimaryKey that is not a SimplePrimaryKey makes this throw ClassCastException and leaves
     * old_plOuterUOM unchanged.
     */
    public void setOldPlOuterUOM(PrimaryKey plOuterUOM)
    {
        old_plOuterUOM = (SimplePrimaryKey) plOuterUOM;
    }

    public BigDecimal getPlContents()
    {
        return plContents;
    }

    public void setPlContents(BigDecimal plContents)
    {
        setModified(this.plContents, plContents);
        this.plContents = plContents;
    }

    public BigDecimal getOldPlContents()
    {
        return old_plContents;
    }

    public void setOldPlContents(BigDecimal plContents)
    {
        old_plContents = plContents;
    }

    public PrimaryKey getPlInnerUOM()
    {
        return plInnerUOM;
    }

    public void setPlInnerUOM(PrimaryKey plInnerUOM)
    {
        // Same ordering as setPlOuterUOM: setModified sees the uncast argument first, then the
        // cast may throw for a non-SimplePrimaryKey, leaving plInnerUOM as it was.
        setModified(this.plInnerUOM, plInnerUOM);
        this.plInnerUOM = (SimplePrimaryKey) plInnerUOM;
    }

    public PrimaryKey getOldPlInnerUOM()
    {
        return old_plInnerUOM;
    }

    public void setOldPlInnerUOM(PrimaryKey plInnerUOM)
    {
        old_plInnerUOM = (SimplePrimaryKey) plInnerUOM;
    }

    public BigDecimal getTaxRate()
    {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate)
    {
        setModified(this.taxRate, taxRate);
        this.taxRate = taxRate;
    }

    public BigDecimal getOldTaxRate()
    {
        return old_taxRate;
    }

    public void setOldTaxRate(BigDecimal taxRate)
    {
        old_taxRate = taxRate;
    }

    /**
     * Uses the get prefix rather than is, in line with every other accessor in the class.
     */
    public boolean getPriceIncludesTax()
    {
        return priceIncludesTax;
    }

    public void setPriceIncludesTax(boolean priceIncludesTax)
    {
        // Because the field is primitive, setModified receives false rather than null when the
        // flag has never been set.
        setModified(this.priceIncludesTax, priceIncludesTax);
        this.priceIncludesTax = priceIncludesTax;
    }

    public boolean getOldPriceIncludesTax()
    {
        return old_priceIncludesTax;
    }

    public void setOldPriceIncludesTax(boolean priceIncludesTax)
    {
        old_priceIncludesTax = priceIncludesTax;
    }


    /**
     * Reads through the getters rather than the fields, so a subclass that overrides a getter
     * changes what is printed. Each value is followed by its old twin in parentheses. For example,
     * a current supplierCode of "A1" and an unset old value give " supplierCode=A1 (null)", since
     * StringBuffer.append writes null as the text "null".
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("OrderPrintReportDTO");
        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
        s.append(" purchaseTypeDesc=").append(getPurchaseTypeDesc()).append(" (").append(getOldPurchaseTypeDesc())
                .append(")");
        s.append(" valcDescription=").append(getValcDescription()).append(" (").append(getOldValcDescription())
                .append(")");
        s.append(" poHeaderNumber=").append(getPoHeaderNumber()).append(" (").append(getOldPoHeaderNumber()).append(")");
        s.append(" poValueNett=").append(getPoValueNett()).append(" (").append(getOldPoValueNett()).append(")");
        s.append(" poDateRaised=").append(getPoDateRaised()).append(" (").append(getOldPoDateRaised()).append(")");
        s.append(" poValueGross=").append(getPoValueGross()).append(" (").append(getOldPoValueGross()).append(")");
        s.append(" poTotalQuantity=").append(getPoTotalQuantity()).append(" (").append(getOldPoTotalQuantity())
                .append(")");
        s.append(" poDeliveryDate=").append(getPoDeliveryDate()).append(" (").append(getOldPoDeliveryDate()).append(")");
        s.append(" poLineNumber=").append(getPoLineNumber()).append(" (").append(getOldPoLineNumber()).append(")");
        s.append(" plQuantityOrdered=").append(getPlQuantityOrdered()).append(" (").append(getOldPlQuantityOrdered())
                .append(")");
        s.append(" plProdName=").append(getPlProdName()).append(" (").append(getOldPlProdName()).append(")");
        s.append(" plSupplierProdCode=").append(getPlSupplierProdCode()).append(" (").append(getOldPlSupplierProdCode())
                .append(")");
        s.append(" plValue=").append(getPlValue()).append(" (").append(getOldPlValue()).append(")");
        s.append(" plPrice=").append(getPlPrice()).append(" (").append(getOldPlPrice()).append(")");
        s.append(" plProdSku=").append(getPlProdSku()).append(" (").append(getOldPlProdSku()).append(")");
        s.append(" plProdSize=").append(getPlProdSize()).append(" (").append(getOldPlProdSize()).append(")");
        // The keys are printed through their own toString, so the output for the two
        // unit-of-measure fields depends on SimplePrimaryKey.
        s.append(" plOuterUOM=").append(getPlOuterUOM()).append(" (").append(getOldPlOuterUOM()).append(")");
        s.append(" plContents=").append(getPlContents()).append(" (").append(getOldPlContents()).append(")");
        s.append(" plInnerUOM=").append(getPlInnerUOM()).append(" (").append(getOldPlInnerUOM()).append(")");
        s.append(" taxRate=").append(getTaxRate()).append(" (").append(getOldTaxRate()).append(")");
        s.append(" priceIncludesTax=").append(getPriceIncludesTax()).append(" (").append(getOldPriceIncludesTax())
                .append(")");
        // These three values come from the inherited persistence state and are the only part of
        // the output not held in this class's own fields.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the 22 object fields and the boolean flag in declaration order with multiplier 29,
     * starting from 1. The old_ fields are left out, matching equals, so equal objects always get
     * equal hash codes. The int arithmetic wraps silently on overflow.
     */
    public int hashCode()
    {
        int result = 1;
        // A null field contributes 0. For example, with supplierName and supplierCode both null,
        // result goes 1, then 29*1+0 = 29, then 29*29+0 = 841.
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (purchaseTypeDesc != null ? purchaseTypeDesc.hashCode() : 0);
        result = 29 * result + (valcDescription != null ? valcDescription.hashCode() : 0);
        result = 29 * result + (poHeaderNumber != null ? poHeaderNumber.hashCode() : 0);
        // BigDecimal.hashCode depends on scale as well as value, which keeps it consistent with
        // the scale-sensitive BigDecimal.equals used below.
        result = 29 * result + (poValueNett != null ? poValueNett.hashCode() : 0);
        result = 29 * result + (poDateRaised != null ? poDateRaised.hashCode() : 0);
        result = 29 * result + (poValueGross != null ? poValueGross.hashCode() : 0);
        result = 29 * result + (poTotalQuantity != null ? poTotalQuantity.hashCode() : 0);
        result = 29 * result + (poDeliveryDate != null ? poDeliveryDate.hashCode() : 0);
        result = 29 * result + (poLineNumber != null ? poLineNumber.hashCode() : 0);
        result = 29 * result + (plQuantityOrdered != null ? plQuantityOrdered.hashCode() : 0);
        result = 29 * result + (plProdName != null ? plProdName.hashCode() : 0);
        result = 29 * result + (plSupplierProdCode != null ? plSupplierProdCode.hashCode() : 0);
        result = 29 * result + (plValue != null ? plValue.hashCode() : 0);
        result = 29 * result + (plPrice != null ? plPrice.hashCode() : 0);
        result = 29 * result + (plProdSku != null ? plProdSku.hashCode() : 0);
        result = 29 * result + (plProdSize != null ? plProdSize.hashCode() : 0);
        result = 29 * result + (plOuterUOM != null ? plOuterUOM.hashCode() : 0);
        result = 29 * result + (plContents != null ? plContents.hashCode() : 0);
        result = 29 * result + (plInnerUOM != null ? plInnerUOM.hashCode() : 0);
        result = 29 * result + (taxRate != null ? taxRate.hashCode() : 0);
        // The flag adds 1 when true and 0 when false, so two objects that differ only in this flag
        // get hash codes that differ by exactly 1.
        result = 29 * result + (priceIncludesTax ? 1 : 0);
        return result;
    }

    /**
     * Compares the same 23 current fields used by hashCode, one by one, and returns false at the
     * first mismatch. The old_ fields and the inherited action, modified and persisted state are
     * not compared.
     */
    public boolean equals(Object o)
    {
        // Same reference: equal without checking any field.
        if (this == o)
        {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. Subclass instances
        // pass this check and are compared on the fields below.
        if (!(o instanceof OrderPrintReportDTO))
        {
            return false;
        }

        final OrderPrintReportDTO orderPrintReportDTO = (OrderPrintReportDTO) o;

        // Each check treats two nulls as equal and a null against a non-null as unequal; only when
        // this side is non-null is its own equals called.
        if (supplierName != null ? !supplierName.equals(orderPrintReportDTO.supplierName) : orderPrintReportDTO.supplierName != null)
        {
            return false;
        }
        if (supplierCode != null ? !supplierCode.equals(orderPrintReportDTO.supplierCode) : orderPrintReportDTO.supplierCode != null)
        {
            return false;
        }
        if (purchaseTypeDesc != null ? !purchaseTypeDesc.equals(orderPrintReportDTO.purchaseTypeDesc) : orderPrintReportDTO.purchaseTypeDesc != null)
        {
            return false;
        }
        if (valcDescription != null ? !valcDescription.equals(orderPrintReportDTO.valcDescription) : orderPrintReportDTO.valcDescription != null)
        {
            return false;
        }
        if (poHeaderNumber != null ? !poHeaderNumber.equals(orderPrintReportDTO.poHeaderNumber) : orderPrintReportDTO.poHeaderNumber != null)
        {
            return false;
        }
        // BigDecimal.equals compares scale too, so a nett value of 5.0 does not match 5.00 even
        // though both are numerically the same.
        if (poValueNett != null ? !poValueNett.equals(orderPrintReportDTO.poValueNett) : orderPrintReportDTO.poValueNett != null)
        {
            return false;
        }
        // Date.equals compares the millisecond time, so two dates on the same day but at different
        // times are unequal.
        if (poDateRaised != null ? !poDateRaised.equals(orderPrintReportDTO.poDateRaised) : orderPrintReportDTO.poDateRaised != null)
        {
            return false;
        }
        if (poValueGross != null ? !poValueGross.equals(orderPrintReportDTO.poValueGross) : orderPrintReportDTO.poValueGross != null)
        {
            return false;
        }
        if (poTotalQuantity != null ? !poTotalQuantity.equals(orderPrintReportDTO.poTotalQuantity) : orderPrintReportDTO.poTotalQuantity != null)
        {
            return false;
        }
        if (poDeliveryDate != null ? !poDeliveryDate.equals(orderPrintReportDTO.poDeliveryDate) : orderPrintReportDTO.poDeliveryDate != null)
        {
            return false;
        }
        if (poLineNumber != null ? !poLineNumber.equals(orderPrintReportDTO.poLineNumber) : orderPrintReportDTO.poLineNumber != null)
        {
            return false;
        }
        if (plQuantityOrdered != null ? !plQuantityOrdered.equals(orderPrintReportDTO.plQuantityOrdered) : orderPrintReportDTO.plQuantityOrdered != null)
        {
            return false;
        }
        if (plProdName != null ? !plProdName.equals(orderPrintReportDTO.plProdName) : orderPrintReportDTO.plProdName != null)
        {
            return false;
        }
        if (plSupplierProdCode != null ? !plSupplierProdCode.equals(orderPrintReportDTO.plSupplierProdCode) : orderPrintReportDTO.plSupplierProdCode != null)
        {
            return false;
        }
        if (plValue != null ? !plValue.equals(orderPrintReportDTO.plValue) : orderPrintReportDTO.plValue != null)
        {
            return false;
        }
        if (plPrice != null ? !plPrice.equals(orderPrintReportDTO.plPrice) : orderPrintReportDTO.plPrice != null)
        {
            return false;
        }
        if (plProdSku != null ? !plProdSku.equals(orderPrintReportDTO.plProdSku) : orderPrintReportDTO.plProdSku != null)
        {
            return false;
        }
        if (plProdSize != null ? !plProdSize.equals(orderPrintReportDTO.plProdSize) : orderPrintReportDTO.plProdSize != null)
        {
            return false;
        }
        // Key equality is decided by SimplePrimaryKey.equals.
        if (plOuterUOM != null ? !plOuterUOM.equals(orderPrintReportDTO.plOuterUOM) : orderPrintReportDTO.plOuterUOM != null)
        {
            return false;
        }
        if (plContents != null ? !plContents.equals(orderPrintReportDTO.plContents) : orderPrintReportDTO.plContents != null)
        {
            return false;
        }
        if (plInnerUOM != null ? !plInnerUOM.equals(orderPrintReportDTO.plInnerUOM) : orderPrintReportDTO.plInnerUOM != null)
        {
            return false;
        }
        if (taxRate != null ? !taxRate.equals(orderPrintReportDTO.taxRate) : orderPrintReportDTO.taxRate != null)
        {
            return false;
        }
        // Compared with != because the field is primitive.
        if (priceIncludesTax != orderPrintReportDTO.priceIncludesTax)
        {
            return false;
        }


        // Reached only when every one of the 23 current fields matched.
        return true;
    }
}
