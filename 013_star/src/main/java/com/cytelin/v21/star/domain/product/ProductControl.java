package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTOHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTOHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Builds the ProductControlData for one product at one organisational unit and region, from
 * product links, validation codes, group structures and prices.
 */
public class ProductControl extends DataBusinessObject implements
		IProductControl  {
	protected ProductControl() throws BOException, RemoteException {
	}
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// This object has no DAO of its own; every read goes through the home factories.
		return null;
	}

	/**
	 * 
	 * Method to generate the master ProductControlData object
	 * around which the whole of the Product Ordering system builds itself 
	 * 
	 */
	public ProductControlData findProductControlData(SimplePrimaryKey productKey, OrganisationalUnitDTO orguUnit, OrganisationalUnitDTO companyOrgUnit, SimplePrimaryKey geogKey) 
	throws BOException, RemoteException {
		
		RecordBlock productRecords = null;
		ProductControlData productControlData = null;
		
		//In the event of a null product key, just return the structrures
		if(productKey == null) {
			// With no product key only the group structures are built. Links, restrictions,
			// categories and prices are all skipped.
			productControlData = new ProductControlData(true);
			getOtherStructures(productControlData);
			return productControlData;
		}
		
		ProductOrguLinkDTO polDTO = null;
		
		// This returns the product's links for all organisational units, and the loop below picks
		// one.
		productRecords = ProductOrguLinkHome.create().fetchByProductKey(productKey);
		
		for (Iterator productOrguLinks = productRecords.getRecords().iterator(); productOrguLinks.hasNext();) {
			
			ProductOrguLinkDTO orguLink = (ProductOrguLinkDTO) productOrguLinks.next();
			OrganisationalUnitData orgUnitData = (OrganisationalUnitData) OrganisationalUnitHome.create().findByPrimaryKey(orguLink.getOrgUnitKey());
			
			// Links with no organisational unit record are skipped. If none matches orguUnit,
			// polDTO stays null.
			if(orgUnitData.getOrgUnit() == null) {
				continue;	//No organisational unit was attached to the product org unit link
			} else if(orgUnitData.getOrgUnit().getPrimaryKey().equals(orguUnit.getPrimaryKey())) {
				polDTO = orguLink;
				break;		//Break out when the loop contains the organisational unit we are searching for
			}
		}
		
		//Construct the array of product control data
		productControlData = new ProductControlData(true);
		productControlData.setProductOrguLink(polDTO);
		
		//Construct the geog region restrictions (may not be present hence the defaulting to empty block)
		RecordBlock geogRegionRecords = RecordBlock.EMPTY_BLOCK; 
		geogRegionRecords = GeogRegionHome.create().findByGeogProduct(geogKey, productKey, 1, -1);
		
		//Gets the ValicationCodes of various types
		DeprecatedValidationCodeDTO restrictCustAgeDTO = ValidationCodeManagerHome.create().findByConstant(100, orguUnit, 101);
		DeprecatedValidationCodeDTO restrictTimeDTO = ValidationCodeManagerHome.create().findByConstant(100, orguUnit, 110);
		DeprecatedValidationCodeDTO restrictQtyDTO = ValidationCodeManagerHome.create().findByConstant(100, orguUnit, 106);
		DeprecatedValidationCodeDTO restrictContentsQtyDTO = ValidationCodeManagerHome.create().findByConstant(100, orguUnit, 107);
		DeprecatedValidationCodeDTO restrictOperatorAgeDTO = ValidationCodeManagerHome.create().findByConstant(100, orguUnit, 104);
		
		if (log.isDebugEnabled()) {
			log.debug("restrictCustAgeDTO : " + restrictCustAgeDTO);
			log.debug("restrictTimeDTO : " + restrictTimeDTO);
			log.debug("restrictQtyDTO : " + restrictQtyDTO);
			log.debug("restrictContentsQtyDTO : " + restrictContentsQtyDTO);
			log.debug("restrictOperatorAgeDTO :" + restrictOperatorAgeDTO);
		}
		
		GeogRegionProdLinkDTO geogRegionProdLinkDTO = null;
		
		for (Iterator geogRegionIter = geogRegionRecords.getRecords().iterator(); geogRegionIter.hasNext();) {
			geogRegionProdLinkDTO  = (GeogRegionProdLinkDTO) geogRegionIter.next();
			
			// Tests run in this order, so a link counts toward at most one restriction. If two
			// links carry the same code, the later one replaces the earlier.
			if(geogRegionProdLinkDTO.getValcId().equals(restrictCustAgeDTO.getPrimaryKey())) {
				productControlData.setGeogRegionProdMinAgeDTO(geogRegionProdLinkDTO);
				if (log.isDebugEnabled()) log.debug("Setting ProdMinAge restriction");
				
			} else if(geogRegionProdLinkDTO.getValcId().equals(restrictOperatorAgeDTO.getPrimaryKey())) {
				productControlData.setGeogRegionOperatorMinAgeDTO(geogRegionProdLinkDTO);
				if (log.isDebugEnabled()) log.debug("Setting OperatorMinAge restriction");
				
			} else if(geogRegionProdLinkDTO.getValcId().equals(restrictTimeDTO.getPrimaryKey())) {
				productControlData.setGeogRegionProdTimeRestrictedDTO(geogRegionProdLinkDTO);
				if (log.isDebugEnabled()) log.debug("Setting Time restriction");
				
			} else if(geogRegionProdLinkDTO.getValcId().equals(restrictQtyDTO.getPrimaryKey())){
				productControlData.setGeogRegionProdRestrictQtyDTO(geogRegionProdLinkDTO);
				if (log.isDebugEnabled()) log.debug("Setting QTY restriction");
				
			} else if(geogRegionProdLinkDTO.getValcId().equals(restrictContentsQtyDTO.getPrimaryKey())){
				productControlData.setGeogRegionProdRestrictContentsQtyDTO(geogRegionProdLinkDTO);
				if (log.isDebugEnabled()) log.debug("Setting Contents QTY restriction");

			}
		}
		
		//
		// Check product analgesics
		//
		GeogRegionProdGroupLinkDTO analgesicDTO = null;
		analgesicDTO = checkAnalgesic(productKey, geogKey, restrictQtyDTO);
		productControlData.setAnalgesicDTO(analgesicDTO);
		
		//Check whether the product is a best seller
		ProductProductGroupLinkDTO bestSellerDTO = null;
		bestSellerDTO = checkBestSeller(productKey);
		if (bestSellerDTO != null)
			productControlData.setBestSellerDTO(bestSellerDTO);

		//
		// Set sdis staff discount data
		//
		DeprecatedValidationCodeDTO valcCodeDTO = null;
		
		// The staff discount code is set only when the chosen link carries a category ID and the
		// lookup finds a record.
		if(productControlData.getProductOrguLink() != null && productControlData.getProductOrguLink().getProdValcIdSdisCat() != null) {
			valcCodeDTO = (DeprecatedValidationCodeDTO)ValidationCodeManagerHome.create().findByPrimaryKey(
				new SimplePrimaryKey("" + productControlData.getProductOrguLink().getProdValcIdSdisCat())
			);
		} 
		
		if(valcCodeDTO != null) {
			productControlData.setStaffDiscountCode((SimplePrimaryKey) valcCodeDTO.getPrimaryKey());
		}
	
		//
		// Set the product categories
		//
		if(productKey != null) {
			
			//Sort out the "Image Level 2" sub categories and their category values
			Map subCategories = checkSubCategory(productKey);
			
			//Print out the number of subcategories
			System.out.println("subCategories: " + subCategories.size());
			
			// Sub-categories are stored first and replaced by the category map only when at least
			// one exists. With none, the empty sub-category map stays in place.
			productControlData.setAllCategoriesCollection(subCategories);
			
			if(subCategories != null){
				log.info("Product is in "+ subCategories.size() + " sub categories");
			}
			else{
				log.info("Product not in any sub categories");
			}
			
			//Check the categories
			if((subCategories != null) && (subCategories.size()>0)) {
				Map categories = checkCategory(subCategories, productControlData);
				productControlData.setAllCategoriesCollection(categories);
				if(categories != null){
					log.info("Product is in " + categories.size() + " categories");
				}
				else{
					log.info("Product is not in any categories");
				}
			}
			
			//Make sure the map of products per category exists, even if empty
			if(productControlData.getAllCatProductsCollection()==null)
				productControlData.setAllCatProductsCollection(new Hashtable());
		}
		
		//Set the other product group structures
		getOtherStructures(productControlData);
		
		//Now look up the prices for the product
		IProductManager productManager = ProductManagerHome.create();
		// Prices are looked up with both the unit's key and the company unit's key. They run last,
		// after every group structure has been set.
		productManager.findPrices(productControlData, productKey, orguUnit.getPrimaryKey(), companyOrgUnit.getPrimaryKey());
		productManager.findAllowablePriceRange(productControlData, productKey, orguUnit.getPrimaryKey(), companyOrgUnit.getPrimaryKey());		
		
		return productControlData;
	}
	
	/**
	 * Private helper method to confirm the productKey argument is tied to an analgesic
	 * product group; if it is, the matching GeogRegionProdGroupLink is returned,
	 * if not, a dummy link with a limit factor of 0 is returned
	 */
	private GeogRegionProdGroupLinkDTO checkAnalgesic(SimplePrimaryKey productKey, SimplePrimaryKey geogKey, DeprecatedValidationCodeDTO restrictQtyDTO) throws BOException, RemoteException {
		
		//Default record block
		RecordBlock productGroupRecords = RecordBlock.EMPTY_BLOCK;
		
		IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
		
		//Fetch the analgesic prod group
		DeprecatedProductGroupDTO analgesicProdGrpDTO = productGroupManager.findByCode("Angs");
		
		if(analgesicProdGrpDTO != null) {
			// The search covers only this product and the analgesic group. If the group is absent,
			// the empty default stays and the fallback path is taken.
			productGroupRecords = ProductProductGroupLinkHome.create().searchByProductKeyProductGroupKey(
					productKey, analgesicProdGrpDTO.getPrimaryKey(), 1, -1);
		}
		
		GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO = null;
		
		if((productGroupRecords!=null) && (productGroupRecords.getSize()>0)) {
			
			//The product passed in was an analgesic
			//fetch the geog region links of the analgesic group
			RecordBlock geogRegionProdGroupRecords = GeogRegionHome.create().
							findGeogProdGroupLink(geogKey, 
									(SimplePrimaryKey)analgesicProdGrpDTO.getPrimaryKey(), 1, -1);
			
			Collection geogRegionProdGroups = geogRegionProdGroupRecords.getRecords();
			
			//Loop through and find the one with the correct valc ID
			for (Iterator geogRegionProdGroupIter = geogRegionProdGroups.iterator(); geogRegionProdGroupIter.hasNext();) {
				
				GeogRegionProdGroupLinkDTO groupLink = (GeogRegionProdGroupLinkDTO) geogRegionProdGroupIter.next();
				
				// Objects.equals lets a link with a null valc ID be compared without failing.
				if(Objects.equals(groupLink.getValcId(), restrictQtyDTO.getPrimaryKey())) {
					geogRegionProdGroupLinkDTO = groupLink;
					break;
				}
			}
			
			// This is null when no region link for the group carries the quantity code.
			if(geogRegionProdGroupLinkDTO == null) {
				throw new BOException("Product is analgesic but has no GR_PRODGP_LINK details");
			}
			
			return geogRegionProdGroupLinkDTO;
			
		} else {
			try {
				//The product passed in was not an analgesic
				//Create dummy DTO
				geogRegionProdGroupLinkDTO = GeogRegionProdGroupLinkDTOHome.create();
				
				geogRegionProdGroupLinkDTO.setGeorId(geogKey);
				
				if(analgesicProdGrpDTO != null) {
					geogRegionProdGroupLinkDTO.setProdGroup(analgesicProdGrpDTO.getPrimaryKey());
				}
				
				// Fallback link for a product outside the analgesic group: limit factor 0, the
				// same region and quantity code a real link would have, and marked loaded.
				geogRegionProdGroupLinkDTO.setLimitFactor(new Integer(0));
				geogRegionProdGroupLinkDTO.setValcId(restrictQtyDTO.getPrimaryKey());
				
				geogRegionProdGroupLinkDTO.setLoaded();
				
				return geogRegionProdGroupLinkDTO;
			} catch (PersistenceConfigException perConfigExc) {
				//Cannot create the answer
				throw new BOException("Cannot create GeogRegionProdGroupLinkDTO",perConfigExc);
			}
		}
	}
	
	/**
	 * Private helper method to confirm the product in question should display a 'most popular' button, and the product in which product category
	 * it is 'most popular' 
	 */
	private ProductProductGroupLinkDTO checkBestSeller(SimplePrimaryKey productKey) throws BOException, RemoteException {
		
		//Default record block; no 'most popular' found
		RecordBlock prodToProdGroupLinkRecords = RecordBlock.EMPTY_BLOCK;
		
		//Get the product group manager home factory
		IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
		
		//Fetch the 'most popular' prod group
		DeprecatedProductGroupDTO bestSellerProdGrpDTO = productGroupManager.findByCode("TopSellers");
		
		//Return those product product group links, that is, the links which tie a product to the product group above i.e through the prod_pgrp_link table
		if(bestSellerProdGrpDTO != null) {
			// If the group is absent, the empty default stays and a fallback link is built.
			prodToProdGroupLinkRecords = ProductProductGroupLinkHome.create().searchByProductKeyProductGroupKey(
					productKey, bestSellerProdGrpDTO.getPrimaryKey(), 1, -1);
		}
		
		ProductProductGroupLinkDTO prodToProdgroupLinkDTO = null;
		
		if((prodToProdGroupLinkRecords!=null) && (prodToProdGroupLinkRecords.getSize()>0)) {
			
			//The product passed in was in the 'most popular' product category
			Collection prodProdGroupLinks = prodToProdGroupLinkRecords.getRecords();
			
			//Take the first link
			Iterator prodGroupLinkIter = prodProdGroupLinks.iterator();
			// Only the first link is used when the product sits in the group more than once.
			prodToProdgroupLinkDTO = (ProductProductGroupLinkDTO) prodGroupLinkIter.next();
			
		} else {
			
			try {
				//The product passed in was not in the 'most popular' product category; default no categories found anyway though
				prodToProdgroupLinkDTO= ProductProductGroupLinkDTOHome.create();
				
				if(bestSellerProdGrpDTO != null) {
					prodToProdgroupLinkDTO.setProductGroupKey(bestSellerProdGrpDTO.getPrimaryKey());
				}
				
				// The fallback link carries empty strings and relationship constant 0 rather than
				// nulls. It gets the group key only when the group exists.
				prodToProdgroupLinkDTO.setPrgpCode("");
				prodToProdgroupLinkDTO.setPrgpName("");
				prodToProdgroupLinkDTO.setProductCode("");
				prodToProdgroupLinkDTO.setProductDesc("");
				prodToProdgroupLinkDTO.setProductName("");
				prodToProdgroupLinkDTO.setRelationshipConstant(0);		
				prodToProdgroupLinkDTO.setLoaded();
				
			} catch (PersistenceConfigException perConfigExc) {

				//Cannot create the answer
				throw new BOException("Cannot create ProductProductGroupLinkDTO",perConfigExc);
			}
		}
		
		return prodToProdgroupLinkDTO;
	}
	
	
	/**
	 * Private helper method to find out which categories the supplied sub categories belong to
	 * @param subCategories map of sub categories the current product supposedly belongs too
	 * @return category map matching the product to it's actual product categories
	 * @throws RemoteException 
	 */
	private Map checkCategory(Map subCategories, ProductControlData productControlData) throws BOException, RemoteException{
		
		DeprecatedProductGroupDTO productGroupDTO = null;
		// The per-category product map is replaced before any lookup, so entries from an earlier
		// call are dropped even when nothing matches.
		Map allCategories = new Hashtable();
		boolean nullProductGroup=true;
		// One counter runs across all sub-categories and group types, so keys in the returned map
		// are unique within one call.
		int index=0;
		
		//Re-initialise our map of ALL product categories
		productControlData.setAllCatProductsCollection(new Hashtable());
		
		if(subCategories != null && subCategories.size() > 0){
			
			Iterator subCatIt = subCategories.values().iterator();
			while(subCatIt.hasNext()){
				
				DeprecatedProductGroupDTO subCategoryDTO = (DeprecatedProductGroupDTO) subCatIt.next();
				
				RecordBlock productGroupStructureLinkRecords = ProductGroupStructureLinkHome.create().
				searchByChild(subCategoryDTO.getPrimaryKey(),1,-1);
				
				if (productGroupStructureLinkRecords.getSize() > 0){
					
					//find prod group type
					RecordBlock categoriesBlock = ProductGroupTypeHome.create().findAllByName("Image Level 2",1,-1);
					Iterator categoriesBlockIt = categoriesBlock.getRecords().iterator();
					
					while(categoriesBlockIt.hasNext()){
					
						ProductGroupTypeDTO prodGroupTypeDTO = (ProductGroupTypeDTO)categoriesBlockIt.next();
						
						//Find all the structure links of this product group type
						RecordBlock primaryCategoriesAll = ProductGroupStructureLinkHome.create()
							.searchByProductGroupType(prodGroupTypeDTO.getPrimaryKey(), 1, -1);
						
						Iterator iterator = primaryCategoriesAll.getRecords().iterator();
						log.info("FOUND " + primaryCategoriesAll.getSize() + " CATEGORIES MATCHING " + "Image Level 2");
						
						//Now setup results for the matching categories
						while (iterator.hasNext()) {
							ProductGroupStructureLinkDTO catPgrpStructLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
						
						//Find out which of the above categories possesses this product sub-category as it's child
							if(subCategoryDTO.getPrimaryKey().equals(catPgrpStructLinkDTO.getChild())){
								
								//get category product group for child by lookup on prod_grp_struct_link_key
								productGroupDTO = (DeprecatedProductGroupDTO)ProductGroupManagerHome.create().findByPrimaryKey(catPgrpStructLinkDTO.getProductGroup());
								
								nullProductGroup=false;
								
								//populate structure
								ItemSelectionStructure itemStructure = new ItemSelectionStructure();
								// The index is stored before it is incremented, but the key is
								// built after. The first match gets index 0 and key "1", the
								// second index 1 and key "2".
								itemStructure.setIndex(index);++index;
								ProductGroupStructureDTO structure = (ProductGroupStructureDTO) ProductGroupStructureHome.create().findByPrimaryKey(catPgrpStructLinkDTO.getProductGroupStructure());
								
								if(structure!=null)
									itemStructure.setStructureName(structure.getName());
								else
									itemStructure.setStructureName("NOTSET");
								
								itemStructure.setCategoryID(productGroupDTO.getPrimaryKey());
								itemStructure.setSubCategoryID(subCategoryDTO.getPrimaryKey());
								itemStructure.setCategory(productGroupDTO.getName());
								itemStructure.setSubCategory(subCategoryDTO.getName());
								itemStructure.setPrimaryKey(new SimplePrimaryKey(String.valueOf(index)));
								if(structure!=null)
									itemStructure.setConsts(structure.getConstant());
								
								allCategories.put(itemStructure.getPrimaryKey(),itemStructure);
								
								//if category structure is not NH set to be clickable
								if(itemStructure.getConsts() != -8){
									itemStructure.setClickable(true);
								}
								
								//Collect all products belonging to this category
								List categoriesProductList = createCategoriesProductsList(itemStructure);
								// Products are stored under the same key as the category entry, so
								// the two maps line up key for key.
								productControlData.getAllCatProductsCollection().put(itemStructure.getPrimaryKey(), categoriesProductList);
							}
						}
					}
				}
			}
		}
		
		//0, not found.
		if(nullProductGroup){
			try {
				//nothing found dummy object
				productGroupDTO = DeprecatedProductGroupDTOHome.create();
				productGroupDTO.setCode("0");
				productGroupDTO.setLoaded();
			}
			catch (PersistenceConfigException perConfigExc) {
				//Cannot create the answer
				throw new BOException("Cannot create ProductGroupDTO",perConfigExc);
			}
		}
		
		log.info("FOUND " + allCategories.size() + " CATEGORY/SUBCATEGORY MATCH");
		return allCategories;
	}
	
	/*
	 * Looks through all the products which fall into a particular map entry
	 * of product categories taking in a category sub category value pair
	 * The return set of products is sorted
	 */
	private List createCategoriesProductsList(ItemSelectionStructure categoryStructure) throws BOException, RemoteException{

		RecordBlock block = null;
		List sortedProductsList = new ArrayList();
		Map keys = new Hashtable();

		// Only the sub-category ID is searched, so every product in that sub-category is listed
		// under the category, not just the current product.
		block = ProductProductGroupLinkHome.create()
			.searchByProductGroupKeyOnly(categoryStructure.getSubCategoryID(),1,-1);
		
		if(block != null && block.getSize() > 0){
			Iterator it = block.getRecords().iterator();
			while(it.hasNext()){
				
				ProductProductGroupLinkDTO prodGrpLink = (ProductProductGroupLinkDTO)it.next();
				// The product is looked up by SKU for every link; its image description is copied
				// into the structure further down.
				DeprecatedProductDTO product = ProductManagerHome.create().findByProductSku(prodGrpLink.getProductCode());
				
				if (prodGrpLink != null){
					
					//populate the product list that will be used to hold our sorted product data for each category
					CategoryProductsStructure prodStructure = new CategoryProductsStructure();
					
					prodStructure.setPosition(prodGrpLink.getDisplaySequence());
					prodStructure.setProductSku(prodGrpLink.getProductCode());
					prodStructure.setDescription(prodGrpLink.getProductDesc());
					prodStructure.setPrimaryKey(prodGrpLink.getPrimaryKey());
					
					//set the category ID this product belongs too
					prodStructure.setCategoryID(categoryStructure.getCategoryID());
					
					prodStructure.setSubCategoryID(categoryStructure.getSubCategoryID());
					
					prodStructure.setPrimaryKey(prodGrpLink.getPrimaryKey());
					prodStructure.setStructureID(categoryStructure.getPrimaryKey());
					
					prodStructure.setProductImageDesc(product.getProductImageDesc());
					prodStructure.setPersisted();
					
					// Keyed by display sequence, so when two links share a position only the last
					// one read is kept. Positions 3, 1, 3 give two entries, in order 1, 3.
					keys.put(new Integer(prodStructure.getPosition()),prodStructure);
				}
			}
			
			// The ascending sort of positions sets the list order. The Hashtable's own order
			// carries no meaning.
			List sortedPositions = new ArrayList(keys.keySet());
			Collections.sort(sortedPositions);
			for (int x=0; x<sortedPositions.size(); x++) {
				Integer key = (Integer) sortedPositions.get(x);
				sortedProductsList.add(keys.get(key));
			}
		}
		
		//We're done
		return sortedProductsList;
	}
	
	
	
	/**
	 * Method to get and set and order the other product group structures
	 * of the "Image Level 1" product group type.
	 * @param productControlData
	 * @throws BOException
	 * @throws RemoteException 
	 */
	private void getOtherStructures(ProductControlData productControlData) throws BOException, RemoteException {
		
		// Every type returned for "Image Level 1" adds its own structures, numbered on from those
		// already present.
		RecordBlock categoriesBlock = ProductGroupTypeHome.create().findAllByName("Image Level 1",1,-1);
		System.out.println("categoriesBlock: " + categoriesBlock.getSize());
		
		Iterator categoriesBlockIt = categoriesBlock.getRecords().iterator();
		
		
		while(categoriesBlockIt.hasNext()){
		
			ProductGroupTypeDTO prodGroupTypeDTO = (ProductGroupTypeDTO)categoriesBlockIt.next();
			
			if (prodGroupTypeDTO != null){
			
				//Find all the structure links of this product group type
				RecordBlock primaryCategoriesAll = ProductGroupStructureLinkHome.create()
					.searchByProductGroupType(prodGroupTypeDTO.getPrimaryKey(), 1, -1);
			
				//Set up the product structures now
				setupPrimaryProductCategories(productControlData, primaryCategoriesAll);
			}
			else{
				log.error("Could not find Product Group Type Image Level 1");
			}
		}
	}
	
	
	private void setupPrimaryProductCategories(ProductControlData productControlData, RecordBlock primaryCategoriesAll) throws BOException, RemoteException{
		
		int categoryPosition=1;
		Collection col = primaryCategoriesAll.getRecords();
		boolean found= true;
		
		if(productControlData.getAllStructures()==null)
			productControlData.setAllCategoriesCollection(new Hashtable());
		
		// Numbering continues after whatever structures are already in the map, so each call
		// appends rather than overwrites. With 4 entries present the position starts at 5 and the
		// first new structure gets key "6".
		categoryPosition+=productControlData.getAllStructures().size();
		
		Iterator it = col.iterator();

		if(productControlData.getAllStructures()==null)
			productControlData.setAllCategoriesCollection(new Hashtable());
		
		Iterator structuresDefined = null;
		
		//Run through for each structure attached to the product; however there is no
		//check if there is a 1 - many relationship between structures and category
		while (it.hasNext()) {
			
			ProductGroupStructureLinkDTO catPgrpStructLinkDTO = (ProductGroupStructureLinkDTO) it.next();
			
			ProductGroupStructureDTO structure = (ProductGroupStructureDTO) ProductGroupStructureHome.create().findByPrimaryKey(catPgrpStructLinkDTO.getProductGroupStructure());
			
			//Handle possibly multiple categories which have the same structure name
			if( productControlData.getAllStructures().size() >= 1){
				
				//Get the iterator of previously defined structures
				//And look for any structure with the same name and register some kind of match
				structuresDefined = productControlData.getAllStructures().values().iterator();
				
				while(structuresDefined.hasNext()){
					
					ItemSelectionStructure itemStructure = (ItemSelectionStructure)structuresDefined.next();
					if(itemStructure==null) continue;
					
					// Matching is by structure name ignoring case, so links whose structures share
					// a name add only one entry, and the first one seen is kept.
					if(structure != null && itemStructure.getStructureName().equalsIgnoreCase(structure.getName())){
						found=true;
						break;
					}
					else{
						found=false;
					}
				}
			}
			else{
				found=false;
			}
			
			//Set up our structure
			if(found==false){
				
				//populate structure
				ItemSelectionStructure itemStructure = new ItemSelectionStructure();
				
				if(structure!=null){
					itemStructure.setStructureName(structure.getName());
				}
				else
					itemStructure.setStructureName("NOTSET");
				
				// Incremented before use, so on an empty map the first structure gets key and
				// index 2, not 1.
				categoryPosition++;
				itemStructure.setPrimaryKey(new SimplePrimaryKey(String.valueOf(categoryPosition)));
				itemStructure.setIndex(categoryPosition);
				if(structure!=null)
					itemStructure.setConsts(structure.getConstant());
				
				//if category structure is not NH set to be clickable
				if(itemStructure.getConsts() != -8)
					itemStructure.setClickable(true);
				
				if(!productControlData.getAllStructures().containsKey(itemStructure.getPrimaryKey()))
					productControlData.getAllStructures().put(itemStructure.getPrimaryKey(),itemStructure);
			}
		}
	}

	/**
	 * private helper method to find all the sub categories the product is tied to through prod-pgrp links
	 * @param productKey
	 * @return product Sub Category
	 * @throws RemoteException 
	 */
	private Map checkSubCategory(SimplePrimaryKey productKey) throws BOException, RemoteException {
		ProductProductGroupLinkDTO productProductGroupLinkDTO = null;
		DeprecatedProductGroupDTO productGroupDTO = null ;
		RecordBlock subCategories =  RecordBlock.EMPTY_BLOCK;
		Map subCatList = new Hashtable();
		boolean nullProductGroup=true;
		
		//Find all the Prod Pgrp Link Records DTO for the product
		RecordBlock prodPgrpLinkRecords = ProductProductGroupLinkHome.create()
			.searchByProductPKOnly(productKey,1,-1);
		
		log.info("#FOUND " + prodPgrpLinkRecords.getSize() + " PROD_PGRP_LINK RECORDS FOR PRODUCT " + productKey);
		
		//There is at least one possible match
		if(prodPgrpLinkRecords.getSize()>0){
			
			RecordBlock categoriesBlock = ProductGroupTypeHome.create().findAllByName("Image Level 2",1,-1);
			Iterator categoriesBlockIt = categoriesBlock.getRecords().iterator();
			
			while(categoriesBlockIt.hasNext()){
			
				ProductGroupTypeDTO prodGroupTypeDTO = (ProductGroupTypeDTO)categoriesBlockIt.next();
				// Types returned by name are checked again on level name, ignoring case, and any
				// other level is skipped.
				if(!prodGroupTypeDTO.getLevelName().equalsIgnoreCase("Image Level 2"))
					continue;
				
				if (prodGroupTypeDTO != null){
					//We're going to look up "Image Level 2"
					subCategories = ProductGroupStructureLinkHome.create()
						.searchByProductGroupType(prodGroupTypeDTO.getPrimaryKey(), 1, -1);
				}
				
				if (subCategories != null){
					log.info("FOUND " + subCategories.getSize() + " SUB CATEGORIES FOR " + "Image Level 2");
				}
				else{
					log.info("WARNING FOUND 0 SUB CATEGORIES FOR " + "Image Level 2");
				}
				
				Iterator prodPgrpLinkIterator = prodPgrpLinkRecords.getRecords().iterator();
				// One iterator over the structure links is walked for each product group link and
				// recreated after each pass, because a used iterator cannot be rewound.
				Iterator subCategoriesIterator = subCategories.getRecords().iterator();
				
				//Run through all product group links of the product
				while(prodPgrpLinkIterator.hasNext()){
					
					productProductGroupLinkDTO = (ProductProductGroupLinkDTO) prodPgrpLinkIterator.next();
					
					//Run through all product group structures
					while (subCategoriesIterator.hasNext()) {
						
						ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) subCategoriesIterator.next();
						
						//Find the sub categories whose structure link has this product group as child
						if(productProductGroupLinkDTO.getProductGroupKey().equals(productGroupStructureLinkDTO.getChild())) {
							productGroupDTO = (DeprecatedProductGroupDTO)ProductGroupManagerHome.create()
								.findByPrimaryKey(productProductGroupLinkDTO.getProductGroupKey());
							// The map is keyed by group primary key, so a group reached through
							// several links appears once.
							nullProductGroup=false;
							//adds sub categories to list
							subCatList.put(productGroupDTO.getPrimaryKey(),productGroupDTO);
						}
					}
					//reset collection for next iternation.
					subCategoriesIterator = subCategories.getRecords().iterator();
				}
			}
		}
		
		//0, not found.
		if (nullProductGroup) {//catches if record set is null.
			try {
				
				//nothing found dummy object
				productGroupDTO= DeprecatedProductGroupDTOHome.create();

				productGroupDTO.setCode("0");
				productGroupDTO.setLoaded();
			} catch (PersistenceConfigException perConfigExc) {
				//Cannot create the answer
				throw new BOException("Cannot create ProductGroupDTO",perConfigExc);
			}
		}
		
		if(subCatList!=null){
			log.info("FOUND "+ subCatList.size()+" SUB CATEGORIES MATCHING SELECTED STRUCTURE");
		}else{
			log.info("WARNING FOUND 0 SUB CATEGORIES MATCHING SELECTED STRUCTURE");
		}
		
		return subCatList;
	}

	}
