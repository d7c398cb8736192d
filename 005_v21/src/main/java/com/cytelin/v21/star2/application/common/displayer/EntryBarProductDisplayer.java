package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;

import java.util.Collection;

/**
 * Entry Bar Product Displayer class
 * 
 *
 */
public class EntryBarProductDisplayer extends BaseDisplayer {

	private IProduct product;
	private boolean showSupplierCode;
	
	private String dept;
	/**
	 * Default Constructor
	 * @param product
	 * @param showSupplierCode
	 */
	public EntryBarProductDisplayer(IProduct product, boolean showSupplierCode) {
		this.product = product;
		this.showSupplierCode = showSupplierCode;
	}

	/**
	 * Gets the product
	 * @return The product
	 */
	public IProduct getProduct() {
		return product;
	}

	/**
	 * Sets the product 
	 * @param product The product to set
	 */
	public void setProduct(IProduct product) {
		this.product = product;
	}


	/**
	 * @see BaseDisplayer#getCode() 
     *
	 */
	public String getCode() {
		if (this.showSupplierCode) {
			if (product.getUnitsOfPurchase().size() > 0) {
				Collection <IUnitOfPurchase> collection = product.getUnitsOfPurchase();
				IUnitOfPurchase uop = collection.iterator().next();
				return uop.getCode();
			} else {
				return "";
			}
		} else {
			return product.getCode();
		}
		
	}


	/**
	 * @see BaseDisplayer#getName() 
	 *
	 */
    public String getName() {
        return product.getName();
    }
    
    /**
     * @see BaseDisplayer#getRowId() 
     *
     */
    @Override
    public String getRowId() {
        return product.getId();
    }
    
    
    /**
     * Sets the department code
     * @param dept
     */
    public void setDept(String dept) {
    	this.dept = dept;
    }
    
    /**
     * Gets the department code
     * @return
     */
    public String getDept() {
    	return this.dept;
    }
    
    /**
     * Gets the product's description
     * @return The description
     */
    public String getDescription() {
    	return product.getDescription();
    }
    
}
