/*
 * Builds the POS audit event type dropdown for a store. The organisational unit is looked up by
 * code, its validation codes of one fixed type are fetched, and each code becomes an entry with a
 * key and a description. Both managers are injected through setters and must be set before use.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DropdownEventTypeService implements IDropdownEventTypeService
{
  private IValidationCodeManager manager;
  private IOrganisationalUnitManager orguManager;

  /**
   * @see IDropdownEventTypeService#getDropdownValuesForPosAudit(String)
   */
  public List<DropdownEntryVO> getDropdownValuesForPosAudit(String orgu)
  {
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();
    // The unit found for the code is passed straight on as the store, with no check for a missing
    // unit.
    IOrganisationalUnit store = orguManager.getByCode(orgu);

    Collection<IValidationCode> codes = getAuditActionsCode(store);

    for (IValidationCode code : codes)
    {
      validationCodeToDropdownValue(result, code);
    }

    return result;
  }

  private void validationCodeToDropdownValue(ArrayList<DropdownEntryVO> result, IValidationCode code)
  {
    // The code's constant becomes the key as text, so a constant of 5 gives the key "5".
    String key = String.valueOf(code.getConstant());
    String description = code.getDescription();
    DropdownEntryVO entry = new DropdownEntryVO(key, description);
    result.add(entry);
  }

  /**
   * Every call asks for the same fixed type and passes true as the last argument, so the list
   * varies only with the store.
   */
  private Collection<IValidationCode> getAuditActionsCode(IOrganisationalUnit store)
  {
    // validation code type of the audit actions
    return manager.getByTypeConst(714, store, true);
  }

  public void setValidationCodeManager(IValidationCodeManager manager)
  {
    this.manager = manager;
  }

  public void setOrguManager(IOrganisationalUnitManager orguManager)
  {
    this.orguManager = orguManager;
  }

}
