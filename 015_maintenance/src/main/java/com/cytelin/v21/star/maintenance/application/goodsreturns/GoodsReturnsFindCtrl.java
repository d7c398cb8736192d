/*
 * Handles a submitted goods returns search and fills the view's list with result rows. Pressing
 * Add clears the search fields and forwards to "Add". A returns number, when given, fetches that
 * one dispatch note. Without one, the from and to dates are checked for format, for not being
 * later than today and for order. Any error sends the user back to the input page. Otherwise
 * dispatch notes for the store are fetched, filtered by selection, search text, a status code
 * looked up for the company, and the date range. Paging returns an empty block because process
 * loads the whole list at once.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class GoodsReturnsFindCtrl extends BaseFindCtrl
{

  /*********************************************************************************************
   * Method	: process(ActionMapping mapping,ActionForm form, .. )
   *********************************************************************************************
   * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
   * org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
   * javax.servlet.http.HttpServletResponse)
   */
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {

    // Get the view into a more readable form
    GoodsReturnsFindView      view            = (GoodsReturnsFindView) form;
    
    // If they hit Add then go to Add page
    if (view.isAddPressed())
    {
      // Clears the search text, returns number and search string on the view before forwarding, so
      // the next find does not start from them.
      view.resetView();
      return findForward(mapping, "Add");
    }

    // Collects date validation messages keyed by field name ("fromDate" or "toDate"). The field
    // name lets the input page show each message next to its field.
    ActionErrors              errors          = new ActionErrors();
    // Holds the result rows. When nothing matches it stays empty, and the empty list is still set
    // on the view.
    Collection                displayers      = new ArrayList();
    MessageResources          messageResources = this.getResources(request);
            
    // If we are searching by returns number, just fetch this
    if (!GenericValidator.isBlankOrNull(view.getReturnsNo()))
    {
      // Fetch the dispatch note
      IDispatchNote             dispatchNote    = DispatchNoteManagerHome.create().findByDispatchNoteNumber(view.getReturnsNo());
      
      // If no dispatch note matches the number, the list stays empty
      if (dispatchNote !=null )
      {
    	 // A returns number search ignores dates, status and search text completely.
    	 displayers.add(GoodsReturnsHelper.createFindDisplayer(dispatchNote));
      }
    }
    // If by date or status (or a combination of them)
    else
    {
      // Valdiate From and To Dates
      if (view.getFromDate() != null && view.getFromDate().trim().length() > 0)
      {
        // Check valid date format
        try
        {
          // The from date must not be after the start of today. For example, with today as 10 Mar,
          // a from date of 11 Mar 00:00 is after 10 Mar 00:00 and gives an error, while 10 Mar is
          // equal and passes.
          if( getFormattedFromDate(request, view.getFromDate()).after( Dates.setStartOfDay(Dates.now()) ) )
          {
            errors.add("fromDate", new ActionError("errors.date.uptoToday", messageResources.getMessage("report.stock.goodsreceived.dateFrom")));
          }
        }
        catch (ParseException pe)
        {
          log.error(pe);
          // Text that cannot be parsed as a date gives an invalid-date error instead of the "up to
          // today" error.
          errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateFrom")));
        }
      }
      
      // Set only when the to date lies beyond today. It skips the range check below, so a future
      // to date gets one message rather than two.
      boolean dateinFuture = false;      
      if (view.getToDate() != null && view.getToDate().trim().length() > 0)
      {
        // Check valid date format
        try
        {
          // Both sides are end of day, so a to date of today passes and a to date of tomorrow
          // fails.
          if( getFormattedToDate(request, view.getToDate()).after( Dates.setEndOfDay(Dates.now()) ) )
          {
            errors.add("toDate", new ActionError("errors.date.uptoToday", messageResources.getMessage("report.stock.goodsreceived.dateTo")));
            dateinFuture = true;
          }
        }catch (ParseException pe)
        {
          log.error(pe);
          errors.add("toDate", new ActionError("errors.invalidDate", messageResources.getMessage("report.stock.goodsreceived.dateTo")));
        }
      }
      
      // Runs only when both fields are filled and the to date is not in the future. An unparseable
      // date still reaches this point and adds its error again through the catch below.
      if (view.getFromDate() != null && view.getFromDate().trim().length() > 0 &&
          view.getToDate() != null && view.getToDate().trim().length() > 0 &&
          !dateinFuture)
      {
        try
        {
          // The from date parses to the start of its day and the to date to the end of its day.
          // Equal dates therefore pass. From 12 Mar against to 10 Mar 23:59:59 is after it and
          // gives a range error.
          if( getFormattedFromDate(request, view.getFromDate()).after( getFormattedToDate(request, view.getToDate())))
          {
            errors.add("fromDate", new ActionError("errors.range.date", messageResources.getMessage("stockTransferOut.find.dateFrom")));
          }
        }
        catch (ParseException pe)
        {
          log.error(pe);
          errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage("stockTransferOut.find.dateTo")));
        }
      }

      // Did we have any errors?
      if (!errors.isEmpty())
      {
        // Returns before any fetch, so the view keeps whatever list it held before.
        saveErrors(request, errors);
        return mapping.getInputForward();
      }

      // Both stay null when both date fields are blank, and then no date bounds are passed to the
      // fetch.
      Date fromDate = null;
      Date toDate = null;
      
      //if error occur for any date fields, just return to screen showing error message.
      if (!errors.isEmpty())
      {
        saveErrors(request, errors);
        return mapping.getInputForward(); 
      }      

      // If only one field is filled, the blank one still gets an open bound from the helpers:
      // epoch 0 for from, Long.MAX_VALUE for to.
      if (!GenericValidator.isBlankOrNull(view.getFromDate()) || !GenericValidator.isBlankOrNull(view.getToDate()))
      {
        try
        {
          fromDate = getFormattedFromDate(request,view.getFromDate());
        }
        catch (ParseException pe)
        {
          log.error(pe);
          errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage("goodsReturns.find.dateFrom")));
        }
        
        try
        {
          toDate = getFormattedToDate(request,view.getToDate());
        }
        catch (ParseException pe)
        {
          log.error(pe);
          errors.add("toDate", new ActionError("errors.invalidDate", messageResources.getMessage("goodsReturns.find.dateTo")));
        }
      }
      
      // If we have a search status
      if( view.getSearchStatus() != null && !view.getSearchStatus().equals(""))
       {
        //get the ValidationCodeService and find the staus Id.
         IValidationCodeService valService = ValidationCodeServiceHome.create();
         // The status is looked up in validation code group 702 for the company. When no code
         // matches, the fetch below runs without a status filter.
         DeprecatedValidationCodeDTO valcDTO = valService.find(702, view.getCompanyOrgUnitBE().getPrimaryKey(), view.getSearchStatus());
         String searchParam = null;
         // An empty search string becomes null. A null search also stays null, because
         // "".equalsIgnoreCase(null) is false.
         if (!"".equalsIgnoreCase(view.getSearch()))
         {
          searchParam = view.getSearch();
         }
         if (valcDTO != null)
         {
          // Integer.parseInt throws NumberFormatException if the selection is null or not numeric.
          // A null record block adds no rows.
          RecordBlock rb = DispatchNoteManagerHome.create().fetchGoodsReturnsDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), Integer.parseInt(view.getSelection()), searchParam, valcDTO.getPrimaryKey(), fromDate, toDate);
        
          if (rb != null)
          {
            displayers.addAll(GoodsReturnsHelper.addRecordBlock(rb));
          }
         }
         else
         {
          // Here the search text is passed as it stands, so an empty string is not turned into
          // null as in the other branches.
          RecordBlock rb = DispatchNoteManagerHome.create().fetchGoodsReturnsDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), Integer.parseInt(view.getSelection()), view.getSearch(), null, fromDate, toDate);
        
          if (rb != null)
          {
            displayers.addAll(GoodsReturnsHelper.addRecordBlock(rb));
          }
         }
      }
      else
      {
        String searchParam = null;
        if (!"".equalsIgnoreCase(view.getSearch()))
        {
          searchParam = view.getSearch();
        }
        // Same fetch as above but with no status filter. The search text is normalised the same
        // way as in the status branch.
        RecordBlock rb = DispatchNoteManagerHome.create().fetchGoodsReturnsDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), Integer.parseInt(view.getSelection()), searchParam, null, fromDate, toDate);
        
        if (rb != null)
        {
          displayers.addAll(GoodsReturnsHelper.addRecordBlock(rb));
        }
      }
    }

    // Set the list on the view
    view.setList(displayers);
    
    // Move onto the item
    return findForward(mapping, "Success");
  }

  /*********************************************************************************************
   * Method	: getRecordBlock(BaseFindView,HttpServletRequest,start,size)
   *********************************************************************************************
   * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView,
   * javax.servlet.http.HttpServletRequest, int, int)
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
  {
    // No records get fetched on paging - in this case entire list is retrieved at once before any records are displayed.
    return RecordBlock.EMPTY_BLOCK;
  }

  
  /************************************************************************************************************
   * Parses the from date, or returns the earliest date when it is blank
   * *********************************************************************************************************/
  private Date getFormattedFromDate(HttpServletRequest request, String date) throws ParseException
  {
    // A blank from date becomes DateOnly(0L), the epoch start, so it sets no lower limit. A parsed
    // date is wrapped as a DateOnly through its milliseconds.
    if (date != null && date.trim().length() != 0)
      return new DateOnly(Dates.parseDateOnly(request, date).getTime());
    else
      return new DateOnly(0L);
  }

  
  /************************************************************************************************************
   * Parses the to date as end of day, or returns the latest date when it is blank
   * *********************************************************************************************************/
  private Date getFormattedToDate(HttpServletRequest request, String date) throws ParseException
  {
    // The parsed date is moved to the end of its day, so returns created during that day are
    // included. For example, to 10 Mar includes one made at 10 Mar 15:00.
    if (date != null && date.trim().length() != 0)
      return Dates.setEndOfDay(new DateOnly(Dates.parseDateOnly(request, date)));
    else
      return new DateOnly(Long.MAX_VALUE);
  }

  

}
