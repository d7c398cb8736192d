/*
 * Builds the payment type dropdown for a store. It looks up the organisational unit by code,
 * fetches all of that unit's payment media and turns each one into an entry keyed by its media
 * number, with its display text.
 */
package com.cytelin.v21.star2.service.dropdown;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DropdownPaymentTypeService implements IDropdownPaymentTypeService
{
  private IPaymentMediaManager manager;
  private IOrganisationalUnitManager orguManager;

  /**
   * @see IDropdownPaymentTypeService#getDropdownValues(String)
   */
  public List<DropdownEntryVO> getDropdownValues(String code)
  {
    IOrganisationalUnit store = orguManager.getByCode(code);
    Collection<IPaymentMedia> medias = manager.getAllPaymentMedia(store);
    ArrayList<DropdownEntryVO> result = new ArrayList<DropdownEntryVO>();

    for (IPaymentMedia media : medias)
    {
      // String.valueOf renders the media number as text, so a number of 12 gives the key "12", and
      // entries keep the order the manager returns.
      String key = String.valueOf(media.getBsMediaNumber());
      DropdownEntryVO entry = new DropdownEntryVO(key, media.getDisplayText());
      result.add(entry);
    }
    return result;
  }

  public void setManager(IPaymentMediaManager manager)
  {
    this.manager = manager;
  }

  public void setOrguManager(IOrganisationalUnitManager orguManager)
  {
    this.orguManager = orguManager;
  }
}
