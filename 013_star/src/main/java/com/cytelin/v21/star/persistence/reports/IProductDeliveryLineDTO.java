/*
 * Declares one delivery line as a persistence entity, setting the ordered values beside the
 * delivered values for a product. Order and delivery each have a case size as a String, a case
 * cost as BigDecimal and a quantity as an int, so the two sides can be compared field by field.
 * Product size is a ProductMetric rather than a plain value. The order number is split into a
 * prefix and a number.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.domain.product.ProductMetric;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IProductDeliveryLineDTO extends IPersistenceEntity {

    public String getOrderCode();
    public void setOrderCode(String valc_id);

    public String getProductCode();
    public void setProductCode(String productCode);

    public  String getDescription();
    public  void setDescription(String description);

    public ProductMetric getProductSize();
    public void setProductSize(ProductMetric productSize);

    public String getOrderNumberPrefix();
    public void setOrderNumberPrefix(String prefix);

    public String getOrderNumber();
    public void setOrderNumber(String number);

    public String getOrderCaseSize();
    public void setOrderCaseSize(String size);

    public BigDecimal getOrderCaseCost();
    public void setOrderCaseCost(BigDecimal orderCaseCost);

    public int getOrderQuantity();
    public void setOrderQuantity(int orderQuantity);

    public String getDeliveryCaseSize();
    public void setDeliveryCaseSize(String size);

    public BigDecimal getDeliveryCaseCost();
    public void setDeliveryCaseCost(BigDecimal deliveryCaseCost);

    public int getDeliveryQuantity();
    public void setDeliveryQuantity(int deliveryQuantity);
}
