package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

/**
 * Provide lists of Reason codes for dropdowns
 */
public interface IDropdownReasonCodeService
{
  /**
   * Provides list of reason codes filtered by Reason Type
   *
   * @param code OrguCode
   * @param type Reason Type Id
   * @return List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValuesByType(String code, String type);

  /**
   * Provides list of reason codes
   *
   * @param code OrguCode
   * @return List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValuesAllTypes(String code);

}
