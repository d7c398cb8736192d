package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.domain.product.ProductMetric;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.reports.IProductDeliveryLineDTO;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Base implementation class for ProductDeliveryLine.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ProductDeliveryLineBase extends BasePersistenceEntity implements IProductDeliveryLineDTO {

	// Plain holders with no validation. Nulls and any values are stored exactly as set.
	private String orderCode;
	private String productCode;
	private String description;
	private ProductMetric productSize;
	private String orderNumberPrefix;
	private String orderNumber;
	// Case sizes are strings, while case costs are BigDecimal and quantities are int.
	private String orderCaseSize;
	private BigDecimal orderCaseCost;
	// The quantities are primitive ints, so an unset quantity reads as 0 and cannot be told apart
	// from a real zero.
	private int orderQuantity;
	private String deliveryCaseSize;
	private BigDecimal deliveryCaseCost;
	private int deliveryQuantity;

	/**
	 * This entity does not track changes, so the map is always empty.
	 *
	 * @return an empty map.
	 */
	public HashMap getChangeXMLColumns() {
		// A new map is built on each call, so changes a caller makes to it never reach this
		// entity.
		return new HashMap();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTableName() {
		// The table name does not follow the class name. This line maps to DELIVERY_NOTE.
		return "DELIVERY_NOTE";
	}

	/**
	 * @return orderCode
	 */
	public String getOrderCode() {
		return orderCode;
	}

	/**
	 * @param orderCode the orderCode to set
	 */
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	 * @return productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return productSize
	 */
	public ProductMetric getProductSize() {
		return productSize;
	}

	/**
	 * @param productSize the productSize to set
	 */
	public void setProductSize(ProductMetric productSize) {
		this.productSize = productSize;
	}

	/**
	 * @return orderNumberPrefix
	 */
	public String getOrderNumberPrefix() {
		return orderNumberPrefix;
	}

	/**
	 * @param orderNumberPrefix the orderNumberPrefix to set
	 */
	public void setOrderNumberPrefix(String orderNumberPrefix) {
		this.orderNumberPrefix = orderNumberPrefix;
	}

	/**
	 * @return orderNumber
	 */
	public String getOrderNumber() {
		return orderNumber;
	}

	/**
	 * @param orderNumber the orderNumber to set
	 */
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * @return orderCaseSize
	 */
	public String getOrderCaseSize() {
		return orderCaseSize;
	}

	/**
	 * @param orderCaseSize the orderCaseSize to set
	 */
	public void setOrderCaseSize(String orderCaseSize) {
		this.orderCaseSize = orderCaseSize;
	}

	/**
	 * @return orderCaseCost
	 */
	public BigDecimal getOrderCaseCost() {
		return orderCaseCost;
	}

	/**
	 * @param orderCaseCost the orderCaseCost to set
	 */
	public void setOrderCaseCost(BigDecimal orderCaseCost) {
		this.orderCaseCost = orderCaseCost;
	}

	/**
	 * @return orderQuantity
	 */
	public int getOrderQuantity() {
		return orderQuantity;
	}

	/**
	 * @param orderQuantity the orderQuantity to set
	 */
	public void setOrderQuantity(int orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	/**
	 * @return deliveryCaseSize
	 */
	public String getDeliveryCaseSize() {
		return deliveryCaseSize;
	}

	/**
	 * @param deliveryCaseSize the deliveryCaseSize to set
	 */
	public void setDeliveryCaseSize(String deliveryCaseSize) {
		this.deliveryCaseSize = deliveryCaseSize;
	}

	/**
	 * @return deliveryCaseCost
	 */
	public BigDecimal getDeliveryCaseCost() {
		return deliveryCaseCost;
	}

	/**
	 * @param deliveryCaseCost the deliveryCaseCost to set
	 */
	public void setDeliveryCaseCost(BigDecimal deliveryCaseCost) {
		this.deliveryCaseCost = deliveryCaseCost;
	}

	/**
	 * @return deliveryQuantity
	 */
	public int getDeliveryQuantity() {
		return deliveryQuantity;
	}

	/**
	 * @param deliveryQuantity the deliveryQuantity to set
	 */
	public void setDeliveryQuantity(int deliveryQuantity) {
		this.deliveryQuantity = deliveryQuantity;
	}
}
