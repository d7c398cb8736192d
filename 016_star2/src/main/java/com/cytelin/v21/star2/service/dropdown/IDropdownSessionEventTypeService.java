package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

/**
 * Provide lists of Session Event Types for dropdowns
 */
public interface IDropdownSessionEventTypeService
{
  /**
   * Provides SessionEvent Type data values through a list of DropdownEntryVOs
   *
   * @return List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValues();
}
