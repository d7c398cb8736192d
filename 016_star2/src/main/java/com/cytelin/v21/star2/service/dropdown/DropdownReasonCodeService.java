/*
 * Builds reason code dropdowns for a company, either for one reason type or for all types. Both
 * paths build the same search criteria from the organisational unit code and ask the injected
 * reason manager for matching reasons. Each reason is then converted into an entry keyed by its
 * code, with its description.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.reason.ReasonSearchCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DropdownReasonCodeService implements IDropdownReasonCodeService
{
  private IReasonManager manager;
  private IOrganisationalUnitManager orguManager;

  /**
   * @see IDropdownReasonCodeService#getDropdownValuesByType(String, String)
   */
  public List<DropdownEntryVO> getDropdownValuesByType(String code, String type)
  {
    // The type filter is added only after the shared criteria are built, so this one step is the
    // only difference between the two public methods.
    ReasonSearchCriteria criteria = makeCriteriaAndAssignOrgu(code);

    criteria.setReasonType(type);
    Collection<IReason> reasons = getTheReasons(criteria);

    return convertReasonCollectionToDropdownEntry(reasons);
  }

  /**
   * @see IDropdownReasonCodeService#getDropdownValuesAllTypes(String)
   */
  public List<DropdownEntryVO> getDropdownValuesAllTypes(String code)
  {
    ReasonSearchCriteria criteria = makeCriteriaAndAssignOrgu(code);

    Collection<IReason> reasons = getTheReasons(criteria);

    return convertReasonCollectionToDropdownEntry(reasons);
  }

  private ReasonSearchCriteria makeCriteriaAndAssignOrgu(String code)
  {
    // The unit found for the code is cast to ICompany, so a code for a unit that is not a company
    // throws ClassCastException.
    ICompany company = (ICompany) orguManager.getByCode(code);

    ReasonSearchCriteria criteria = new ReasonSearchCriteria();
    // For both dropdowns, the criteria ask the manager to leave out system level reasons.
    criteria.setIncludeSystemLevelReasons(false);
    criteria.setCompany(company);
    return criteria;
  }

  private Collection<IReason> getTheReasons(ReasonSearchCriteria criteria)
  {
    Collection<IReason> reasons = manager.getReasons(criteria);
    return reasons;
  }

  private List<DropdownEntryVO> convertReasonCollectionToDropdownEntry(Collection<IReason> reasons)
  {
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();
    // Entries keep the order in which the manager returns the reasons, and an empty collection
    // gives an empty list.
    for (IReason reason : reasons)
    {
      result.add(convertReasonToDropdownEntry(reason));
    }
    return result;
  }

  private DropdownEntryVO convertReasonToDropdownEntry(IReason reason)
  {
    String key = String.valueOf(reason.getCode());
    String description = reason.getDescription();
    return new DropdownEntryVO(key, description);
  }

  public void setReasonManager(IReasonManager manager)
  {
    this.manager = manager;
  }

  public void setOrguManager(IOrganisationalUnitManager orguManager)
  {
    this.orguManager = orguManager;
  }

}
