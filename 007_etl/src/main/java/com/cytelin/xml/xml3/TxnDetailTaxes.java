/*
 * Carries one tax row of a transaction detail line as JAXB unmarshals it. With access type FIELD
 * the annotated fields are written directly, and the getters are the only readers. Absent elements
 * stay null, and the two flags are boxed Booleans, so unboxing an absent Voided or VoidingLine
 * throws NullPointerException.
 */
package com.cytelin.xml.xml3;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A tax charged on a transaction line (DetailNumber) under a tax rule. Bound to the complex type TxnDetailTaxes of xml3.xsd.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TxnDetailTaxes")
public class TxnDetailTaxes {

    @XmlElement(name = "StoreCode")
    protected String storeCode;

    @XmlElement(name = "DetailNumber")
    protected BigInteger detailNumber;

    @XmlElement(name = "TaxCode")
    protected String taxCode;

    @XmlElement(name = "TaxRuleName")
    protected String taxRuleName;

    /**
     * BigDecimal keeps the amount's decimal digits exactly as they appear in the XML text, with no
     * binary rounding.
     */
    @XmlElement(name = "Amount")
    protected BigDecimal amount;

    @XmlElement(name = "Voided")
    protected Boolean voided;

    @XmlElement(name = "VoidingLine")
    protected Boolean voidingLine;

    public String getStoreCode() {
        return storeCode;
    }

    public BigInteger getDetailNumber() {
        return detailNumber;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getTaxRuleName() {
        return taxRuleName;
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
