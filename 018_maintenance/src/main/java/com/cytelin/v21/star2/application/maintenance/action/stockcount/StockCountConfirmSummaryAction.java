/*
 * Routes next and cancel straight to their outcomes, and otherwise renders the stock count form's
 * summary.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

public class StockCountConfirmSummaryAction extends StockCountConfirmBase {
  
  @Override
  public String execute() {
        
    if( isNextButtonPressed() ){
      return "next";
    }
    
    if( isCancelButtonPressed() ){
      return "cancel";
    }    

    setUpFormToRender();
    return "success";
  }      
}
