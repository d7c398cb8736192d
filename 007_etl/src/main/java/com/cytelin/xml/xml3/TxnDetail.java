/*
 * Binds one transaction line from the XML by field access, so JAXB writes the fields directly and
 * the class needs only getters. Each line repeats its store, till and transaction number beside
 * its own detail number. Element names are matched exactly as written, dots included. An element
 * that is absent leaves its field null.
 */
package com.cytelin.xml.xml3;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A line of a till transaction: the item sold, its quantity, prices and values, and how it was entered. Bound to the complex type TxnDetail of xml3.xsd.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TxnDetail")
public class TxnDetail {

    /**
     * Codes are kept as String, so leading zeros such as 007 survive.
     */
    @XmlElement(name = "StoreCode")
    protected String storeCode;

    @XmlElement(name = "TillNumber")
    protected String tillNumber;

    /**
     * BigInteger takes an integer of any length, so large numbers cannot overflow while binding.
     */
    @XmlElement(name = "TransactionNumber")
    protected BigInteger transactionNumber;

    @XmlElement(name = "DetailNumber")
    protected BigInteger detailNumber;

    /**
     * The element's own name holds a dot, which the field name drops.
     */
    @XmlElement(name = "TransLineType.TransLineType")
    protected String transLineTypeTransLineType;

    @XmlElement(name = "Level5.Level5ID")
    protected String level5Level5ID;

    @XmlElement(name = "SkuCode")
    protected String skuCode;

    @XmlElement(name = "OriginalBarcode")
    protected String originalBarcode;

    /**
     * BigDecimal keeps the scale as written: 1.50 binds with scale 2 and is not equals to 1.5,
     * although compareTo returns 0.
     */
    @XmlElement(name = "QuantitySold")
    protected BigDecimal quantitySold;

    @XmlElement(name = "PriceSold")
    protected BigDecimal priceSold;

    @XmlElement(name = "SystemPrice")
    protected BigDecimal systemPrice;

    @XmlElement(name = "PriceDiscountable")
    protected BigDecimal priceDiscountable;

    /**
     * Values are kept as given; nothing here checks that ValueLine equals QuantitySold times
     * PriceSold, or how it relates to ValueLineAllDiscounts.
     */
    @XmlElement(name = "ValueLine")
    protected BigDecimal valueLine;

    @XmlElement(name = "ValueLineAllDiscounts")
    protected BigDecimal valueLineAllDiscounts;

    /**
     * The reason code and reason type arrive as two separate elements, and each is null when its
     * element is absent.
     */
    @XmlElement(name = "Reason.ReasonCode")
    protected String reasonReasonCode;

    @XmlElement(name = "Reason.ReasonType.ReasonType")
    protected String reasonReasonTypeReasonType;

    /**
     * Boolean, not boolean: a missing flag is null, and unboxing it, as in if
     * (line.isItemScanned()), throws NullPointerException.
     */
    @XmlElement(name = "ItemScanned")
    protected Boolean itemScanned;

    @XmlElement(name = "ItemUnknown")
    protected Boolean itemUnknown;

    @XmlElement(name = "ItemVoid")
    protected Boolean itemVoid;

    @XmlElement(name = "LineRefund")
    protected Boolean lineRefund;

    @XmlElement(name = "PriceOverridden")
    protected Boolean priceOverridden;

    @XmlElement(name = "VoidingLine")
    protected Boolean voidingLine;

    public String getStoreCode() {
        return storeCode;
    }

    public String getTillNumber() {
        return tillNumber;
    }

    public BigInteger getTransactionNumber() {
        return transactionNumber;
    }

    public BigInteger getDetailNumber() {
        return detailNumber;
    }

    public String getTransLineTypeTransLineType() {
        return transLineTypeTransLineType;
    }

    public String getLevel5Level5ID() {
        return level5Level5ID;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getOriginalBarcode() {
        return originalBarcode;
    }

    public BigDecimal getQuantitySold() {
        return quantitySold;
    }

    public BigDecimal getPriceSold() {
        return priceSold;
    }

    public BigDecimal getSystemPrice() {
        return systemPrice;
    }

    public BigDecimal getPriceDiscountable() {
        return priceDiscountable;
    }

    public BigDecimal getValueLine() {
        return valueLine;
    }

    public BigDecimal getValueLineAllDiscounts() {
        return valueLineAllDiscounts;
    }

    public String getReasonReasonCode() {
        return reasonReasonCode;
    }

    public String getReasonReasonTypeReasonType() {
        return reasonReasonTypeReasonType;
    }

    /**
     * Returns the wrapper as bound, so it can be null; compare with Boolean.TRUE.equals to treat a
     * missing flag as false.
     */
    public Boolean isItemScanned() {
        return itemScanned;
    }

    public Boolean isItemUnknown() {
        return itemUnknown;
    }

    public Boolean isItemVoid() {
        return itemVoid;
    }

    public Boolean isLineRefund() {
        return lineRefund;
    }

    public Boolean isPriceOverridden() {
        return priceOverridden;
    }

    public Boolean isVoidingLine() {
        return voidingLine;
    }

}
