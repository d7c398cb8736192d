/*
 * Declares a persistence entity that exposes a tax rate as a BigDecimal through a getter and
 * setter.
 */
package com.cytelin.v21.star.persistence.taxlegvariance;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface INewTaxLegVarianceDTO extends IPersistenceEntity {
  BigDecimal getTaxRate();

  void setTaxRate(BigDecimal taxRate);
}
