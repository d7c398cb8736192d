/*
 * Holds the key and measure fields shared by every discount fact row: orguKey, dateKey and
 * promKey, plus the discount amount and count. DiscountFactDTO, AggDiscountFact01DTO and
 * AggDiscountFact02DTO extend it, and each supplies its own getTableName.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public abstract class DiscountFactBaseDTO extends PersistenceEntity {
    
    private static final long serialVersionUID = 12109473378077765L;
    
    private PrimaryKey orguKey;
    private PrimaryKey dateKey;
    private PrimaryKey promKey; 
    /**
     * The two measures default to zero while the three keys default to null. A new object
     * therefore has numbers ready but no dimension until the caller sets one.
     */
    private BigDecimal discountAmount = BigDecimal.ZERO;
    private BigDecimal discountCount = BigDecimal.ZERO;

    public PrimaryKey getOrguKey() {
        return orguKey;
    }

    public void setOrguKey(PrimaryKey orguKey) {
        this.orguKey = orguKey;
    }

    public PrimaryKey getDateKey() {
        return dateKey;
    }

    public void setDateKey(PrimaryKey dateKey) {
        this.dateKey = dateKey;
    }


    public BigDecimal getDiscountCount() {
        return discountCount;
    }

    public void setDiscountCount(BigDecimal discountCount) {
        this.discountCount = discountCount;
    }



    public PrimaryKey getPromKey() {
        return promKey;
    }

    public void setPromKey(PrimaryKey promKey) {
        this.promKey = promKey;
    }


    public BigDecimal getDiscountAmount() 
    {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) 
    {
        this.discountAmount = discountAmount;
    }

    
}
