package com.cytelin.v21.star.maintenance.service.product;

import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

/**
 * The Class BarcodeWrapper. Holds the selling code, product metric and prices of a product.
 * 
 */
public class BarcodeWrapper {

	/** The selling code. */
	private DeprecatedSellingCodeDTO sellingCode;

	/** The product metric. */
	private DeprecatedProductMetricDTO productMetric;

	/** The full retail price. */
	private PriceDTO fullRetailPrice;

	/** The split retail price. */
	private PriceDTO splitRetailPrice;

	/** The halo price. */
	private PriceDTO haloPrice;

	/** The lalo price. */
	private PriceDTO laloPrice;

	/**
	 * Instantiates a new barcode wrapper.
	 * 
	 * @param sellingCode
	 *            the selling code
	 * @param productMetric
	 *            the product metric
	 * @param fullRetailPrice
	 *            the full retail price
	 * @param splitRetailPrice
	 *            the split retail price
	 * @param haloPrice
	 *            the halo price
	 * @param laloPrice
	 *            the lalo price
	 */
	public BarcodeWrapper(DeprecatedSellingCodeDTO sellingCode, DeprecatedProductMetricDTO productMetric,
			PriceDTO fullRetailPrice, PriceDTO splitRetailPrice, PriceDTO haloPrice, PriceDTO laloPrice) {
		super();
		// Arguments are stored as given, with no null checks or copies. Any of them may be null,
		// and the DTOs stay shared with the caller.
		this.sellingCode = sellingCode;
		this.productMetric = productMetric;
		this.fullRetailPrice = fullRetailPrice;
		this.splitRetailPrice = splitRetailPrice;
		this.haloPrice = haloPrice;
		this.laloPrice = laloPrice;
	}

	/**
	 * Gets the selling code.
	 * 
	 * @return the selling code
	 */
	public DeprecatedSellingCodeDTO getSellingCode() {
		// There are no setters, so each getter returns the same reference that was passed to the
		// constructor.
		return sellingCode;
	}

	/**
	 * Gets the product metric.
	 * 
	 * @return the product metric
	 */
	public DeprecatedProductMetricDTO getProductMetric() {
		return productMetric;
	}

	/**
	 * Gets the full retail price.
	 * 
	 * @return the full retail price
	 */
	public PriceDTO getFullRetailPrice() {
		// The four prices are held separately, and any of them may be null if the caller passed
		// null.
		return fullRetailPrice;
	}

	/**
	 * Gets the split retail price.
	 * 
	 * @return the split retail price
	 */
	public PriceDTO getSplitRetailPrice() {
		return splitRetailPrice;
	}

	/**
	 * Gets the halo price.
	 * 
	 * @return the halo price
	 */
	public PriceDTO getHaloPrice() {
		return haloPrice;
	}

	/**
	 * Gets the lalo price.
	 * 
	 * @return the lalo price
	 */
	public PriceDTO getLaloPrice() {
		return laloPrice;
	}

}
