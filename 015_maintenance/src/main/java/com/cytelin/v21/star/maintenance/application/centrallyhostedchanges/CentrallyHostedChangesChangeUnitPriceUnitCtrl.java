/*
 * Handles a unit price unit typed for a row: the text is accepted as is, passes through
 * doCalculation unchanged and is stored on the row by setResults.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CentrallyHostedChangesChangeUnitPriceUnitCtrl extends BaseCentrallyHostedChangesUpdateCtrl
{
  protected String getEnteredAttributeName()
  {
    return "unitPriceUnit";
  }

  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidUnitPriceUnit";
  }

  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Unit Price Unit is not valid";
  }

  /**
   * Any text is accepted, because the unit is stored as text and never parsed as a number.
   */
  protected boolean isValid(String enteredData)
  {
    return true;
  }

  protected void setResults(CentrallyHostedChangesDisplayer row, String enteredData, String result)
  {
    row.setUnitPriceUnit(enteredData);
  }

  protected String doCalculation(CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData)
          throws BOException, RemoteException
  {
    return enteredData;
  }
}
