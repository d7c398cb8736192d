/*
 * Describes one loyalty card row in which only id can be read and every other column can only be
 * written. IDLoyaltyCardLookup creates, inserts, updates and deletes these records, and
 * IDLoyaltyCardBoKeyLookup fetches them by card number.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;

/**
 * A loyalty card row of the corporate database.
 */
public interface IDLoyaltyCard extends IData
{
    public void setCardNo(String cardNo);

    public void setCardStatus(BigDecimal cardStatus);

    public void setCardType(BigDecimal cardType);

    public void setCardTypeId(BigDecimal cardTypeId);

    public void setCustomerId(BigDecimal customerId);

    /**
     * Expiry, issue and operational dates use LocalDate rather than the LocalTimestamp used by
     * device and hot card rows.
     */
    public void setExpiryDate(LocalDate expiryDate);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setIssueDate(LocalDate issueDate);

    public void setIssuingCompany(BigDecimal issuingCompany);

    public void setLoyaltyGroupId(BigDecimal loyaltyGroupId);

    public void setLoyaltyScheme(BigDecimal loyaltyScheme);

    public void setOperationalDate(LocalDate operationalDate);

    public void setPensioner(boolean pensioner);

    public void setPerson(BigDecimal person);

    /**
     * Replaced and replacedBy are separate BigDecimal columns, both write-only here.
     */
    public void setReplaced(BigDecimal replaced);

    public void setReplacedBy(BigDecimal replacedBy);

    public void setTemporary(boolean temporary);

    public Object clone();
}
