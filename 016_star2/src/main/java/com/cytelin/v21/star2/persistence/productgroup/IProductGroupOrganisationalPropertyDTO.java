/*
 * Getter and setter contract for the notional margin and stock count tolerance held on a product
 * group's organisational property record.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IProductGroupOrganisationalPropertyDTO extends IPersistenceEntity
{
	public abstract BigDecimal getNotionalMargin();

	public abstract void setNotionalMargin(BigDecimal newNotionalMargin);

	public abstract BigDecimal getStockCountTolerance();

	public abstract void setStockCountTolerance(BigDecimal newStockCountTolerance);

}
