package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

/**
 * Provide lists of PaymentTypes for dropdowns
 */
public interface IDropdownPaymentTypeService
{
  /**
   * Provides list of PaymentTypes
   *
   * @param code OrguCode
   * @return List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValues(String code);
}
