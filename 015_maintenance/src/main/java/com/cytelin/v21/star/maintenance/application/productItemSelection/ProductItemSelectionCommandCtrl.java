package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * <p/>
 * ProductItemSelectionCommandCtrl Class
 *
 */
public class ProductItemSelectionCommandCtrl extends BaseCtrl {

    /**
     * @param mapping The ActionMapping used to select this instance.
     * @param form    The optional ActionForm bean for this request (or null).
     * @param request The HttpServletRequest we are processing.
     * @param response The HttpServletResponse we are creating.
     * @return The forward to render the response.
     * @throws Throwable The exception thrown.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response)
         throws Throwable
    {

        String command = null;
        String scope = null;
        ProductModel pm = null;

        command = request.getParameter("command");
        // Every session key in this controller is read and written under this scope, which
        // defaults to "TEMP" when the mapping has no parameter.
        scope =   (mapping.getParameter() == null)?"TEMP":mapping.getParameter();

        pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        ProductItemSelectionView view = (ProductItemSelectionView)form;

        // Every command needs the product model, so a missing one fails the request.
        if ( pm == null)
        { log.error("The ProductModel object is NULL");
          throw new RemoteException("The ProductModel object is NULL");
        }

        // Reset the form
        view.reset();

        // A missing or empty command only re-shows the page after the reset.
        if (command != null && !command.equals(""))
        {
            // Get the identifier for each selection
            String id = request.getParameter("id");

            // Command names are compared ignoring case.
            if (command.equalsIgnoreCase("updateCategorySelection"))
            {

                view.setSelectedCategoryID(id);
                //Store the current selection to the session table
                SessionObject.store("CHANGED_CATEGORY", scope, "true", request);

                // The flag records that the category changed, for whatever reads CHANGED_CATEGORY
                // in this scope.
                return findForward(mapping, "Success");

            } else if (command.equalsIgnoreCase("updateSubCategorySelection")) {

                view.setSelectedSubCategoryID(id);
                // A subcategory change goes back to the input page and sets no flag.
                return mapping.getInputForward();

            }else if ( command.equalsIgnoreCase("NEXT"))
            { log.info("NEXT");

              // Type 0 merges the cached product changes into the control data.
              setNextStatus(pm,0,scope, request);

              // flag that the NEXT button has been pressed
              SessionObject.store("NEXT_BUTTON", scope, "true", request);

              return findForward(mapping, "Next");


            }else if (command.equalsIgnoreCase("BACK"))
            { log.info("BACK");
              // Type 1 only drops the cache, so unmerged changes are discarded.
              setNextStatus(pm,1,scope, request);
              SessionObject.store("NEXT_BUTTON", scope, "false", request);
              return findForward(mapping, "Previous");
            }
        }

        return findForward(mapping, "Success");

    }

    /*
     * Look for item change and set the object correct persist and deleted status
     */
   private void setNextStatus(ProductModel pm, int type, String scope, HttpServletRequest request )
   {

       ProductControlData productControlData = null;
       productControlData = pm.getProductControlData();

       List newItems = new ArrayList();
       CategoryProductsStructure modifiedPS = null;
       CategoryProductsStructure currentPS = null;
       boolean itemFound = false;

       // The map is created and stored on first use, so later reads in this scope find one.
       Map removedItems = (Map) SessionObject.retrieve("REMOVED_ITEMS_KEY", scope, request);

       if ( removedItems == null)
       { removedItems = new Hashtable();
         SessionObject.store("REMOVED_ITEMS_KEY", scope, removedItems, request);
       }

       Map cachedProductsList = (Map) SessionObject.retrieve("CACHE_PRODUCTS_LIST",scope,request);


       // When going Back, or when nothing is cached, the cache is removed and no merge happens.
       if ( (cachedProductsList == null) || (type != 0) )
       { //Nothing to process for back button
         SessionObject.remove("CACHE_PRODUCTS_LIST", scope, request);
         return;

       }

       // Setup incase not already bound
       if ( productControlData.getAllCatProductsCollection() == null )
         productControlData.setAllCatProductsCollection(new Hashtable());

       if ( productControlData.getAllStructures() == null )
         productControlData.setAllCategoriesCollection(new Hashtable());


       Iterator keysIterator ;
       Iterator valuesIterator ;


       // Keys and values are walked in step. Both views of the same unmodified map iterate in the
       // same order, so each value belongs to the key read with it.
       keysIterator = cachedProductsList.keySet().iterator();
       valuesIterator = cachedProductsList.values().iterator();

       while ( keysIterator.hasNext() && valuesIterator.hasNext() )
       { Object key = keysIterator.next(); //Category Id

         // Get current products
         List productsList = (List)productControlData.getAllCatProductsCollection().get(key);

         // A category with no current products takes the cached list as it is.
         if ( ( productsList == null ) || (productsList.size() == 0) )
         { //Add all contents to productsList

           // Store the changes
           productControlData.getAllCatProductsCollection().put(key,valuesIterator.next());
           ProductItemsSelectionUtils.displayContents("AFTER MOD",productsList);
           continue;

         }

         // Each modified item is looked up in the current list. A match that is deleted but not
         // persisted marks the current item deleted. A match that is deleted and persisted marks
         // both items to persist. Items with no match are appended. For example, current [A,B] and
         // modified [B deleted and persisted, C] give [A,B,C], with B marked.
         List modifiedList = (List)valuesIterator.next();

         ProductItemsSelectionUtils.displayContents("BEFORE MOD",modifiedList);

         modifiedLoop:
         for ( int x=0; x < modifiedList.size();x++)
         { modifiedPS = (CategoryProductsStructure)modifiedList.get(x);

           for ( int y =0; y < productsList.size();y++)
           { currentPS =  (CategoryProductsStructure)productsList.get(y);

             if ( currentPS.equals(modifiedPS) )
                itemFound = true;

             if ( itemFound && modifiedPS.isDeleted() && !modifiedPS.isPersisted() )
             {
                //CASE 1: Item has been added and marked as deleted

                 currentPS.setDeleted();

             } else if ( itemFound && modifiedPS.isDeleted() && modifiedPS.isPersisted() )
               { // Mark all PERSIST objects
                 currentPS.setDeleted();
                 currentPS.setPersistChanges();
                 modifiedPS.setPersistChanges();
               }


             if  ( itemFound == false)
             {
               if ( modifiedPS.isNew()  && itemFound)
                  itemFound =false;

               continue; //No match
             }
             // The flag is reset before moving on, so it starts false for the next modified item.
             itemFound =false;

             continue modifiedLoop;  // match found
           }

           // This is reached only when the inner loop found no match.
           if ( itemFound == false)
              newItems.add(modifiedPS);  // No match in current store so should be in new collection


         }  // End of modifiedList loop

         // add new item
         productsList.addAll(newItems);
         // The list is shared across categories, so it must be emptied before the next key.
         newItems.clear();


        ProductItemsSelectionUtils.displayContents("AFTER MOD",productsList);

       } // All modification should be added

       // Clear items from cache
        SessionObject.store("CACHE_PRODUCTS_LIST", scope, new Hashtable(), request);
        // Both caches are replaced with empty maps, so pressing NEXT again merges nothing twice.
        SessionObject.store("CACHE_STRUCTURES_LIST", scope, new Hashtable(), request);
   }
}
