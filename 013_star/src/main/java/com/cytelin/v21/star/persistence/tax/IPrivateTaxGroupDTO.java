/*
 * Adds a prouId key to a tax group; TaxGroupDbDAO sets it before linking or unlinking.
 */
package com.cytelin.v21.star.persistence.tax;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public interface IPrivateTaxGroupDTO extends ITaxGroupDTO {

  PrimaryKey getProuId();

  
  void setProuId(PrimaryKey prouId);

}
