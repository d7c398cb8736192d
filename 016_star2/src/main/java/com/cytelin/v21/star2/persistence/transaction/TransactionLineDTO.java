/*
 * Holds one transaction line's fields behind the ITransactionLinePI accessors. Setters store their
 * arguments unchanged and getters return them, null included. getValueNoLinkedItems is the only
 * computed member: it multiplies price by quantity and falls back to zero when either is missing.
 * It is not part of ITransactionLineDTO, so a caller needs the concrete class to reach it.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.domain.transaction.TransactionLineDiscount;
import com.cytelin.v21.star2.domain.transaction.TransactionLineTax;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;
import java.util.List;

public class TransactionLineDTO extends PersistenceEntity implements ITransactionLinePI
{

    private String description;
    private BigDecimal price;
    private BigDecimal quantity;
    private String reasonCode;
    private String reasonType;
    private String sku;
    private List<TransactionLineTax> taxLines;
    private List<TransactionLineDiscount> discountLines;
    private BigDecimal value;
    private BigDecimal valueNoTax;
    private Boolean refund;
    private Integer type;
    private Boolean voided;

    public TransactionLineDTO()
    {
    }

    public String getDescription()
    {
        return description;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public BigDecimal getQuantity()
    {
        return quantity;
    }

    public String getReasonCode()
    {
        return reasonCode;
    }

    public String getReasonType()
    {
        return reasonType;
    }

    public String getSku()
    {
        return sku;
    }

    public String getTableName() {
        return "TXN_HEADER";
    }

    public List<TransactionLineTax> getTaxLines()
    {
        return taxLines;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public BigDecimal getValueNoTax()
    {
        return valueNoTax;
    }

    /**
     * Returns null when unset, unlike TransactionDTO.getVoided, which maps null to false; a caller
     * that unboxes this to boolean must check for null first.
     */
    public Boolean getVoided()
    {
        return voided;
    }


    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    public void setQuantity(BigDecimal quantity)
    {
        this.quantity = quantity;
    }

    public void setReasonCode(String reasonCode)
    {
        this.reasonCode = reasonCode;
    }

    public void setReasonType(String reasonType)
    {
        this.reasonType = reasonType;
    }

    public void setSku(String sku)
    {
        this.sku = sku;
    }

    public void setTaxLines(List<TransactionLineTax> lines)
    {
        this.taxLines = lines;
    }

    /**
     * Stores the argument as the line value that getValue returns; no rounding or scale change is
     * applied.
     */
    public void setValue(BigDecimal totalGross)
    {
        this.value = totalGross;
    }

    public void setValueNoTax(BigDecimal totalNet)
    {
        this.valueNoTax = totalNet;
    }

    public List<TransactionLineDiscount> getDiscountLines() {
        return discountLines;
    }

    public void setDiscountLines(List<TransactionLineDiscount> discountLines) {
        this.discountLines = discountLines;
    }

    public Boolean getRefund()
    {
        return refund;
    }

    public void setRefund(Boolean refund)
    {
        this.refund = refund;
    }

    public Integer getType()
    {
        return type;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public void setVoided(Boolean voided)
    {
        this.voided = voided;
    }

    /**
     * Computes price times quantity and ignores whatever getValue holds. BigDecimal.multiply adds
     * the scales of its operands: a price of 2.50 and a quantity of 3 give 7.50, while a quantity
     * of 1.5 gives 3.750.
     */
    public BigDecimal getValueNoLinkedItems()
    {
        if(price != null && quantity != null)
        {
            return price.multiply(quantity);
        }
        else
        {
            // If either operand is null, the result is zero with scale 0 rather than a
            // NullPointerException. A zero price or quantity also gives zero, so a caller cannot
            // tell the two cases apart from the result.
            return new BigDecimal(0);
        }
    }


}
