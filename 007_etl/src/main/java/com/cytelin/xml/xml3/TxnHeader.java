/*
 * Binds one transaction header from the xml3 schema. JAXB writes the annotated fields directly
 * under access type FIELD, and the getters are the only readers. The transaction's identity is
 * spread over StoreCode, CompanyCode, TillNumber and TransactionNumber. Money is held as
 * BigDecimal so the four totals keep their exact decimal digits, and absent elements leave fields
 * null.
 */
package com.cytelin.xml.xml3;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The header of a till transaction: where, when and by whom it was taken, its type, status and totals. Bound to the complex type TxnHeader of xml3.xsd.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TxnHeader")
public class TxnHeader {

    @XmlElement(name = "StoreCode")
    protected String storeCode;

    @XmlElement(name = "CompanyCode")
    protected String companyCode;

    @XmlElement(name = "TillNumber")
    protected String tillNumber;

    @XmlElement(name = "TransactionNumber")
    protected BigInteger transactionNumber;

    @XmlElement(name = "Status")
    protected String status;

    /**
     * The date and time elements are bound as plain Strings, so no date parsing or format check
     * happens during unmarshalling, and any reader has to parse the text itself.
     */
    @XmlElement(name = "StartDateTime")
    protected String startDateTime;

    @XmlElement(name = "FinishDateTime")
    protected String finishDateTime;

    @XmlElement(name = "OriginalDate")
    protected String originalDate;

    /**
     * Dotted names such as Operator.OperatorCode are matched as literal element names, and each is
     * filled into one flat field.
     */
    @XmlElement(name = "Operator.OperatorCode")
    protected String operatorOperatorCode;

    /**
     * The transaction type is held as a BigInteger rather than a String, so compare it by value
     * with equals or compareTo, not by reference.
     */
    @XmlElement(name = "TransactionType.TransactionType")
    protected BigInteger transactionTypeTransactionType;

    @XmlElement(name = "ValueGross")
    protected BigDecimal valueGross;

    @XmlElement(name = "ValueNett")
    protected BigDecimal valueNett;

    @XmlElement(name = "ValueDue")
    protected BigDecimal valueDue;

    @XmlElement(name = "ValueTax")
    protected BigDecimal valueTax;

    /**
     * Voided and TrainingMode are boxed Booleans: an absent element reads as null, and unboxing it
     * in a condition throws NullPointerException.
     */
    @XmlElement(name = "Voided")
    protected Boolean voided;

    @XmlElement(name = "TrainingMode")
    protected Boolean trainingMode;

    public String getStoreCode() {
        return storeCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getTillNumber() {
        return tillNumber;
    }

    public BigInteger getTransactionNumber() {
        return transactionNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getFinishDateTime() {
        return finishDateTime;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public String getOperatorOperatorCode() {
        return operatorOperatorCode;
    }

    public BigInteger getTransactionTypeTransactionType() {
        return transactionTypeTransactionType;
    }

    public BigDecimal getValueGross() {
        return valueGross;
    }

    public BigDecimal getValueNett() {
        return valueNett;
    }

    public BigDecimal getValueDue() {
        return valueDue;
    }

    public BigDecimal getValueTax() {
        return valueTax;
    }

    public Boolean isVoided() {
        return voided;
    }

    public Boolean isTrainingMode() {
        return trainingMode;
    }

}
