/*
 * Handles the first confirmation step, where the user picks what to do with uncounted lines and
 * out-of-tolerance lines. When next is pressed, the chosen options are saved in the session for
 * StockCountConfirmAction. Otherwise the form's tolerance and PI checks decide whether to skip
 * straight to step two or to show the option groups with earlier choices restored.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;

public class StockCountConfirmValidationAction extends StockCountConfirmBase {

  @Override
  public String execute() {
    
    if( isNextButtonPressed() ) {

      // Stores the option fields directly rather than through the lazy getters, so a field that
      // was never set is stored as null and save later treats it as "0".
      this.getSessionStore().store(STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT, getScope(), displayUncountedOption);
      this.getSessionStore().store(STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER, getScope(), displayToleranceOption);

     
      return "next";
    }

    if( isPrevButtonPressed() ){
      return "previous";
    }

    // get the form
    final IStockCountForm stockCountForm = (IStockCountForm) this.getSessionStore().retrieve("stockcount_form", getScope());

    // firstly - check to see if the form is  (a) within tolerance (b) PI complete
    final boolean isInTolerance             = getStockCountService().isFormInTolerance( stockCountForm, false );
    final boolean isInToleranceIfPIIncluded = getStockCountService().isFormInTolerance( stockCountForm, true );
    final boolean isPICompliant             = getStockCountService().isFormPICompliant( stockCountForm );

    if( isInTolerance && isInToleranceIfPIIncluded && isPICompliant ) {

      // no need to display the reconciliation options
      this.setDisplayUncountedOptions( false );
      this.setDisplayToleranceOptions( false );

      // A form that passes every check gets "1" for both options, the pair that save treats as a
      // plain full submit.
      this.getSessionStore().store(STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT, getScope(), "1");
      this.getSessionStore().store(STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER, getScope(), "1");
      // go straight to step 2
      return "confirmCountsStep2";
    }
    else{                        
      if(!isPICompliant){
        this.setDisplayUncountedOptions( !isPICompliant );
      }
      String tmpSelectedCount = (String) this.getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_COUNT, getScope());
      if(tmpSelectedCount!=null){
        this.setDisplayUncountedOption(tmpSelectedCount);
      }


      // The tolerance group is shown if either tolerance check fails. For example, a form that is
      // in tolerance without PI lines but out of tolerance with them still shows the group.
      if((!isInTolerance == true)  || (!isInToleranceIfPIIncluded == true)){
        this.setDisplayToleranceOptions( true );
      }
      String tmpSelectedToler = (String) this.getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_CONFIRMATION_TOLER, getScope());
      if(tmpSelectedToler!=null){
        this.setDisplayToleranceOption(tmpSelectedToler);
      }
    }

    setUpFormToRender();
    return "success";
  }      
}
