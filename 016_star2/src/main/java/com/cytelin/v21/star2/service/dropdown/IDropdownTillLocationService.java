package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

/**
 * Provide lists of Till Locations for dropdowns
 */
public interface IDropdownTillLocationService
{
  /**
   * Provides Till Location data values
   *
   * @param code OrguCode
   * @return List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValues(String code);
}
