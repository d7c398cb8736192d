/*
 * Handles a unit price quantity typed for a row: doCalculation echoes the entry and setResults
 * stores it on the row as a decimal.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class CentrallyHostedChangesChangeUnitPriceQuantityCtrl extends BaseCentrallyHostedChangesUpdateCtrl
{
  protected String getEnteredAttributeName()
  {
    return "unitPriceQuantity";
  }

  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidUnitPriceQuantity";
  }

  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Unit Price Quantity is not valid";
  }

  protected void setResults(CentrallyHostedChangesDisplayer row, String enteredData, String result)
  {
    // Blank or null input clears the quantity to null; any other text is parsed as a BigDecimal,
    // which throws NumberFormatException if it is not numeric.
    if (GenericValidator.isBlankOrNull(enteredData))
    {
      row.setUnitPriceQuantity(null);
    }
    else
    {
      row.setUnitPriceQuantity(new BigDecimal(enteredData));
    }
  }

  protected String doCalculation(CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData)
          throws BOException, RemoteException
  {
    return enteredData;
  }
}
