/*
 * Updates the dry weight quantity of one displayed row. The base controller finds the row by the
 * "productId" request parameter and reads the "dryWeightQuantity" parameter. It rejects
 * non-numeric text (blank is accepted), then calls doCalculation and setResults. The calculation
 * returns the input unchanged, so the page's target field shows the value as entered.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class CentrallyHostedChangesChangeDryWeightQuantityCtrl extends BaseCentrallyHostedChangesUpdateCtrl
{
  protected String getEnteredAttributeName()
  {
    return "dryWeightQuantity";
  }
  
  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidDryWeightQuantity";
  }
  
  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Dry Weight Quantity is not valid";
  }
  
  /**
   * A blank or null entry clears the quantity to null. Any other entry has already passed the base
   * numeric check.
   */
  protected void setResults( CentrallyHostedChangesDisplayer row, String enteredData, String result )
  {
    // set the field to the value supplied by the user
    if( GenericValidator.isBlankOrNull( enteredData ) )
    {
      row.setDryWeightQuantity( null );
    }
    else
    {
      row.setDryWeightQuantity( new BigDecimal( enteredData ) );
    }
  }

  protected String doCalculation( CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData ) throws BOException, RemoteException
  {
    return enteredData;
  }  

}
