/*
 * Adds sign and classification helpers to a transaction line: price and value come back negated
 * when the refund flag is true, and the line type code decides whether the line counts as sales.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.TransactionLineDTO;

import java.math.BigDecimal;

public class TransactionLine extends TransactionLineDTO implements ITransactionLine
{
    public BigDecimal getRefundAdjustedPrice()
    {
        BigDecimal refundAdjustedPrice;
        // A null price, or a refund flag that is null or false, leaves the price as stored, so a
        // missing price comes back null. Example: price 4.50 with refund true gives -4.50; with
        // refund null it gives 4.50.
        if (hasPrice() && isRefund())
        {
            refundAdjustedPrice = getPrice().negate();
        }
        else
        {
            refundAdjustedPrice = getPrice();
        }
        return refundAdjustedPrice;
    }

    private boolean isRefund()
    {
        Boolean refund = getRefund();
        // A null refund flag counts as not a refund instead of failing on unboxing.
        return refund != null && refund.booleanValue();
    }

    public BigDecimal getRefundAdjustedValue()
    {
        BigDecimal refundAdjustedValue;
        // The null guard tests getValue while the returned figure comes from
        // getValueNoLinkedItems; a refund line whose figure is 8.00 yields -8.00.
        if (hasValue() && isRefund())
        {
            refundAdjustedValue = getValueNoLinkedItems().negate();
        }
        else
        {
            refundAdjustedValue = getValueNoLinkedItems();
        }
        return refundAdjustedValue;
    }

    private boolean hasPrice()
    {
        return getPrice() != null;
    }

    private boolean hasValue()
    {
        return getValue() != null;
    }

    public boolean isSalesRelated()
    {
        boolean salesRelated;
        // Each code listed below gives false and any other type gives true; for example type 14 is
        // not sales related while type 1 is.
        switch (getType())
        {
            // line type codes that are not counted as sales
            case 14:
            case 15:
            case 16:
            case 24:
            case 26:
            case 37:
            case 41:
            case 42:
            case 43:
            case 46:
            case 47:
            case 48:
            case 49:
            case 51:
            case 59:
            case 73:
            case 74:
            case 85:
            case 88:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 98:
            case 99:
            case 102:
            case 103:
            case 104:
            case 105:
            case 120:
            case 121:
            case 123:
            case 125:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
            case 134:
                salesRelated = false;
                break;
            default:
                salesRelated = true;
        }

        return salesRelated;
    }
}
