package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

/**
 * Provide lists of Event Types for dropdowns
 */
public interface IDropdownEventTypeService
{
  /**
   * Provides POS Audit Event Type data values
   *
   * @param code OrguCode
   * @return List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValuesForPosAudit(String code);
}
