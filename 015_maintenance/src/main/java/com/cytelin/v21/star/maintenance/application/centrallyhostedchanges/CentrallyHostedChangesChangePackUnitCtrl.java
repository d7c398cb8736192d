/*
 * Handles a pack unit code chosen for a row and decides whether the row's pack size should be
 * locked. doCalculation looks the code up among the view's units of measure and reports the lock
 * state, and setResults stores the code as typed.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;

import java.rmi.RemoteException;
import java.util.Iterator;

public class CentrallyHostedChangesChangePackUnitCtrl extends BaseCentrallyHostedChangesUpdateCtrl
{
  protected String getEnteredAttributeName()
  {
    return "packUnit";
  }

  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidPackUnit";
  }

  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Pack Unit is not valid";
  }

  /**
   * Accepts any text: the entry is compared with unit codes, not parsed as a number.
   */
  protected boolean isValid(String enteredData)
  {
    return true;
  }

  protected void setResults(CentrallyHostedChangesDisplayer row, String enteredData, String result)
  {
    row.setPackUnit(enteredData);
  }

  protected String doCalculation(CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData)
          throws BOException, RemoteException
  {

    row.setPackSizeValueLocked(false);
    // Default result when no unit matches, e.g. "packSizeValue123,false" for product 123; the lock
    // is cleared first so an earlier unit's lock does not linger.
    String ret = "packSizeValue" + row.getProductId() + ",false";
    Iterator list = view.getAllUnitsOfMeasure().iterator();
    while (list.hasNext())
    {
      IUnitOfMeasure uom = (IUnitOfMeasure) list.next();
      if (uom.getCode().equals(enteredData) && (uom.getConstant() == 1))
      {
        row.setPackSizeValueLocked(true);
        ret = "packSizeValue" + row.getProductId() + ",true";
      }
    }
    return ret;
  }
}
