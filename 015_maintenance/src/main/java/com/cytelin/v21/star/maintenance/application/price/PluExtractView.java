/*
 * Struts form bean for the PLU extract screen, holding the extract date, the message shown after a
 * run, and the confirmation flag that PluExtractCtrl checks before doing anything.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class PluExtractView extends BaseValidatorView {
    private   String  dateFrom;
    /**
     * The text for the success message
     */
    private String successText;

    public String getSuccessText() {
        return successText;
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public String getDateFrom(){
      return this.dateFrom;
    }

    public void setDateFrom(String newDate){
      this.dateFrom = newDate;
    }

    /**
     * Resets only dateFrom; successText and confirmContinue keep their values.
     */
    public void clearView(){
      setDateFrom(null);
    }

  private boolean confirmContinue;

  public boolean isConfirmContinue() {
    return confirmContinue;
  }

  public void setConfirmContinue(boolean confirmContinue) {
    this.confirmContinue = confirmContinue;
  }
}
