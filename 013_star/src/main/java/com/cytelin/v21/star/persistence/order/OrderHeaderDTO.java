/*
 * Holds one order header row as pairs of fields, each current value beside an old copy, with
 * change tracking on the current side. Setters of current values report the change through
 * setModified before assigning, while the old setters assign without it. Equality and hashing use
 * only the four current values, and toString prints each current value next to its old one.
 */
package com.cytelin.v21.star.persistence.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

/**
 * Order Header Data Transfer Object.
 */
public class OrderHeaderDTO extends PersistenceEntityImpl
{
    protected SimplePrimaryKey primaryKey;
    /**
     * Old values are written only by their own setters, and nothing in this class copies current
     * values into them.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected BigInteger orderNumber;
    protected BigInteger old_orderNumber;
    protected Date orderTime;
    protected Date old_orderTime;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * The constructor is package-private, so instances are made from within this package, and it
     * does no work of its own.
     */
    OrderHeaderDTO()
            throws BOException
    {
    }


    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey arg)
    {
        // setModified receives the value still held before the field is overwritten, so it must
        // stay ahead of the assignment.
        setModified(primaryKey, arg);
        // Any PrimaryKey other than a SimplePrimaryKey fails this cast with a ClassCastException,
        // while null passes through.
        this.primaryKey = (SimplePrimaryKey)arg;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey arg)
    {
        this.old_primaryKey = (SimplePrimaryKey)arg;
    }

    public BigInteger getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(BigInteger arg)
    {
        setModified(orderNumber, arg);
        this.orderNumber = arg;
    }

    public BigInteger getOldOrderNumber()
    {
        return old_orderNumber;
    }

    public void setOldOrderNumber(BigInteger arg)
    {
        this.old_orderNumber = arg;
    }

    public Date getOrderTime()
    {
        return orderTime;
    }

    public void setOrderTime(Date arg)
    {
        setModified(orderTime, arg);
        this.orderTime = arg;
    }

    public Date getOldOrderTime()
    {
        return old_orderTime;
    }

    public void setOldOrderTime(Date arg)
    {
        this.old_orderTime = arg;
    }

    public BigDecimal getLCount()
    {
        return lCount;
    }

    public void setLCount(BigDecimal arg)
    {
        setModified(lCount, arg);
        this.lCount = arg;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal arg)
    {
        this.old_lCount = arg;
    }


    public String toString()
    {
        StringBuffer s = new StringBuffer("OrderHeaderDTO");
        // Each field prints as name=current (old), for example orderNumber=5 (3).
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orderNumber=").append(getOrderNumber()).append(" (").append(getOldOrderNumber()).append(")");
        s.append(" orderTime=").append(getOrderTime()).append(" (").append(getOldOrderTime()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    public int hashCode()
    {
        int result;
        result = 1;
        // With every field null the result goes 1, 29, 841, 24389, then 707281, and old values and
        // DTO state are not mixed in.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (orderNumber != null ? orderNumber.hashCode() : 0);
        result = 29 * result + (orderTime != null ? orderTime.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Because of instanceof, a subclass instance can equal a plain OrderHeaderDTO that holds
        // the same four values.
        if (!(o instanceof OrderHeaderDTO)) return false;

        final OrderHeaderDTO orderHeaderDTO = (OrderHeaderDTO)o;

        // Two nulls count as equal, but a null against a value does not.
        if (primaryKey != null ? !primaryKey.equals(orderHeaderDTO.primaryKey) : orderHeaderDTO.primaryKey != null) return false;
        if (orderNumber != null ? !orderNumber.equals(orderHeaderDTO.orderNumber) : orderHeaderDTO.orderNumber != null) return false;
        if (orderTime != null ? !orderTime.equals(orderHeaderDTO.orderTime) : orderHeaderDTO.orderTime != null) return false;
        if (lCount != null ? !lCount.equals(orderHeaderDTO.lCount) : orderHeaderDTO.lCount != null) return false;

        return true;
    }
}
