/*
 * Handles a pack quantity typed for a row: doCalculation returns the entry unchanged and
 * setResults stores it on the row as an int.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CentrallyHostedChangesChangePackQuantityCtrl extends BaseCentrallyHostedChangesUpdateCtrl
{
  protected String getEnteredAttributeName()
  {
    return "packQuantity";
  }

  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidPackQuantity";
  }

  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Pack Quantity is not valid";
  }

  protected void setResults(CentrallyHostedChangesDisplayer row, String enteredData, String result)
  {
    // Integer.parseInt accepts only whole numbers, so text such as "2.5" or blank text throws
    // NumberFormatException here rather than being stored.
    row.setPackQuantity(Integer.parseInt(enteredData));
  }

  protected String doCalculation(CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData)
          throws BOException, RemoteException
  {
    return enteredData;
  }
}
