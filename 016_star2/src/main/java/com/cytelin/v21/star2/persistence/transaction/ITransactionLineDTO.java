/*
 * Describes one transaction line: SKU, description, price, quantity, a value and a value without
 * tax, reason code and type, a type number, refund and voided flags, and lists of tax and discount
 * lines. Only get/set pairs are declared, so a computed value such as
 * TransactionLineDTO.getValueNoLinkedItems cannot be reached through this type. The flags and the
 * type use wrapper classes, so null is a possible value, separate from false or zero.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.domain.transaction.TransactionLineDiscount;
import com.cytelin.v21.star2.domain.transaction.TransactionLineTax;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.List;

public interface ITransactionLineDTO extends IPersistenceEntity
{
    String getDescription();

    BigDecimal getPrice();

    BigDecimal getQuantity();

    String getReasonCode();

    String getReasonType();

    String getSku();

    List<TransactionLineTax> getTaxLines();

    BigDecimal getValue();

    BigDecimal getValueNoTax();

    void setDescription(String description);

    void setPrice(BigDecimal price);

    void setQuantity(BigDecimal quantity);

    void setReasonCode(String reasonCode);

    void setReasonType(String reasonType);

    void setSku(String sku);

    void setTaxLines(List<TransactionLineTax> taxLines);

    void setValue(BigDecimal value);

    void setValueNoTax(BigDecimal valueNoTax);

    List<TransactionLineDiscount> getDiscountLines();

    void setDiscountLines(List<TransactionLineDiscount> discountLines);

    Boolean getRefund();

    void setRefund(Boolean refund);

    Integer getType();

    void setType(Integer type);

    Boolean getVoided();

    void setVoided(Boolean voided);
}
