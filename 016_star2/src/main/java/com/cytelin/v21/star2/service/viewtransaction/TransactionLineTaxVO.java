package com.cytelin.v21.star2.service.viewtransaction;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A tax of a viewed transaction. The header accumulates the taxes of its lines per tax code, and
 * lists them in code order.
 */
public class TransactionLineTaxVO implements Serializable, Comparable<TransactionLineTaxVO> {

    private String code;
    private String name;
    private BigDecimal rate;
    private BigDecimal valueTaxable;
    private BigDecimal amount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.name = description;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getValueTaxable() {
        return valueTaxable;
    }

    public void setTaxableValue(BigDecimal taxableValue) {
        this.valueTaxable = taxableValue;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setTaxValue(BigDecimal taxValue) {
        this.amount = taxValue;
    }

    /**
     * Adds the taxable value and tax amount of another tax of the same code to this one.
     */
    public void add(TransactionLineTaxVO tax) {
        valueTaxable = sum(valueTaxable, tax.getValueTaxable());
        amount = sum(amount, tax.getAmount());
    }

    private static BigDecimal sum(BigDecimal a, BigDecimal b) {
        if (a == null)
            return b;
        return b == null ? a : a.add(b);
    }

    public int compareTo(TransactionLineTaxVO other) {
        return code.compareTo(other.getCode());
    }
}
