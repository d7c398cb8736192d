/*
 * Handles a pack size typed for a row: the entry passes through doCalculation unchanged and
 * setResults stores it as a decimal.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class CentrallyHostedChangesChangePackSizeCtrl extends BaseCentrallyHostedChangesUpdateCtrl
{
  protected String getEnteredAttributeName()
  {
    return "packSizeValue";
  }

  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidPackSize";
  }

  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Pack Size is not valid";
  }

  protected void setResults(CentrallyHostedChangesDisplayer row, String enteredData, String result)
  {
    // Blank or null input clears the pack size to null instead of parsing it, so emptying the
    // field removes the value; any other text must be a valid BigDecimal or the constructor throws
    // NumberFormatException.
    if (GenericValidator.isBlankOrNull(enteredData))
    {
      row.setPackSizeValue(null);
    }
    else
    {
      row.setPackSizeValue(new BigDecimal(enteredData));
    }
  }

  protected String doCalculation(CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData)
          throws BOException, RemoteException
  {

    return enteredData;
  }
}
