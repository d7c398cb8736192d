/*
 * Row holder for product-stop lists. It carries the product's SKU, description and pack size, a
 * stopped count, a fuel-product flag held as a String, and two separate keys. Its fields are
 * package-private, so classes in this package can set them without the setters.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

public class ProductStopDisplayer extends BaseDisplayer
{
    String productSku;
    String productDesc;
    String packSize;
    /**
     * A plain int, so it reads 0 until set.
     */
    int stoppedCount;
    /**
     * Kept as a String, so getIsFuelProduct returns null until it is set.
     */
    String isFuelProduct;
    PrimaryKey  primaryKey;


    public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}


	public PrimaryKey getProductStopId() {
		return productStopId;
	}


	public void setProductStopId(PrimaryKey productStopId) {
		this.productStopId = productStopId;
	}

	/**
	 * Set separately from primaryKey; nothing here keeps the two keys in step.
	 */
	PrimaryKey productStopId;

    public String getIsFuelProduct() {
    	return isFuelProduct;
    }


	public void setIsFuelProduct(String isFuelProduct) {
    	this.isFuelProduct = isFuelProduct;
    }


	public String getPackSize()
    {
        return packSize;
    }

    public void setPackSize(String packSize)
    {
        this.packSize = packSize;
    }

    public String getProductDesc()
    {
        return productDesc;
    }

    public void setProductDesc(String productDesc)
    {
        this.productDesc = productDesc;
    }

    public String getProductSku()
    {
        return productSku;
    }

    public void setProductSku(String productSku)
    {
        this.productSku = productSku;
    }

    public int getStoppedCount()
    {
        return stoppedCount;
    }

    public void setStoppedCount(int stoppedCount)
    {
        this.stoppedCount = stoppedCount;
    }
}
