package com.cytelin.v21.star.maintenance.application.cards.range;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Handler class for the edit payment card ranges screen
 */
public class CardRangePaymentCtrl extends CardRangeCtrl
{
  /**
   * Copies the data in the form to the payment card parts of the data object
   * @param data data object
   * @param view form
   */
  protected void storeViewInDataObject(CardRangeData data,CardRangeView view)
  {
    CardRangeRoutines.storeViewInDataObject_Payment(data,view);
  }
  
  /**
   * Validates the payment card part of the form and returns an error object if necessary
   * @param mapping mapping
   * @param request request
   * @param data data object
   * @param view form
   * @return action errors (if any)
   */
  protected ActionErrors validate(
      ActionMapping mapping, HttpServletRequest request,CardRangeData data,CardRangeView view)
  {
    // Stops at the first failing check, so the returned object never holds more than one error.
    ActionErrors errors = new ActionErrors();

    // Only validate when the form asks for it
    if (view.isValidate())
    {
      // Length of the card range, which the PAN lengths the user enters must exceed
      int rangeLength = data.getCardRange().getCardRangeLength();
      String panLengthType = view.getPanLengthType();
      String panLength1 = view.getPanLength1();
      String panLength2 = view.getPanLength2();

      // The first PAN length is required
      if ((panLength1 == null) || (panLength1.equals("")))
      {
        error(errors,"panLength1","errors.panLength1Required");
        return errors;
      }
      int length1 = 0,length2 = 0,panType = 0;
      // The PAN length must be strictly longer than the range. With a six-digit lower range, 6 is
      // rejected and 7 is accepted. Blank and non-numeric input never reach the type check.
      try { length1 = (new Integer(panLength1)).intValue(); if (length1 <= rangeLength) { error(errors,"panLength1","errors.panLength1TooShort"); return errors; } } 
      catch (Exception e) { error(errors,"panLength1","errors.panLength1NotNumeric"); return errors; }

      // Check the PAN length type
      try { panType = (new Integer(panLengthType)).intValue(); } 
      catch (Exception e) { error(errors,"panType","errors.panTypeNotNumeric"); return errors; }

      // Check the second (maximum) length for PAN length types 2 and 3
      if ((panType == 2) ||(panType == 3)) 
      {
        // Check the maximum length field was entered
        if ((panLength2 == null) || (panLength2.equals("")))
        {
          error(errors,"panLength2","errors.panLength2Required");
          return errors;
        }
        // Check the maximum length is a number longer than the minimum entered
        try { length2 = (new Integer(panLength2)).intValue(); } 
        catch (Exception e) { error(errors,"panLength2","errors.panLength2NotNumeric"); return errors; }
        // The maximum must be strictly greater than the minimum, so 16 and 16 is rejected.
        if (length2 <= length1)
        {
          error(errors,"panLength2","errors.panLength2TooShort");
          return errors;
        }
      }
    }
    
    // Null means no errors, either because the fields passed or because validation was not
    // requested. Callers must treat null, not an empty ActionErrors, as success.
    return null;
  }
}
