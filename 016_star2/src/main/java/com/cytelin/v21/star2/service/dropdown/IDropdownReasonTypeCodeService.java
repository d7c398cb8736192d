package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

/**
 * Provide lists of DropdownEntryVO for dropdowns
 */
public interface IDropdownReasonTypeCodeService
{
  /**
   * Provides list of reason type codes
   *
   * @return List of DropdownEntryVO
   */
  public List<DropdownEntryVO> getDropdownValues();
}
