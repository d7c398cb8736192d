/*
 * Stores the dry weight unit text for one displayed row and echoes the entry back unchanged as the
 * target field value.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CentrallyHostedChangesChangeDryWeightUnitCtrl extends BaseCentrallyHostedChangesUpdateCtrl
{
  protected String getEnteredAttributeName()
  {
    return "dryWeightUnit";
  }
  
  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidDryWeightUnit";
  }
  
  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Dry Weight Unit is not valid";
  }

  /**
   * The text is stored exactly as entered, including null or blank.
   */
  protected void setResults( CentrallyHostedChangesDisplayer row, String enteredData, String result )
  {
    row.setDryWeightUnit( enteredData );
  }
  
  protected String doCalculation( CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData ) throws BOException, RemoteException
  {
    return enteredData;
  }      

  /**
   * Overrides the base numeric check, so every entry is accepted and the invalid-entry error path
   * never runs.
   */
  protected boolean isValid( String enteredData )
  {
    return true;
  }  
}
