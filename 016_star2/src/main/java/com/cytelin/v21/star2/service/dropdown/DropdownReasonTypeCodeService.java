/*
 * Lists the reason types from the injected manager as dropdown entries, each keyed by its type
 * value, with its description.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.domain.reason.IReasonTypeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DropdownReasonTypeCodeService implements IDropdownReasonTypeCodeService
{
  private IReasonTypeManager manager;

  public void setReasonTypeManager(IReasonTypeManager manager)
  {
    this.manager = manager;
  }

  /**
   * @see IDropdownReasonTypeCodeService#getDropdownValues()
   */
  public List<DropdownEntryVO> getDropdownValues()
  {
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();

    // The manager's result is cast unchecked to a collection of IReasonType, so an element of
    // another type fails with ClassCastException when the loop reads it.
    for (IReasonType reasonType : (Collection<IReasonType>) manager.getReasonTypes())
    {
      String key = String.valueOf(reasonType.getType());
      DropdownEntryVO entry = new DropdownEntryVO(key, reasonType.getDescription());
      result.add(entry);
    }
    return result;
  }

}
