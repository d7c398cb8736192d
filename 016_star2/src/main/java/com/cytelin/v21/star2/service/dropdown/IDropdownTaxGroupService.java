package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

/**
 * Service for taxes
 */
public interface IDropdownTaxGroupService
{
  /**
   * Searches for taxes in effect given an orgu code
   * @param orguCode orgu code
   * @return  List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValues(String orguCode);
}
