/*
 * Prepares the product item-selection page for display. It loads the product model from the
 * session and copies the product's fields into the form view. Unless a session flag says Next was
 * pressed, it reloads the product control data for the current store or company and keeps any
 * category-product assignments already collected. updateCategoryList then matches each item
 * selection structure's category to those pending assignments and to the session's removed-items
 * map. Finally process forwards according to the pressed button. The product DTO and control data
 * go into the session under the fixed SCOPE, while the model and view use the scope taken from the
 * action mapping.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductItemSelectionDisplayCtrl extends ProductItemSelectionCtrl{

	/**
	 * Fixed session scope for the product DTO and control data; unlike the mapping-derived scope
	 * used for the model and view, it does not change with the action's configured parameter.
	 */
	private final String SCOPE = "PRODUCT_GROUP_MAINTENANCE_SCOPE";
	
    Map structureKeys = null;

    
    
    /**
     * Throws RemoteException when no ProductModel is in the session under the mapping scope, which
     * defaults to TEMP when the mapping has no parameter. Otherwise it fills the view, stores it,
     * and picks the forward from the view's button state.
     */
    public ActionForward process(ActionMapping mapping ,ActionForm form
                                ,HttpServletRequest request,HttpServletResponse response)
                     throws Throwable{
        ActionErrors errors = new ActionErrors();
        String scope = null;

        ProductModel pm = null;
        DeprecatedProductDTO productDTO = null;
        HashMap ous = null;
        OrganisationalUnitDTO companyOU = null;
        OrganisationalUnitDTO storeOU = null;
        ProductItemSelectionView view = null;
        ProductControlData productControlData = null;


        // Set from a one-shot session flag; when true, the control data already on the model is
        // reused instead of being reloaded from the product service.
        boolean nextButtonPressed = false;
        
        // -1- Check the scope
        scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();

        // -1- Cast the form into this
        view = (ProductItemSelectionView)form;

        // -2- Retrieve objects from the session
        pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",scope,request);


        // Every later step reads from the model, so a missing model stops the request here rather
        // than failing part way through.
        if(pm == null){
        
            log.error("The ProductModel object is NULL");
            throw new RemoteException("The ProductModel object is NULL");

        }
        
        String buttonStatus = (String) SessionObject.retrieve("NEXT_BUTTON",scope,request);
        
        // Compared ignoring case, so TRUE also counts; the flag is removed once read, so only the
        // first display after it was set skips the reload.
        if(buttonStatus != null && buttonStatus.equalsIgnoreCase("true")){
            nextButtonPressed = true;
            SessionObject.remove("NEXT_BUTTON",scope,request);
        }

        //  get grommet model
        productControlData = pm.getProductControlData();

        // Both resets run before the DTO fields are copied in, so values from an earlier request
        // do not carry over; resetCategories also blanks the error message and both selected
        // category IDs.
        view.reset();
        view.resetCategories();


        productDTO = pm.getProductDTO();

        // With no DTO on the model, a fresh one from DeprecatedProductDTOHome is used, so the
        // session store and the later control-data lookup still get an object; the view's product
        // fields then stay as the resets left them.
        if(productDTO  != null){

            view.setSku(productDTO.getProductSku());
            view.setName(productDTO.getProductName());
            view.setProductDesc(productDTO.getProductDesc());
            view.setTouchScreenDesc(productDTO.getProductImageDesc());
            // The consume-by field shows the DTO's warranty text, and the touch-screen description
            // shows its image description.
            view.setConsumeBy(productDTO.getProductWarrantyText());
            view.setProductImageURL( productDTO.getProductUrl() );

        }else{

            productDTO  = DeprecatedProductDTOHome.create();


        }

            // -2- add the productDTO to the session
        		SessionObject.store("PRODUCT_DTO",SCOPE,productDTO,request);
        

        // -3- Now retrieve the Item Selection Structures
//      get the organisations units that are used for loading the grommet
        ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);

        // Either unit may come back null; getProductControlData decides from which ones are
        // present how to query.
        companyOU = (OrganisationalUnitDTO) ous.get("companyOu");
        storeOU = (OrganisationalUnitDTO) ous.get("storeOu");

        if(!nextButtonPressed){

        	// Assignments already collected on the old control data are set aside, because the
        	// reload below replaces the whole object on the model.
        	Map newProductsList = null;

        	if(productControlData != null) {
        		newProductsList = productControlData.getAllCatProductsCollection();
        	}

	         productControlData= getProductControlData(productDTO, companyOU, storeOU);
	
	         pm.setProductControlData(productControlData);
	
	        // Only a non-empty collection is put back; an empty or null one leaves whatever the
	        // freshly loaded data carries.
	        if (newProductsList != null && newProductsList.size() > 0) {
	            productControlData.setAllCatProductsCollection(newProductsList);
	        }
	
	
	        SessionObject.store("PRODUCT_CONTROL_DATA",SCOPE,productControlData,request);

        }

        // Starts with an empty list so the page still receives a list when there is no control
        // data.
        view.setStructuresList(new ArrayList());

		if (productControlData != null) {
			// -4- Set bestsellers
			view.setMainlineBestSeller(productControlData.getBestSeller() ? "on"
					: "off");

			// Category reconciliation runs only when there is a product-category collection to
			// compare against.
			if (productControlData.getAllCatProductsCollection() != null) {
				updateCategoryList(productControlData, productDTO.getProductSku(), scope,
						request);
			}
			
			view.setStructuresList(productControlData.getAllItemsStructureList());

		}


        // Check for Errors
        if (!errors.isEmpty()) {
            // add any error message
            saveErrors(request,errors);

            return(mapping.getInputForward());
        }

        // The structures list goes on the request as structuresList for the page, and the view
        // itself into the session under the mapping scope.
        request.setAttribute("structuresList",view.getStructuresList());

        SessionObject.store("ProductItemSelectionView",scope,view,request);

        // Save is tested before Next and Previous, so it wins if the view reports more than one
        // press; Success is the fallback when none is pressed.
        if (view.isSavePressed()) {

            // Persist the imagestructure against the product

            persistImageStructure(pm, view, request);

            return (findForward(mapping,"Save" ));
        }

        if (view.isNextPressed()) {
            return (findForward(mapping,"Next" ));
        }

        if (view.isPrevPressed()) {
            return (findForward(mapping,"Previous" ));
        }

        return(findForward(mapping,"Success" ));
    }


    /**
     * For each structure in getAllStructures, it takes the entries in getAllCatProductsCollection
     * filed under the structure's key whose SKU equals productSKU ignoring case and whose
     * structure ID equals that key. It then sets or clears the structure's category and
     * sub-category from the entry's state flags. For example, a new, undeleted entry copies its
     * two IDs and looks up their names, while a deleted entry that was never saved blanks all four
     * fields. A null productSKU matches nothing, so only the removed-items check can change
     * structures then.
     */
    private void updateCategoryList(ProductControlData productControlData, String productSKU, String scope, HttpServletRequest request) throws BOException, RemoteException{



        if(productControlData.getAllStructures() != null && productControlData.getAllCatProductsCollection() != null ){

            Iterator structuresIT = productControlData.getAllStructures().values().iterator();
            
            ItemSelectionStructure structure=null;

            List productsList = null;
            CategoryProductsStructure prodStructure=null;

            while(structuresIT.hasNext()){

                structure = (ItemSelectionStructure)structuresIT.next();

                // Get the list of products for the selected grommet
                productsList = (List) productControlData.getAllCatProductsCollection().get(structure.getPrimaryKey());

                // Structures with no product list under their key go straight to the removed-items
                // check.
                if(productsList != null){
                    for(int x=0; x < productsList.size() ; x++){
                        prodStructure = (CategoryProductsStructure)productsList.get(x);
                        if(productSKU != null && 
                                productSKU.equalsIgnoreCase(prodStructure.getProductSku()) &&
                                prodStructure.getStructureID().equals(structure.getPrimaryKey()) ){

                            // -1-
                            if(prodStructure.isPersisted() && !prodStructure.isDeleted()){
                                // Already saved and still active, so the structure keeps the
                                // category it has.
                                log.info("DISPLAY");

                            } else if(prodStructure.isNew() && !prodStructure.isDeleted()){
                                // An unsaved new assignment: both IDs are copied, and each name is
                                // fetched through getCategoryName with one lookup per ID.
                                log.info("DISPLAY");
                                // Is this a new product assigned to category ?

                                structure.setCategoryID(prodStructure.getCategoryID());
                                structure.setSubCategoryID(prodStructure.getSubCategoryID());

                                // retrieve the categories
                                structure.setCategory(getCategoryName(prodStructure.getCategoryID()));
                                structure.setSubCategory(getCategoryName(prodStructure.getSubCategoryID()));

                            }else if(prodStructure.isDeleted() && prodStructure.isPersisted() && prodStructure.isPersistChanges()){
                                // Pre Existing product has been marked for removal from category
                                log.info("NO DISPLAY");
                                // A saved assignment marked for deletion with persistChanges set
                                // is blanked; without persistChanges it falls through to the last
                                // branch and stays unchanged.
                                structure.setCategoryID(null);
                                structure.setSubCategoryID(null);
                                structure.setCategory(null);
                                structure.setSubCategory(null);

                            }else if(prodStructure.isDeleted() && !prodStructure.isPersisted()){
                                // A deleted entry that was never saved is blanked in the same way.
                                log.info("NO DISPLAY");
                                structure.setCategoryID(null);
                                structure.setSubCategoryID(null);
                                structure.setCategory(null);
                                structure.setSubCategory(null);
                            }else{
                                // Any other combination of flags, such as deleted and persisted
                                // without persistChanges, leaves the structure as it is.
                                log.info("LEAVE AS IS");

                            }


                        }
                    }
                }

                // Check to see if this needs to be cleared, this occurs when a new grommet or image structure has been selected
                Map removedItems = (Map) SessionObject.retrieve("REMOVED_ITEMS_KEY",scope,request);

                // The removed-items map is read again for each structure and checked after the
                // product entries, so a structure whose key is in it is cleared even if a new
                // assignment filled it just above.
                if(removedItems != null && removedItems.size() > 0){
                    if(removedItems.containsKey(structure.getPrimaryKey())){
                        log.info("NO DISPLAY");
                        structure.setCategoryID(null);
                        structure.setSubCategoryID(null);
                        structure.setCategory(null);
                        structure.setSubCategory(null);
                    }
                }

            }
        }
    }

    private void test(ProductControlData productControlData) throws BOException, RemoteException{

        ItemSelectionStructure structure2 = new ItemSelectionStructure();
        
        if(productControlData.getAllStructures() != null){

            structure2.setStructureName("ETopUP");
            
            structure2.setPrimaryKey(new SimplePrimaryKey("100"));


            productControlData.getAllStructures().put(structure2.getPrimaryKey(),structure2);
        
        }
        
    }

    /**
     * Chooses which org units to pass to the service. With both present, the store unit is the
     * first argument, the company unit the second, and the store's region is used. With only one
     * present, that unit fills both positions and supplies the region. For example, companyOU=C
     * with storeOU=null gives findProductControlData(key, C, C, C's region). With neither present
     * it throws RemoteException instead of querying.
     */
    private  ProductControlData getProductControlData(DeprecatedProductDTO productDTO, OrganisationalUnitDTO companyOU, OrganisationalUnitDTO storeOU) throws BOException, RemoteException {
        ProductControlData productControlData = null;
        IProductService productService = null;

        productService = ProductServiceHome.create();

        if(companyOU != null && storeOU != null){
            productControlData = productService.findProductControlData(productDTO.getPrimaryKey(),storeOU, companyOU, storeOU.getGeogRegionID());
        }else if(companyOU != null && storeOU == null){
            productControlData = productService.findProductControlData(productDTO.getPrimaryKey(),companyOU, companyOU, companyOU.getGeogRegionID());
        }else if(companyOU == null && storeOU != null){
            productControlData = productService.findProductControlData(productDTO.getPrimaryKey(),storeOU, storeOU, storeOU.getGeogRegionID());
        }else{
            throw new RemoteException("Unable to retrieve the Org Unit");
        }

        return productControlData;
    }
    
    /**
     * Always returns true.
     */
    public boolean expectForwardFromTabBar(){
        return true;
    }



    
    /**
     * Used for both category and sub-category IDs despite the parameter name; returns the group's
     * name, or the marker NOTSET when findByPrimaryKey gives null.
     */
    private String getCategoryName(PrimaryKey selectedSubCategoryID) throws BOException, RemoteException {
        DeprecatedProductGroupDTO depDTO = ProductGroupServiceHome.create().findByPrimaryKey(selectedSubCategoryID);
        if(depDTO != null){
            return depDTO.getName();
        }
        return "NOTSET";
    }

    
}
