package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.readonly.IProductGroupReadOnlyService;
import com.cytelin.v21.star.maintenance.service.readonly.ProductGroupReadOnlyServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for product group look-up.
 *
 *
 */
public class ProductGroupLookupCtrl extends BaseFindCtrl {
   

   /**
    * Override process.
    *
    * @param mapping  the mapping
    * @param form     the current form
    * @param request  the http request
    * @param response the servlet response
    * @return ActionForward 
    * @throws Throwable any error thrown
    */
    @Override
    public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
        throws Throwable
   {
       String searchString = request.getParameter("searchString");
       String searchLevel = request.getParameter("searchLevel");
       String productGroupCode = request.getParameter("productGroupCode");
       String back = request.getParameter("back");
       

       ProductGroupFindView view = (ProductGroupFindView) form;
       
       //Get structure type if param present
       int structureType;
       // A missing or non-numeric structureType falls back to 1, because parseInt(null) throws
       // NumberFormatException. A value of 0 or below also uses 1. In both cases the type stored
       // on the view is left unchanged.
       try{
    	   structureType = Integer.parseInt(request.getParameter("structureType"));
    	   if (structureType <= 0){
    		   structureType =  1;
    	   } else {
    		  view.setStructureType(structureType);
    	   }  
       }catch(NumberFormatException nfe){
    	   structureType =  1;
       }
       
       	
       // This is the view's own array, so the writes below change the stored history directly.
       Object[] o = view.getLists();

       
       
       //Back button was pressed, return previous level
       if (back != null){
           // Back must only arrive when level is above 0. It steps up one level and restores the
           // list saved when that level was left.
           view.setLevel(view.getLevel() -1); //decrement level
           Collection c = (Collection)o[view.getLevel()]; //get stored list
           o[view.getLevel()] = null; //delete reference to list as no longer needed
           view.setList(c);
           
           if (view.getLevel() == 0){
             // Returning to level 0 marks the view as root again.
             view.setRootLevel(true);
           }

           return findForward(mapping, "Success");
       }

       //Root level button was pressed, reset level and fetch root list
       if (searchLevel != null && searchLevel.trim().equalsIgnoreCase("root")){

           // A root request restarts at depth 0. Because rootLevel is true, the current list is
           // not pushed below.
           view.setRootLevel(true);
           view.setLevel(0);

       } else {
           // Every other non-Back request counts as a step one level deeper.
           view.setRootLevel(false);
       }

       //Clean input
       if(searchString == null){
         // Nulls become "" so the equals calls below and in getRecordBlock cannot fail on them.
         searchString = "";
       }
       
       if(productGroupCode == null){
           productGroupCode = "";
         }

       if(searchLevel == null){
           searchLevel = "";
         }

       //current level name
       String currentLevelName = "?";
       // The new level's name is taken from the clicked group in the list currently shown. It
       // stays "?" when there is no list or the code is not found.
       if (view.getList() != null){
           //look for level name
           for(Iterator it = view.getList().iterator(); it.hasNext();){
               ProductGroupReadOnlyDTO dto = (ProductGroupReadOnlyDTO)it.next();
               if (dto.getCode().equals(productGroupCode)){
                  currentLevelName = dto.getName();
                  break;
               }
           }
       }

       //Get list
       RecordBlock recordBlock = getRecordBlock(searchString, searchLevel, productGroupCode, structureType, view, request,
               1,
               -1);


       //if level moved deeper then store list
       if (!view.isRootLevel()){
        // Pushes the current list before descending. For example, at level 0 the root list goes to
        // lists[0], level becomes 1, and the clicked name is stored as levelNames[1]. Storing is
        // only possible up to level 4; deeper, the new list is shown without being pushed.
        if (view.getLevel() < o.length){
            o[view.getLevel()] = view.getList();
            view.setLevel(view.getLevel() + 1);
        }
       }

       //store current level name, parent level
       view.setLevelName(currentLevelName, view.getLevel());

       //Set view
       view.setList(recordBlock.getRecords());

       return findForward(mapping, "Success");
   }

   
    /**
       * Gets the error forward corresponding to the error that occurred.
       * The default is the input form.
       *
       * @param mapping the mapping
       * @return        ActionForward
       */
      public ActionForward getErrorForward(ActionMapping mapping)
      {
          return getForward(mapping);
      }

      /**
       * Get a record block of persistence objects (DTOs). The DTO lists are retrieved via BO.facades.
       *
       * <p>All search parameters are retrieved from the FindViewActionForm.</p>
       *
       * @param view             find view
       * @param request          http servlet request
       * @param startRecord      index of the first record to retrieve
       * @param numberOfRecords  number of records to retrieve
       * @return RecordBlock of DTOs matching the search
       * @throws BOException     exception
       * @throws RemoteException exception
       */
      public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                int startRecord, int numberOfRecords)
          throws BOException, RemoteException
      {
    	  return null;
      }

      
      /**
       * Called from process with start 1 and count -1. Neither value is used here.
       */
      public RecordBlock getRecordBlock(String searchString, String searchLevel, String productGroupCode, 
    		  	int structureType, BaseFindView view, HttpServletRequest request, int startRecord, int numberOfRecords)
      throws BOException, RemoteException {
          IProductGroupReadOnlyService productGroupReadOnlyService = ProductGroupReadOnlyServiceHome.create();
          RecordBlock recordBlock = null;

          // All results are limited to the user's company org unit.
          IUserContainer userContainer = getUserContainer(request);
          OrganisationalUnitDTO orgUnit = userContainer.getCompanyOrgUnit();
                                         
                  // A non-empty search looks up by text. Its first two characters form the parent
                  // code, so "AB12" gives "AB", while a one-character search leaves the parent
                  // code "".
                  if (!searchString.equals("")) {
                      String parentProductCode = "";
                      if(searchString.length() > 1){
                          parentProductCode = searchString.substring(0,2);

                      }
                      // Structure type 21 searches the top level using the text for all three
                      // criteria. Other types search the bottom level under the two-character
                      // prefix.
                      if (structureType==21) {
            				recordBlock = productGroupReadOnlyService.fetchTopLevelProductGroups(searchString, searchString, searchString, orgUnit.getPrimaryKey(),structureType);
            			
            			} else {
            				recordBlock = productGroupReadOnlyService.fetchBottomLevelProductGroup(orgUnit.getPrimaryKey(), parentProductCode, searchString,structureType);
            				
            			}
                      
                      
                  } else {
                      //No search string, fetch all records for level
                      searchString = searchString + "%";
                      // With no search text, root passes "%" for all three criteria. The child
                      // listing ignores it and uses productGroupCode instead.
                      if (searchLevel.equals("root")) {
                          
                      	
                           recordBlock = productGroupReadOnlyService.fetchTopLevelProductGroups(searchString, searchString, searchString, orgUnit.getPrimaryKey(),structureType);
                           
                      } else {
                          recordBlock = productGroupReadOnlyService.fetchChildProductGroups(orgUnit.getPrimaryKey(), productGroupCode,structureType);
                      }

                      
                  }

          return recordBlock;
      }
}
