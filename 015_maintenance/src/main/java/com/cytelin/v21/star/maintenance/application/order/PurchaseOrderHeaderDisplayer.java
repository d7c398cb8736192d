package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Value Object to display PO header data on the Order Selection screen.
 * 
 * 
 */
public class PurchaseOrderHeaderDisplayer extends BaseDisplayer
{
  /**
   * Header values for one purchase order row. Every field stays null, 0 or its default until a
   * setter runs.
   */
  private String supplier;

  private String supplierDescription;
  
  /**
   * The day strings are kept separately from deliveryDate and transmissionDate. Nothing here keeps
   * the two in step.
   */
  private String transmissionDay;

  private String deliveryDay;

  private String orderNumber;

  private String actualNumber;

  private String status;
  
  /**
   * The prefix is held apart from orderNumber; this class never joins the two.
   */
  private String orderNumberPrefix;

  /**
   * The setters store the Date objects themselves, so a caller that later changes a Date also
   * changes this displayer.
   */
  private Date deliveryDate;

  private Date transmissionDate;

  /**
   * These counts default to 0. A header that was never filled in therefore cannot be told apart
   * from one with no cases or lines.
   */
  private int caseQuantity;
  
  private int noOfLines;
  
  /**
   * grossValue and netValue stay null until set. Callers must handle null before doing arithmetic
   * or formatting.
   */
  private BigDecimal grossValue; 
  
  private BigDecimal netValue; 

  private PrimaryKey primaryKey;

  /**
   * print defaults to false and enabled to true. Both fields have package access, so classes in
   * this package can change them without the setters.
   */
  boolean print = false;
  
  boolean enabled = true;
  
  
  /**
   * @return Returns the enabled flag.
   */
  public boolean isEnabled()
  {
    return enabled;
  }

  /**
   * @param enabled The enabled flag to set.
   */
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  /**
   * @return Returns the print flag.
   */
  public boolean isPrint()
  {
    return print;
  }

  /**
   * @param print The print flag to set.
   */
  public void setPrint(boolean print)
  {
    this.print = print;
  }
  
  /**
   * @return Returns the noOfLines.
   */
  public int getNoOfLines()
  {
    return noOfLines;
  }

  /**
   * @param noOfLines The noOfLines to set.
   */
  public void setNoOfLines(int noOfLines)
  {
    this.noOfLines = noOfLines;
  }
  
  /**
   * @return Returns the netValue.
   */
  public BigDecimal getNetValue()
  {
    return netValue;
  }

  /**
   * @param netValue The netValue to set.
   */
  public void setNetValue(BigDecimal netValue)
  {
    this.netValue = netValue;
  }

  /**
   * @return Returns the primaryKey.
   */
  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * @param primaryKey
   *          The primaryKey to set.
   */
  public void setPrimaryKey(PrimaryKey primaryKey)
  {
    this.primaryKey = primaryKey;
  }

  /**
   * @return Returns the status.
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * @param status
   *          The status to set.
   */
  public void setStatus(String status)
  {
    this.status = status;
  }

  /**
   * @return Returns the actualNumber.
   */
  public String getActualNumber()
  {
    return actualNumber;
  }

  /**
   * @param actualNumber
   *          The actualNumber to set.
   */
  public void setActualNumber(String actualNumber)
  {
    this.actualNumber = actualNumber;
  }

  /**
   * @return Returns the supplier.
   */
  public String getSupplier()
  {
    return supplier;
  }

  /**
   * @param supplier
   *          The supplier to set.
   */
  public void setSupplier(String supplier)
  {
    this.supplier = supplier;
  }

  /**
   * @return Returns the supplierDescription.
   */
  public String getSupplierDescription()
  {
    return supplierDescription;
  }

  /**
   * @param supplierDescription
   *          The supplierDescription to set.
   */
  public void setSupplierDescription(String supplierDescription)
  {
    this.supplierDescription = supplierDescription;
  }

  /**
   * @return Returns the transmissionDay.
   */
  public String getTransmissionDay()
  {
    return transmissionDay;
  }

  /**
   * @param transmissionDay
   *          The transmissionDay to set.
   */
  public void setTransmissionDay(String transmissionDay)
  {
    this.transmissionDay = transmissionDay;
  }

  /**
   * @return Returns the deliveryDay.
   */
  public String getDeliveryDay()
  {
    return deliveryDay;
  }

  /**
   * @param deliveryDay
   *          The deliveryDay to set.
   */
  public void setDeliveryDay(String deliveryDay)
  {
    this.deliveryDay = deliveryDay;
  }

  /**
   * @return Returns the orderNumber.
   */
  public String getOrderNumber()
  {
    return orderNumber;
  }

  /**
   * @param orderNumber
   *          The orderNumber to set.
   */
  public void setOrderNumber(String orderNumber)
  {
    this.orderNumber = orderNumber;
  }

  /**
   * @return Returns the transmissionDate.
   */
  public Date getTransmissionDate()
  {
    return transmissionDate;
  }

  /**
   * @param transmissionDate
   *          The transmissionDate to set.
   */
  public void setTransmissionDate(Date transmissionDate)
  {
    this.transmissionDate = transmissionDate;
  }

  /**
   * @return Returns the deliveryDate.
   */
  public Date getDeliveryDate()
  {
    return deliveryDate;
  }

  /**
   * @param deliveryDate
   *          The deliveryDate to set.
   */
  public void setDeliveryDate(Date deliveryDate)
  {
    this.deliveryDate = deliveryDate;
  }

  /**
   * @return Returns the caseQuantity.
   */
  public int getCaseQuantity()
  {
    return caseQuantity;
  }

  /**
   * @param caseQuantity
   *          The caseQuantity to set.
   */
  public void setCaseQuantity(int caseQuantity)
  {
    this.caseQuantity = caseQuantity;
  }

  /**
   * @return Returns the grossValue.
   */
  public BigDecimal getGrossValue()
  {
    return grossValue;
  }

  /**
   * @param grossValue The grossValue to set.
   */
  public void setGrossValue(BigDecimal grossValue)
  {
    this.grossValue = grossValue;
  }

  /**
   * @return Returns the orderNumberPrefix.
   */
  public String getOrderNumberPrefix()
  {
    return orderNumberPrefix;
  }

  /**
   * @param orderNumberPrefix The orderNumberPrefix to set.
   */
  public void setOrderNumberPrefix(String orderNumberPrefix)
  {
    this.orderNumberPrefix = orderNumberPrefix;
  }
  

}
