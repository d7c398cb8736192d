package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

/**
 * Value Object for a ProductGroup or ProductSubGroup for Displaying on the Selected Product page.
 * 
 * 
 */
public class ProductGroupDisplayer extends BaseDisplayer
{
  private DeprecatedProductGroupDTO productGroupDTO;
  
  /**
   * The DTO is held as passed; the constructor accepts null.
   */
  public ProductGroupDisplayer(DeprecatedProductGroupDTO dto)
  {
    this.productGroupDTO = dto;
  }

  /**
   * @return Returns the productGroupDTO.
   */
  public DeprecatedProductGroupDTO getProductGroupDTO()
  {
    return productGroupDTO;
  }

  /**
   * @param productGroupDTO
   *          The productGroupDTO to set.
   */
  public void setProductGroupDTO(DeprecatedProductGroupDTO productGroupDTO)
  {
    this.productGroupDTO = productGroupDTO;
  }
}
