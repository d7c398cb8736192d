/*
 * JAXB fills these fields directly, because access type FIELD binds each annotated field to its
 * element without setters, and the getters are the only way the values are read out. Dotted
 * element names such as DiscountCode.DiscountCode are matched literally, and each lands in one
 * flat field. An element missing from the XML leaves its field null.
 */
package com.cytelin.xml.xml3;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A discount given on a transaction line (DetailNumber) by a promotion. Bound to the complex type TxnDetailDiscount of xml3.xsd.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TxnDetailDiscount")
public class TxnDetailDiscount {

    @XmlElement(name = "DetailNumber")
    protected BigInteger detailNumber;

    @XmlElement(name = "DiscountNumber")
    protected BigInteger discountNumber;

    @XmlElement(name = "PromotionCode")
    protected String promotionCode;

    @XmlElement(name = "DiscountCode.DiscountCode")
    protected String discountCodeDiscountCode;

    @XmlElement(name = "DiscountCode.DiscountType.DiscountType")
    protected String discountCodeDiscountTypeDiscountType;

    @XmlElement(name = "Amount")
    protected BigDecimal amount;

    /**
     * This is a boxed Boolean, so an absent Voided element reads as null rather than false, and
     * unboxing it in a condition throws NullPointerException.
     */
    @XmlElement(name = "Voided")
    protected Boolean voided;

    @XmlElement(name = "VoidingLine")
    protected Boolean voidingLine;

    public BigInteger getDetailNumber() {
        return detailNumber;
    }

    public BigInteger getDiscountNumber() {
        return discountNumber;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getDiscountCodeDiscountCode() {
        return discountCodeDiscountCode;
    }

    public String getDiscountCodeDiscountTypeDiscountType() {
        return discountCodeDiscountTypeDiscountType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Boolean isVoided() {
        return voided;
    }

    public Boolean isVoidingLine() {
        return voidingLine;
    }

}
