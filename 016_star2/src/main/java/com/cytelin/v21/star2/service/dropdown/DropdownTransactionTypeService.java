/*
 * Lists the transaction types returned by the manager's POS audit query as dropdown entries, each
 * keyed by its id, with its description.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.transactiontype.ITransactionType;
import com.cytelin.v21.star2.domain.transactiontype.ITransactionTypeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Dropdown service for ITransactionType
 *
 */
public class DropdownTransactionTypeService implements IDropdownTransactionTypeService
{
  private ITransactionTypeManager typeManager;

  public void setTransactionTypeManager(ITransactionTypeManager manager)
  {
    this.typeManager = manager;
  }

  /**
   * @see IDropdownTransactionTypeService#getDropdownValuesForPosAudit()
   */
  public List<DropdownEntryVO> getDropdownValuesForPosAudit()
  {
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();

    Collection<ITransactionType> reasonTypes = typeManager.getPosActivitiesForAudit();
    for (ITransactionType type : reasonTypes)
    {
      // One entry is added per type in the order the manager returns them, and no types give an
      // empty list.
      DropdownEntryVO entry = new DropdownEntryVO(type.getId(), type.getDescription());
      result.add(entry);
    }

    return result;
  }

}
