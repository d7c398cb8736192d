package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;

/**
 * The DTO that represents the current statistics database table.
 */
public interface ICurrentStatisticsDTO {
	/**
	 * Together with getProdKey this key identifies one statistics row per org unit and product.
	 */
	public PrimaryKey getOrguKey();
	public PrimaryKey getProdKey();
	/** The date when this product was first sold. */
	public Date getDateFirstSold();
	/** The date when this product was last sold. */
	public Date getDateLastSold();
	/** The date when this product was last receipted into stock. */
	public Date getDateLastGrn();
	/** The date when this product was last checked when stock counting took place. */
	public Date getDateLastStockCount();
	/** The date when this product was last checked against pricing schedules. */
	public Date getDateLastPriceCheck();
	/** The date when the next delivery of this product is expected when it is on order. */
	public Date getDateNextDelivery();
}
