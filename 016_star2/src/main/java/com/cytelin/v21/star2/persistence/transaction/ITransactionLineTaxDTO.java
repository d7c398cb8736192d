/*
 * Describes a tax entry on a transaction line: tax code and name, rate, taxable value, tax amount
 * and a voided flag, as plain get/set pairs on a persistence entity.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface ITransactionLineTaxDTO extends IPersistenceEntity
{
    BigDecimal getAmount();

    String getCode();

    String getName();

    BigDecimal getRate();

    BigDecimal getValueTaxable();

    Boolean getVoided();

    void setAmount(BigDecimal amount);

    void setCode(String code);

    void setName(String name);

    void setRate(BigDecimal rate);

    void setValueTaxable(BigDecimal valueTaxable);

    void setVoided(Boolean voided);
}
