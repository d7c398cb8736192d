/*
 * Holds one selling code, at most one product metric, and caller-supplied lists of unit-of-measure
 * and status records so a barcode screen can read display strings from them. Values arrive through
 * the constructor or the setters. getUnomCode searches the supplied unit list in memory, while
 * getStatus and getPackSize call remote services on each invocation. Code strings are trimmed
 * before they are returned.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/*
 * Functions _displaying_ data for a BarcodeView.
 */
public class BarcodeDisplayer extends BaseDisplayer {
  private DeprecatedSellingCodeDTO sellingCodeDTO;

  private DeprecatedProductMetricDTO productMetricDTO; //Only one.

  /**
   * The constructor replaces this empty list with its argument, so a null argument makes
   * getUnomCode throw; elements must be DeprecatedUnitOfMeasureDTO or the cast in getUnomCode
   * fails.
   */
  private Collection allUnitsOfMeasure = new ArrayList();

  private Collection allStatuses = new ArrayList();

  public BarcodeDisplayer(DeprecatedSellingCodeDTO sellingCodeDTO, DeprecatedProductMetricDTO productMetricDTO,
                          Collection unoms, Collection statuses) {
    this.sellingCodeDTO = sellingCodeDTO;
    this.productMetricDTO = productMetricDTO;
    this.allUnitsOfMeasure = unoms;
    this.allStatuses = statuses;

  }

  /**
   * Linear scan comparing each unit's primary key to pk with equals; returns the trimmed code of
   * the first match, or null when nothing matches or the list is empty.
   */
  public String getUnomCode(PrimaryKey pk) {
    Iterator i = allUnitsOfMeasure.iterator();

    while (i.hasNext()) {
      DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) i.next();
      if (unitOfMeasureDTO.getPrimaryKey().equals(pk))
        return unitOfMeasureDTO.getCode().trim();
    }
    return null;
  }

  /**
   * Turns the int into a string key, for example 7 becomes "7", and looks it up through the
   * validation code service; returns the trimmed description, or null when no code is found.
   */
  public String getStatus(int status) throws BOException, RemoteException {
    PrimaryKey pk = new SimplePrimaryKey(String.valueOf(status));
    Iterator i = allStatuses.iterator();
    IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(pk);
    if (validationCodeDTO != null) {
      return validationCodeDTO.getDescription().trim();
    } else
      return null;
  }

  /**
   * Trimmed so stored padding does not reach the screen; throws if the selling code or its code is
   * null.
   */
  public String getCode() {
    return sellingCodeDTO.getCode().trim();
  }

  public String getDescription() {
    return sellingCodeDTO.getDescription();
  }

  public DeprecatedSellingCodeDTO getSellingCodeDTO() {
    return sellingCodeDTO;
  }

  public void setSellingCodeDTO(DeprecatedSellingCodeDTO sellingCodeDTO) {
    this.sellingCodeDTO = sellingCodeDTO;
  }

  public DeprecatedProductMetricDTO getProductMetricDTO() {
    return productMetricDTO;
  }

  public void setProductMetricDTO(DeprecatedProductMetricDTO productMetricDTO) {
    this.productMetricDTO = productMetricDTO;
  }

  public Collection getAllUnitsOfMeasure() {
    return allUnitsOfMeasure;
  }

  public void setAllUnitsOfMeasure(Collection allUnitsOfMeasure) {
    this.allUnitsOfMeasure = allUnitsOfMeasure;
  }

  /**
   * Pack size formatting is done by the product metric service; without a metric the result is
   * null.
   */
  public String getPackSize() throws BOException, RemoteException {
    if (productMetricDTO != null)
      return ProductMetricServiceHome.create().getPackSize(productMetricDTO);
    else
      return null;
  }


}
