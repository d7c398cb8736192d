/*
 * Turns the tax groups currently in effect for an organisational unit code into dropdown entries,
 * each keyed by its tax code with its description, reading them through the injected tax group
 * manager.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.taxgroup.ITaxGroupManager;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements service for returning taxes given an orgu code
 */
public class DropdownTaxGroupService implements IDropdownTaxGroupService
{
  /**
   * TaxGroup manager injected into service
   */
  ITaxGroupManager taxGroupManager;

  public ITaxGroupManager getTaxGroupManager()
  {
    return taxGroupManager;
  }

  public void setTaxGroupManager(ITaxGroupManager taxGroupManager)
  {
    this.taxGroupManager = taxGroupManager;
  }

  /**
   * @see com.cytelin.v21.star2.service.dropdown.IDropdownTaxGroupService#getDropdownValues(java.lang.String)
   *
   * Searches for taxes in effect given an orgu code
   */
  public List<DropdownEntryVO> getDropdownValues( String orguCode)
  {
    // Collections.emptyList is shared and immutable, so when the manager returns null the caller
    // gets a list it must not add to.
    List<DropdownEntryVO> results = Collections.emptyList();
    List<ITaxDTO> taxDTOs = taxGroupManager.getCurrentTaxGroupsByOrgUnit(orguCode);
    if(taxDTOs !=  null && taxDTOs.size() >= 0)
    {
        results = new ArrayList<DropdownEntryVO>();

        for(ITaxDTO taxDTO : taxDTOs)
        {
            // The tax code is used as the key exactly as it stands, with no conversion.
            DropdownEntryVO entry = new DropdownEntryVO(taxDTO.getCode(), taxDTO.getDescription());
            results.add(entry);
        }
    }

    return results;
  }
}
