/*
 * Shared contract for all discount rows: orguKey, dateKey and promKey plus amount and count, on
 * top of IPersistenceEntity. DiscountFactBaseDTO provides these methods to its subclasses.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IDiscountFactBaseDTO extends IPersistenceEntity {
    
    PrimaryKey getDateKey();
    void setDateKey(PrimaryKey dateKey);
    
    PrimaryKey getOrguKey();
    void setOrguKey(PrimaryKey orguKey);
    
    PrimaryKey getPromKey();
    void setPromKey(PrimaryKey promKey);
    
    BigDecimal getDiscountAmount();
    void setDiscountAmount(BigDecimal amount);
    
    BigDecimal getDiscountCount();
    void setDiscountCount(BigDecimal discountCount);
}
