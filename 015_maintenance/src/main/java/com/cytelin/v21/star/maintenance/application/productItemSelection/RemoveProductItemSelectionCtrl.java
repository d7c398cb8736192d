/*
 * Handles removal of the edited product from the item selection lists of the structure currently
 * selected in the session. It resets the form, fetches the product model for the mapping's scope
 * and sets the REMOVE_CATEGORY_ITEM flag. Stored items whose SKU matches the product are copied
 * into that structure's cached list in CACHE_PRODUCTS_LIST. Every cached item with that SKU is
 * then marked deleted, the stored lists themselves stay unchanged, and the action forwards to
 * Success.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveProductItemSelectionCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable 
    	{
	    String scope = null;
	    ProductControlData productControlData = null;
	    ProductItemSelectionView view = (ProductItemSelectionView)form;
	    ProductModel pm=null;
	    List productsList = new ArrayList();
	    DeprecatedProductDTO productDTO = null;

	    //Flush any previously set data in the form
	    view.reset();

//	    Get the ProductModel
	    scope=ProductItemsSelectionUtils.getScope(mapping);
	    pm = ProductItemsSelectionUtils.getProductModel(scope,request);

	    /*
	     * Flag that a category item is being removed
	     */
	    SessionObject.store("REMOVE_CATEGORY_ITEM", scope, "true", request);
	    // Read after reset, so the request gets whatever product list the form holds once reset
	    // has run.
	    request.setAttribute("productsList", view.getProductsList());

	    // The flag above is already stored when this exception is thrown, so it stays set on
	    // failure.
	    if(pm==null)
	    {
		log.error("The ProductModel object is NULL");
		throw new RemoteException("The ProductModel object is NULL");
	    }
//	    Get the Product DTO as it includes the key of the model
	    productDTO = (DeprecatedProductDTO)pm.getProductDTO();

//	    Get the ProductControlData object
	    productControlData = (ProductControlData)pm.getProductControlData();

	    //Get the currently selected structure
	    String selectedStructure = (String)SessionObject.retrieve("selectedIndex",scope,request);

	    log.info("Removing Product "+productDTO.getPrimaryKey());
	    /*
	     * Obtain the Structure which is being Viewed
	     */
	    ItemSelectionStructure structure = (ItemSelectionStructure)productControlData.getAllStructures().get(new SimplePrimaryKey(selectedStructure));

	    // Creating the collection here lets the lookup of tempList below run on a map even when no
	    // lists were loaded yet.
	    if(productControlData.getAllCatProductsCollection()==null)
	    {
		productControlData.setAllCatProductsCollection(new Hashtable());
	    }

	    // Lists are kept per structure, keyed by a SimplePrimaryKey of the selected index; a
	    // missing map or list is created and registered before being filled.
	    Map cachedProductsList = (Map)SessionObject.retrieve("CACHE_PRODUCTS_LIST",scope, request);
	    if(cachedProductsList==null)
	    {
		cachedProductsList = new Hashtable();
		SessionObject.store("CACHE_PRODUCTS_LIST",scope, cachedProductsList, request);
	    }

	    productsList = (List)cachedProductsList.get(new SimplePrimaryKey(selectedStructure));

	    if(productsList==null)
	    {
		productsList = new ArrayList();
		cachedProductsList.put(new SimplePrimaryKey(selectedStructure),productsList);
	    }

	    /*
	     * If the product exists in the DB add it to the cached list of products
	     */
	    List tempList = (List)productControlData.getAllCatProductsCollection().get(structure.getPrimaryKey());

	    // A structure with no stored list contributes nothing, and only items already cached are
	    // then marked.
	    if(tempList!=null)
		for(int y=0; y<tempList.size();y++)
		{
		    CategoryProductsStructure prodStructure = (CategoryProductsStructure)tempList.get(y);
		    // SKU matching here ignores case.
		    if(prodStructure.getProductSku()!=null && prodStructure.getProductSku().equalsIgnoreCase(productDTO.getProductSku()))
		    {
			// A new object is built so the deleted flag set below lands on the copy, not on the
			// item in the stored list; the copy takes over the persisted and new flags but not a
			// deleted flag.
			CategoryProductsStructure copiedStructure = new  CategoryProductsStructure();
			copiedStructure.setCategoryID(prodStructure.getCategoryID());
			copiedStructure.setDescription(prodStructure.getDescription());
			if(prodStructure.isPersisted())
			    copiedStructure.setPersisted();
			if(prodStructure.isNew())
			    copiedStructure.setNew();
			copiedStructure.setPosition(prodStructure.getPosition());
			copiedStructure.setPrimaryKey(prodStructure.getPrimaryKey());
			copiedStructure.setProdItemKey(prodStructure.getProdItemKey());
			copiedStructure.setProductSku(prodStructure.getProductSku());
			copiedStructure.setProductImageDesc(prodStructure.getProductImageDesc());
			copiedStructure.setStructureID(prodStructure.getStructureID());
			copiedStructure.setSubCategoryID(prodStructure.getSubCategoryID());

			// Relies on CategoryProductsStructure equality, so a copy equal to an already cached
			// item is not added again.
			if(!productsList.contains(copiedStructure))
			    productsList.add(copiedStructure);
		    }
		}

	    // Marks every cached item with the product's SKU, whatever its category or subcategory,
	    // including items cached by earlier requests.
	    for( int x=0; x<productsList.size(); x++)
	    {
		CategoryProductsStructure prodStructure = (CategoryProductsStructure)productsList.get(x);
		if(prodStructure!=null && prodStructure.getProductSku()!=null && prodStructure.getProductSku().equalsIgnoreCase(productDTO.getProductSku()))
		{
		    log.debug("DELETED - "+prodStructure.getPrimaryKey());
		    prodStructure.setDeleted();
		}
	    }

	    return findForward( mapping, "Success" );
	}
}
