package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class BaseCentrallyHostedChangesUpdateCtrl extends BaseCtrl
{
  protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
  {
    CentrallyHostedChangesView                view = (CentrallyHostedChangesView) form;
    
    String productId = request.getParameter( "productId" );
    String enteredData = request.getParameter( getEnteredAttributeName() );
    String functionCall  = request.getParameter( "functionCall" ); 
    
    // A missing functionCall defaults to "false" and is echoed back to the page.
    if( GenericValidator.isBlankOrNull( functionCall ) )
    {
      functionCall = "false";
    }
    
    CentrallyHostedChangesDisplayer row = null;
    Collection c = view.getList();
    
    // The list must not be null, and each row's product id must be non-null. The first matching
    // row wins, and a missing productId parameter matches nothing.
    Iterator  i = c.iterator();
    while( i.hasNext() )
    {
      CentrallyHostedChangesDisplayer displayer = (CentrallyHostedChangesDisplayer) i.next();
      if( displayer.getProductId().equals( productId ) )
      {
        row = displayer;
        break;
      }
    }
    if( row == null)
    {
      // No matching row means nothing is changed and no result attribute is set.
      return findForward( mapping, "Success" );
    }
    // Blank input passes isValid and reaches doCalculation and setResults.
    if( !isValid( enteredData ) )
    {
      log.error( "Validation Error: '" + enteredData + "' is not valid" );
      view.setErrorMessage( MessageUtils.message( request, getEnteredAttributeInvalidNumberErrorKey() ) );
      request.setAttribute( "errorMessage", getEnteredAttributeInvalidNumberErrorMessage() );
      return findForward( mapping, "Success" );
    }
    String resultString = "";
    String result = doCalculation( view, row, enteredData );
    // setResults gets the raw entered text and a result that may be null.
    setResults( row, enteredData, result );
    // A null result is sent to the page as an empty string.
    resultString = ( result == null ) ? "" : result;
    request.setAttribute( "targetFieldValue", resultString );
    request.setAttribute( "functionCall", functionCall );
    
    return findForward( mapping, "Success" );
  }
  
  protected abstract String getEnteredAttributeName();
  protected abstract String getEnteredAttributeInvalidNumberErrorKey();
  protected abstract String getEnteredAttributeInvalidNumberErrorMessage();
  protected abstract void   setResults( CentrallyHostedChangesDisplayer row, String enteredData, String result );
  protected abstract String doCalculation( CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer record, String enteredData ) throws BOException, RemoteException;  

  /**
   * Checks if the entered value is valid.
   * 
   * @param enteredData  The value entered in the screen
   * 
   * @return TRUE if the supplied value is valid, FALSE otherwise
   */
  protected boolean isValid( String enteredData )
  {
    // Blank or null is accepted so that the user can clear the field.
    if( GenericValidator.isBlankOrNull( enteredData ) )
    {
      return true;
    }
    
    boolean valid = true;
    
    try
    {
      // Accepts any form BigDecimal accepts, for example "1.5E2" or "-3". Values are not
      // range-checked here.
      NumberUtils.createBigDecimal( enteredData );
    }
    catch( NumberFormatException e )
    {
      valid = false;
    }
    
    return valid;
  }
  
  /**
   * Checks if the calculated margin falls within the set allowable range
   * 
   * @param margin		The calculated margin
   * @param marginMin The minimum allowable margin for the margin category
   * @param marginMax The maximum allowable margin for the margin category
   * 
   * @return	TRUE if the margin is within range, FALSE otherwise
   */
  protected boolean marginInRange( BigDecimal margin, BigDecimal marginMin, BigDecimal marginMax )
  {
  	// A missing margin is treated as within range
  	if(margin == null)
  	{
  		return true;
  	}
  	
  	// Both limits zero means no range is set
  	BigDecimal	zero = new BigDecimal( 0 );
  	// BigDecimal.equals also compares scale, so only a zero of scale 0 counts as "no range". For
  	// example, 0.00 is treated as a real limit. Both limits must be non-null.
  	if( marginMin.equals( zero ) && marginMax.equals( zero ) )
  	{
  		return true;
  	}
  	
  	// Both bounds are inclusive and compareTo ignores scale. With min 10 and max 30, both 10 and
  	// 30.00 are in range, and 30.01 is out.
  	if( margin.compareTo( marginMin ) >= 0 && margin.compareTo( marginMax ) <= 0 )
  	{
  		return true;
  	}
  	return false;
  }
}
