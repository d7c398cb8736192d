/*
 * Carries the cost report between CostInfoCtrl and the page. The controller fills store details,
 * sku, product name, unit of sale, parameter rows and product rows, and the page reads them
 * through the getters. Struts resets go through resetAttributes, which clears only the scalar
 * fields.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * View class for displaying cost information.
 */
public class CostInfoView extends BaseValidatorView {

    /**
     * sku and productName start as "" and reset to "", while storeCode and storeName start as null
     * and reset to null.
     */
    private String sku = "";
    private String productName = "";
	private String storeCode;
	private String storeName;
    private Collection parameters;
    private IUnitOfMeasure unitOfSale;
    private IProduct product;
    private Collection productInfo;

    /**
     * Set true by the controller only when the product lookup succeeds; resetAttributes sets it
     * back to false.
     */
    boolean productPresent;

    public CostInfoView() {
        super();
    }

    /**
     * Calls the parent reset first, then clears this view's own fields. The collections, product
     * and unit of sale are not cleared here.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        resetAttributes(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        sku = "";
        productName = "";
        storeCode = null;
        storeName = null;

        productPresent = false;
    }
    /**
     * Unlike reset, runs the checkbox hook before the parent fullReset, and clears the attributes
     * last.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        resetCheckBoxes(httpServletRequest);
        super.fullReset(actionMapping, httpServletRequest);
        resetAttributes(actionMapping, httpServletRequest);
	}
    /**
     * Empty hook; this view has no checkboxes to clear.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
    }

    /**
     * Returns a fixed label, not any field values.
     */
    public String toString() {
        String s = "StockInfoView";
        return s;
    }

    public String getProductName() {
        return productName;
    }

    public String getSku() {
        return sku;
    }

    public String getStoreCode() {
		return storeCode;
	}
    public String getStoreName() {
		return storeName;
	}
    public boolean isProductPresent() {
        return productPresent;
    }

    public IProduct getProduct() {
        return product;
    }

    public Collection getParameters() {
        return parameters;
    }
    public Collection getProductInfo() {
        return productInfo;
    }

    public IUnitOfMeasure getUnitOfSale() {
        return unitOfSale;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

    public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
    public void setProductPresent(boolean productPresent) {
        this.productPresent = productPresent;
    }

    public void setProduct(IProduct product) {
        this.product = product;
    }

    public void setParameters(Collection parameters) {
        this.parameters = parameters;
    }
    public void setProductInfo(Collection productInfo) {
        this.productInfo = productInfo;
    }
    public void setUnitOfSale(IUnitOfMeasure unitOfSale) {
        this.unitOfSale = unitOfSale;
    }

}
