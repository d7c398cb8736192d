/*
 * Persistence-side contract for a stock profile: an owning org unit key, a code and name, a start
 * and end date, a live flag, default stock levels (minimum, maximum, days cover, reorder level)
 * and the collection of per-product rows. StockProfileDAO writes the header fields, and
 * ProductStockProfileDAO walks getProducts to write each product row under the same profile.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * DTO representing a Stock Profile
 * 
 */
public interface IStockProfileDTO extends IPersistenceEntity {
	
    public PrimaryKey getOwningOrguId();

    public void setOwningOrguId(PrimaryKey owningOrgId);

    public String getCode();

    public void setCode(String code);

    public String getName();

    public void setName(String name);

    public DateOnly getStartDate();

    public void setStartDate(DateOnly startDate);

    public DateOnly getEndDate();

    public void setEndDate(DateOnly endDate);

    public boolean isLive();

    public void setLive(boolean isLive);

    public BigDecimal getDefaultMinimumStock();

    public void setDefaultMinimumStock(BigDecimal defaultMinimumStock);

    public BigDecimal getDefaultMaximumStock();

    public void setDefaultMaximumStock(BigDecimal defaultMaximumStock);

    public BigDecimal getDefaultDaysCover();

    public void setDefaultDaysCover(BigDecimal defaultDaysCover);

    public BigDecimal getDefaultReorderLevel();

    public void setDefaultReorderLevel(BigDecimal defaultReorderLevel);

    /**
     * ProductStockProfileDAO.save and delete cast every element to IPrivateProductStockProfileDTO,
     * so an element of any other type fails there with a ClassCastException.
     */
    public Collection /*IPrivateProductStockProfileDTO*/ getProducts();
}
