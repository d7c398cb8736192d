/*
 * Declares one delivery header row as a persistence entity. It holds supplier code and name, the
 * delivery and goods received numbers, a Date and two totals. Both totals are int, so quantity and
 * gross value hold whole numbers only.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.Date;

public interface IProductDeliveryDTO extends IPersistenceEntity {

    public String getSupplierCode();
    public void setSupplierCode(String supplierCode);

    public  String getSupplierName();
    public  void setSupplierName(String supplierName);

    public String getNumber();
    public void setNumber(String number);

    public  String getGoodsReceivedNumber();
    public  void setGoodsReceivedNumber(String goodsReceivedNumber);

    public Date getDate();
    public void setDate(Date date);

    public int getTotalQuantity();
    public void setTotalQuantity(int getTotalQuantity) ;

    public int getTotalGrossValue();
    public void setTotalGrossValue(int totalGrossValue);
}
