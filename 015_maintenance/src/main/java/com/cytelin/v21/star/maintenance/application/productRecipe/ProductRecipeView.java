/*
 * Form bean for the recipe screen. It holds the recipe's product, its price and food cost, and the
 * recipe totals that the remote actions controller writes after each quantity change or delete.
 * The list of recipe lines that those controllers iterate comes from BaseFindView.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.math.BigDecimal;

public class ProductRecipeView extends BaseFindView {
	public static final int SEARCH_BUTTON = 101;
	private com.cytelin.v21.star.domain.product.IProduct product;
	/**
	 * Sum of the line totals that are not deleted, as set by the remote actions controller.
	 */
	private BigDecimal totalCost;
	/**
	 * Menu cost used as the divisor when the controller computes totalFoodCost.
	 */
	private BigDecimal totalMenuCost;
	/**
	 * Stored as a ratio with 4 decimal places (for example 0.3000), not as a percentage; the
	 * percentage form exists only in the formatted response attribute.
	 */
	private BigDecimal totalFoodCost;
	private BigDecimal price;
	private BigDecimal foodCost;
	/**
	 * Kept as a String; the controllers wrap such ids in a SimplePrimaryKey before comparing them.
	 */
	private String primaryKey;
	private boolean showDisplayOnly;



	/**
	 * @return Returns the showDisplayOnly.
	 */
	public boolean isShowDisplayOnly() {
		return showDisplayOnly;
	}
	
	/**
	 * @param showDisplayOnly The showDisplayOnly to set.
	 */
	public void setShowDisplayOnly(boolean showDisplayOnly) {
		this.showDisplayOnly = showDisplayOnly;
	}
	
	public com.cytelin.v21.star.domain.product.IProduct getProduct() {
		return product;
	}
	public void setProduct(com.cytelin.v21.star.domain.product.IProduct product) {
		this.product = product;
	}
	public BigDecimal getFoodCost() {
		return foodCost;
	}
	public void setFoodCost(BigDecimal foodCost) {
		this.foodCost = foodCost;
	}
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
    public BigDecimal getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}
	public BigDecimal getTotalFoodCost() {
		return totalFoodCost;
	}
	public void setTotalFoodCost(BigDecimal totalFoodCost) {
		this.totalFoodCost = totalFoodCost;
	}
	public BigDecimal getTotalMenuCost() {
		return totalMenuCost;
	}
	public void setTotalMenuCost(BigDecimal totalMenuCost) {
		this.totalMenuCost = totalMenuCost;
	}

}
