package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Controller to add a new line or the matching product to the already existing
 * collection of products for shelf edge label printing
 */

public class ShelfEdgeLabelListsPopNewLineCtrl extends BaseCtrl
{

  // Search type constants - sent by th Javascript from the Selling code or from the product code search
  public static final int SELLING_CODE_SEARCH_TYPE = 0;
  public static final int PRODUCT_SKU_SEARCH_TYPE = 1;

  /**
   * These are instance fields that are reloaded from the message resources on every call to
   * process. addSingleSellingCode reads them.
   */
  String invalidSellingCode = "";
  String invalidProductCode = "";
  String invalidDuplicate = "";

  /**
   * Sources are handled in a fixed order. First come the product displayers from the quick order
   * screen, then the selling codes from quick entry. The search field is read only when neither of
   * those session entries existed. All new lines are appended to the form list, and the last page
   * number is then published for the display.
   */
  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable
  {
    ActionErrors errors = new ActionErrors();

    // This will be the sell code of the product
    String code = request.getParameter("entry");

    // This is the search type coming from the JavaScript which is added to what
    // has already been picked from the product list
    String searchTypeString = request.getParameter("searchType");

    String addAction = request.getParameter("addAction");

    // Defaulting to an empty string lets the later addAction.equals call run without a null check.
    if(addAction == null)
    {
      addAction = "";
    }

    // used to communicate display state to the display via the form
    ShelfEdgeLabelListsFindView theForm = (ShelfEdgeLabelListsFindView) form;

    Integer selection = (Integer) SessionObject.retrieve("QuickEntrySelection","TEMP",request);

    // The selection is removed from the TEMP scope after it is read, so it is applied to the form
    // only once.
    if( selection != null)
    {
      // has come from the Quick entry window
      SessionObject.remove("QuickEntrySelection", "TEMP", request);
      theForm.setSelected(selection);
    }
    
    // A searchType parameter that is not numeric throws NumberFormatException out of process. 99 is
    // used as the value for "no search type sent"; it matches neither case in the switches below.
    int searchType = searchTypeString == null ? 99 : Integer.parseInt(searchTypeString);

    // Store some ibne text for later
    MessageResources messageResources = this.getResources(request);

    invalidSellingCode = messageResources.getMessage("errors.sellingCodeInvalid");
    invalidProductCode = messageResources.getMessage("errors.productCodeInvalid");
    invalidDuplicate = messageResources.getMessage("errors.sellingCodeDuplicate");

    boolean dataFound = false;

    // First check for a collection of Displayers - returned from the Quick Order Screen
    Collection productDisplayers = (Collection)SessionObject.retrieve("productDisplayers", request);

    boolean addProduct = false;
    // The displayers are removed from the session before they are processed, so one quick order
    // result is never added twice.
    SessionObject.remove("productDisplayers", request);

    // go through the list - add the products to the 
    if(productDisplayers != null && productDisplayers.size() > 0)
    {
      log.debug("Found entries provided by the search screen");
      dataFound = true;
      
      Iterator i = productDisplayers.iterator();
    
      while(i.hasNext())
      {
        ProductDisplayer pd = (ProductDisplayer)i.next();

        // must be a product sku
        DeprecatedProductDTO prodDTO = ProductServiceHome.create().findByProductSku(pd.getSku());

        if (prodDTO != null)
        {
          // Get the Selling Codes for this product - and process them
          Collection sellingCodeDTOs = SellingCodeServiceHome.create().fetchByProductKey(prodDTO.getPrimaryKey(),1,-1).getRecords();

          DeprecatedSellingCodeDTO selcDTO = null;
          // Loop through all selling codes for this product - only add selcs if you are refreshing list
          Iterator iter = sellingCodeDTOs.iterator();
          while(iter.hasNext())
          {
            selcDTO = (DeprecatedSellingCodeDTO)iter.next();

            // addProduct is reset for each selling code. It becomes true when the displayer was
            // ticked or when addAction is "all".
            addProduct = false;
            // has the selected radio and been checked
            if(pd.isSelected()) 
            {
              addProduct = true;
            }
            
            // add if a new list has been selected
            if(addAction.equals("all"))
            {
              addProduct = true;
            }    
          
            // Only selling codes that belong to this product's primary key are added.
            if(addProduct && prodDTO.getPrimaryKey().equals(selcDTO.getProductKey()))
            {
              
              DeprecatedSellingCodeDTO scDto = addLine(selcDTO.getCode(), String.valueOf(pd.getQuantity()), request);
              if (scDto != null)
              {
                // A duplicate skips only this selling code, and the loop carries on. Only the last
                // message set on the form is shown.
                if ( ShelfEdgeLabelsHelper.isDuplicateProduct(scDto.getCode(), theForm.getList()))
                {
                  theForm.setErrorMessage(invalidDuplicate);
                  continue;
                }
                else
                {
                  String qty = String.valueOf(pd.getQuantity());
                  // A quantity of 0 is printed as 1. For example, a displayer with quantity 0
                  // gives a print count of "1".
                  if(qty.equals("0"))
                  {
                    qty="1";
                  }
            
                  SelPrintListDTO splDTO = ShelfEdgeLabelsHelper.setUpSelPrintListDTO(scDto, request, qty);
                  if (splDTO != null)
                  {
                    ShelfEdgeLabelsLineDisplayer selDisp = ShelfEdgeLabelsHelper.createDisplayer(splDTO, prodDTO, request);
                    if (selDisp != null)
                    {
                      Collection c = theForm.getList();
                      c.add(selDisp);
                      theForm.setList(c);
                    }
                  }
                  else
                  {
                    // A null print list DTO is reported with the duplicate message.
                    theForm.setErrorMessage(invalidDuplicate);
                  }
                }
              }
            }
          }
        }
      }
      SessionObject.remove("productDisplayers", request);
    }
    
    // Check for a collection from the quick entry

    Collection list = (Collection) SessionObject.retrieve("sellingCodes", request);
    

    // Quick entry lines are processed even if product displayers were also found, and both sets
    // end up in the list.
    if (list != null)
    {
      log.debug("Found entries provided by the quick entry screen");
      dataFound = true;
      Iterator i = list.iterator();
      
      EntryLine quickEntryLine = null;

      while (i.hasNext())
      {
        quickEntryLine = (EntryLine) i.next();
        
        // A blank quantity becomes "0" and is passed on unchanged. This path does not apply the 0
        // to 1 rule used for quick order lines.
        if(quickEntryLine.getValue().equals(""))
        {
          quickEntryLine.setValue("0");
        }
        
        DeprecatedSellingCodeDTO scDto = addLine(quickEntryLine.getKey(), quickEntryLine.getValue(), request);
        if (scDto != null)
        {
          if ( ShelfEdgeLabelsHelper.isDuplicateProduct(scDto.getCode(), theForm.getList()))
          {
            theForm.setErrorMessage(invalidDuplicate);
            continue;
          }
  
          SelPrintListDTO splDTO = ShelfEdgeLabelsHelper.setUpSelPrintListDTO(scDto, request, quickEntryLine.getValue());
          if (splDTO != null)
          {
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(splDTO.getProductKey());
            if (productDTO != null)
            {
              ShelfEdgeLabelsLineDisplayer displayer = ShelfEdgeLabelsHelper.createDisplayer(splDTO, productDTO, request);
              if (displayer != null)
              {
                Collection c = theForm.getList();
                c.add(displayer);
                theForm.setList(c);
              }
            }
          }
        }
      }
      
      SessionObject.remove("sellingCodes", request);
    }

    // Check if the request actually did come from the Selling code search field
    if (!dataFound)
    {

      // If no data has been found - please see if something was entered in the selling code
      // search field
      // If the user selects A or Q, then the value in the selling code field is blank during search
      if (GenericValidator.isBlankOrNull(code))
      {
        log.debug("Returning to calling page as no code was entered");
        // just return
        return mapping.getInputForward();
      }
      
      // Set the single selling code search type
      
      try
      {
        // The parse only checks the input, and its result is discarded. A value must fit in a
        // long, so "12A", or a number longer than 19 digits, gets the error for the current search
        // type.
        Long.parseLong(code);
      }
      catch (NumberFormatException ex)
      {
        // not a number field
        switch(searchType)
        {
          case SELLING_CODE_SEARCH_TYPE:
          {
            theForm.setErrorMessage(invalidSellingCode);
            break;
          }
          case PRODUCT_SKU_SEARCH_TYPE:
          {
            theForm.setErrorMessage(invalidProductCode);
            break;
          }
        }
        
        code = "0";
        
        saveErrors(request, errors);
        return mapping.getInputForward();
      }

      log.debug("Found entry entered into the search bar");
      // We have a numeric field- translate it into a selling Code
      DecimalFormat df = new DecimalFormat("0000000000000");
      String sellingCode = "";
      DeprecatedProductDTO prodDTO = null;

      // each instance of data added may generate one or more selling creode inputs - so lets keep a collection so that we can loop around them
      ArrayList codes = new ArrayList();
      
      StrutsActionHelper.getStore(request);

      // display type of product search? - Is it for a selling code?
      switch(searchType)
      {
        case SELLING_CODE_SEARCH_TYPE:
        {
          // The code is left-padded with zeros to 13 digits. For example, "123" becomes
          // "0000000000123". Longer numbers are not cut.
          sellingCode = df.format(Long.parseLong(code));

          // add this code to our to-do list of single selling codes
          codes.add(sellingCode);
          
          break;
        }
        case PRODUCT_SKU_SEARCH_TYPE:
        {
          // must be a product sku
          prodDTO = ProductServiceHome.create().findByProductSku(code);

          // we didnt find a product sku
          if (prodDTO == null)
          {
            // An unknown SKU stops the request here with the product code error, and nothing is
            // added.
            theForm.setErrorMessage(invalidProductCode);
            return mapping.getInputForward();
          }
          // Get the Selling Codes for this product - and process them
          Collection sellingCodeDTOs = SellingCodeServiceHome.create().fetchByProductKey(prodDTO.getPrimaryKey(),1,-1).getRecords();

          DeprecatedSellingCodeDTO selcDTO = null;
          // Loop through all selling codes for this product - only add selcs if you are refreshing list
          Iterator iter = sellingCodeDTOs.iterator();
          // Every selling code of the product is queued. No selection filter is applied on this
          // path.
          while(iter.hasNext())
          {
            selcDTO = (DeprecatedSellingCodeDTO)iter.next();
            // add this code to our to-do list of single selling codes
            codes.add(selcDTO.getCode());
          }
          break;
        }
      }//end switch
      
      // did we add at least one selling code? - look for report data from all the codes
      if(codes.size() > 0)
      {
        // clear any error messages
        theForm.setErrorMessage("");
        
        Iterator codeIterator = codes.iterator();
        
        String selCode = "";
        while(codeIterator.hasNext())
        {
          // Codes are added one by one through addSingleSellingCode. That method calls
          // isDuplicateProduct, like the two paths above.
          selCode = (String)codeIterator.next();
          // add a singel code to the list!
          addSingleSellingCode(selCode, searchType, theForm, request);
        }
      }
    } // end if stmt

    // check if we had an error
    if (!errors.isEmpty())
    {
      saveErrors(request, errors);
      return mapping.getInputForward();
    }
    
    // Calculate the last page if necessary
    int lastPage = theForm.getList().size() / theForm.getPageSize();
    // This rounds the page count up. For example, 25 lines at 10 per page divide to 2, and the 5
    // left over add 1, giving 3. An empty list gives 0. A page size of 0 makes the division above
    // throw ArithmeticException.
    if(theForm.getList().size() % theForm.getPageSize() > 0 )
    {
      lastPage++;
    }
    if(log.isDebugEnabled())
      log.debug("Setting last page number to page " + lastPage);
    // The last page number is passed to the display as a string request attribute.
    request.setAttribute("d-5037238-p", new Integer(lastPage).toString());

  
    return findForward(mapping, "Success");
  }
  /**
   * @param sellingCode
   * @param searchType
   * @param theForm
   * @param request
   * @throws Throwable
   */
  private void addSingleSellingCode(String sellingCode, int searchType, ShelfEdgeLabelListsFindView theForm, HttpServletRequest request) throws Throwable
  {
    // The selling code is looked up here, and looked up again in addLine. Lines added this way
    // always get a print count of "1".
    MessageResources messageResources = this.getResources(request);

    DeprecatedSellingCodeDTO sellingCodeDTO = ShelfEdgeLabelsHelper.getSellingCodeDTO(sellingCode,request, messageResources);
    if (sellingCodeDTO != null)
    {
       // The "0" quantity is not used by addLine.
       DeprecatedSellingCodeDTO scDto = addLine(sellingCode, "0",request);
       if (scDto != null)
       {
          if (ShelfEdgeLabelsHelper.isDuplicateProduct(scDto.getCode(), theForm.getList()))
          {
            theForm.setErrorMessage(invalidDuplicate);
            return;
          }
          SelPrintListDTO splDTO = ShelfEdgeLabelsHelper.setUpSelPrintListDTO(scDto,request, "1");
          if (splDTO != null)
          {
            
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(splDTO.getProductKey());
            if (productDTO != null)
            {
              ShelfEdgeLabelsLineDisplayer displayer = ShelfEdgeLabelsHelper.createDisplayer(splDTO, productDTO, request);
              if (displayer != null)
              {
                Collection c = theForm.getList();
                c.add(displayer);
                theForm.setList(c);
              }
            }
          }
         else
         {
           theForm.setErrorMessage(invalidDuplicate);
         }
       }
    }
    else
    {
      // otherwise we did not find the posible single selling code for the product send by the search screen
      if(searchType != 99)
      {
        // The error is set only when a search type was given. With searchType 99 the missing code
        // is passed over silently.
        theForm.setErrorMessage(invalidSellingCode);
      }
    }
  }

  /**
   * The qty argument is not used. The result is the helper's lookup, and callers skip the code
   * when it is null.
   */
  private DeprecatedSellingCodeDTO addLine(String sellingCode, String qty, HttpServletRequest request) throws Throwable
  {
    DeprecatedSellingCodeDTO scDto = ShelfEdgeLabelsHelper.getSellingCodeDTO(sellingCode,request, getResources(request));
    return scDto;
  }
}
