package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.taxgroup.ITaxRuleManager;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements application service for returning taxes in effect given an orgu code.
 */
public class DropdownTaxRuleService implements IDropdownTaxRuleService
{
  /**
   * Tax rule manager injected into service as a dependency.
   */
  ITaxRuleManager taxRuleManager;

  public ITaxRuleManager gettaxRuleManager()
  {
    return taxRuleManager;
  }

  public void settaxRuleManager(ITaxRuleManager taxRuleManager)
  {
    this.taxRuleManager = taxRuleManager;
  }

  /**
   * @see com.cytelin.v21.star2.service.dropdown.IDropdownTaxRuleService#getDropdownValues(java.lang.String)
   *
   * This method does the search for taxes in effect
   */
  public List<DropdownEntryVO> getDropdownValues( String orguCode)
  {
    // This starts as the shared immutable empty list and is returned when the manager gives null,
    // so callers must not add to it.
    List<DropdownEntryVO> results = Collections.emptyList();
    List<ITaxDTO> taxDTOs = taxRuleManager.getCurrentTaxRulesByOrgUnit(orguCode);
    if(taxDTOs !=  null && taxDTOs.size() >= 0)
    {
        // A new list is created whenever the manager returns a list, including an empty one.
        results = new ArrayList<DropdownEntryVO>();

        for(ITaxDTO taxDTO : taxDTOs)
        {
            // The label joins code and description, for example code "A" with description
            // "Standard" gives "A - Standard".
            DropdownEntryVO entry = new DropdownEntryVO(taxDTO.getCode(), taxDTO.getCode() + " - " + taxDTO.getDescription());
            results.add(entry);
        }
    }

    return results;
  }
}
