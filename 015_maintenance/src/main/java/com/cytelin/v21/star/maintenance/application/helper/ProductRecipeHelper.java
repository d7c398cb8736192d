package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.productRecipe.ProductRecipeDisplayer;
import com.cytelin.v21.star.maintenance.application.productRecipe.ProductRecipeFindData;
import com.cytelin.v21.star.maintenance.service.prodHosp.IProductProductLinkService;
import com.cytelin.v21.star.maintenance.service.prodHosp.ProductProductLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.IProductTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Static helpers that build product-to-product links from a parent product to its child products
 * and wrap them in ProductRecipeDisplayer rows with costs.
 */
public class ProductRecipeHelper {
	/**
	 * Returns true only when a non-deleted displayer already links to the same product key.
	 * Deleted entries are ignored, so a removed product can be added again. A null or empty list
	 * gives false.
	 */
	public static boolean checkForDuplicateProduct(IProduct a_Product, Collection a_ProductRecipeDisplayersList) {
		boolean duplicateFound = false;
			
		if (a_ProductRecipeDisplayersList != null && a_ProductRecipeDisplayersList.size() >= 1) {
			Iterator iter = a_ProductRecipeDisplayersList.iterator();
			while (iter.hasNext()) {
				ProductRecipeDisplayer productDisplayer = (ProductRecipeDisplayer) iter.next();
				if (!productDisplayer.isDeleted()) {
					if ( productDisplayer.getProductLink().getProdIdTo().equals(a_Product.getPrimaryKey()))
					{
						duplicateFound = true;
						break;
					}
				}	  
			}
		}
		else
			duplicateFound = false;
		
		return duplicateFound;
	}
	
	/**
	 * A self-link is skipped by comparing product codes. This method does not check for
	 * duplicates; checkForDuplicateProduct does that.
	 */
	public static void addProduct(ProductRecipeFindData a_ProductRecipeFindData, IProduct prodChild, IOrganisationalUnitBE a_OrgUnitBE)throws RemoteException, BOException
	{			
		// If the product is the parent product being edited do nothing
		if (a_ProductRecipeFindData.getProductDTO().getCode().equals(prodChild.getCode())) return;
		try{
			ProductProductLinkDTO prodProdLink = ProductProductLinkDTOHome.create();
			
			prodProdLink.setProdIdFrom(a_ProductRecipeFindData.getProductDTO().getPrimaryKey());
			prodProdLink.setProdIdTo(prodChild.getPrimaryKey());
			
			// The type constant taken from the fetched type is overwritten with 1004 further down.
			// That is the same constant createWrapper uses to find a product's building blocks.
			IProductTypeDTO prodTypeDTO = ProductServiceHome.create().fetchProductTypeByConstant(1004);
			prodProdLink.setProductTypeConst(new BigDecimal(prodTypeDTO.getConstant()));
			prodProdLink.setProductTypeConstId(prodTypeDTO.getPrimaryKey());
			
		
			// Quantity starts at zero, so the new wrapper's total cost is zero until a quantity is
			// set.
			prodProdLink.setQuantity(new BigDecimal("0"));
			prodProdLink.setProdToDesc(prodChild.getDescription());
			prodProdLink.setProdToSku(prodChild.getCode());
			ProductRecipeDisplayer displayer = createWrapper(prodProdLink, a_OrgUnitBE);
			
			//get UNit of measure for the chekd product
			ProductUnitOfSaleDTO prodUOS = ProductUnitOfSaleServiceHome.create().findByProductKey(prodChild.getPrimaryKey());
			// findByProductKey must return a unit of sale here. A null result throws
			// NullPointerException, which is not converted.
			prodProdLink.setUnomId(prodUOS.getUnitOfMeasureKey());
			prodProdLink.setProductTypeConst(new BigDecimal(1004));
								
			a_ProductRecipeFindData.addProd2ProdLink(prodProdLink);
			if (a_ProductRecipeFindData.getRecipeProducts() == null)
				a_ProductRecipeFindData.setRecipeProducts(new ArrayList());
			a_ProductRecipeFindData.getRecipeProducts().add(displayer);
			
		}catch(PersistenceConfigException pce){
			// Only the message is kept; the original exception and its stack trace are not
			// carried.
			throw new RemoteException(pce.getMessage()); 
		} 
	}	
	
	/**
	 * Adds an existing displayer together with its link. A link to the parent's own code is
	 * dropped.
	 */
	public static void addProduct(ProductRecipeFindData a_ProductRecipeFindData, ProductRecipeDisplayer productDisplayer, IOrganisationalUnitBE a_OrgUnitBE)throws RemoteException, BOException
	{			
		// If the product is the parent product being edited do nothing
		if (!a_ProductRecipeFindData.getProductDTO().getCode().equals(productDisplayer.getProductLink().getProdToSku())){
			a_ProductRecipeFindData.addProd2ProdLink(productDisplayer.getProductLink());
			if (a_ProductRecipeFindData.getRecipeProducts() == null)
				a_ProductRecipeFindData.setRecipeProducts(new ArrayList());
			a_ProductRecipeFindData.getRecipeProducts().add(productDisplayer);
		}
	}	
	
	/**
	 * The wrapper is added only to the given collection. Unlike the other IProduct variant, the
	 * link is not added to the find data.
	 */
	public static void addProduct(ProductRecipeFindData a_ProductRecipeFindData, Collection displayer, IProduct prodChild, IOrganisationalUnitBE a_OrgUnitBE)throws RemoteException, BOException
	{			
		// If the product is the parent product being edited do nothing
		if (a_ProductRecipeFindData.getProductDTO().getCode().equals(prodChild.getCode())) return;
		
		try{
			ProductUnitOfSaleDTO prodUOS = ProductUnitOfSaleServiceHome.create().findByProductKey(prodChild.getPrimaryKey());		
			ProductProductLinkDTO prodProdLink = ProductProductLinkDTOHome.create();
			prodProdLink.setProdIdFrom(a_ProductRecipeFindData.getProductDTO().getPrimaryKey());
			prodProdLink.setProdIdTo(prodChild.getPrimaryKey());
			prodProdLink.setProductTypeConst(new BigDecimal(1004));
			prodProdLink.setQuantity(new BigDecimal("0"));
			prodProdLink.setProdToDesc(prodChild.getDescription());
			prodProdLink.setProdToSku(prodChild.getCode());	
			prodProdLink.setUnomId(prodUOS.getUnitOfMeasureKey());
			prodProdLink.setProductTypeConstId(ProductServiceHome.create().fetchProductTypeByConstant(1004).getPrimaryKey());
			
			
			ProductRecipeDisplayer wrapper = createWrapper(prodProdLink, a_OrgUnitBE);
			displayer.add(wrapper);
		}catch(PersistenceConfigException pce){
			throw new RemoteException(pce.getMessage()); 
		}
			
	}	
	
	// create a ProductRecipeDisplayer
	public static ProductRecipeDisplayer createWrapper(ProductProductLinkDTO prodProdLinkDTO, IOrganisationalUnitBE a_OrgUnitBE)throws BOException, RemoteException{
		//  find the child product and parent product and create the wrapper object
		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(prodProdLinkDTO.getProdIdTo());
		IProduct parentProduct=  ProductServiceHome.create().findByPrimaryKey(prodProdLinkDTO.getProdIdFrom(), a_OrgUnitBE);
		
		// The parent product must have a current retail price, or a NullPointerException is
		// thrown.
		ProductRecipeDisplayer wrapper = new ProductRecipeDisplayer(prodProdLinkDTO.getProdIdTo(), parentProduct.getPrices().getCurrentRetailPrice().getPrice());
		wrapper.setProductLink(prodProdLinkDTO);
		wrapper.setUnitCost(new BigDecimal("0"));
		wrapper.setTotalCost(new BigDecimal("0"));
		wrapper.setQuantity(prodProdLinkDTO.getQuantity());
		wrapper.setProductLink(prodProdLinkDTO);
		BigDecimal unitCostCompundSum = new BigDecimal("0");
		
		// Find if the product is made up or not
		IProductProductLinkService productProductLinkService = ProductProductLinkServiceHome.create();
		// This recurses through links of type 1004, so those links must not form a cycle.
		RecordBlock buildingBlocks = productProductLinkService.findByProductIdProductTypeConst(prodProdLinkDTO.getProdIdTo(), new BigDecimal (1004), 1, -1);
		
		// If we have building blocks then we know that the product
		// needing to be displayed here is a compound product ie made up of basic products
		if (buildingBlocks.getSize() > 0){
			Iterator itr = buildingBlocks.getRecords().iterator();
			while (itr.hasNext())
			{
				ProductProductLinkDTO childProdProdLink = (ProductProductLinkDTO)itr.next();
				ProductRecipeDisplayer childWrapper = createWrapper(childProdProdLink, a_OrgUnitBE);
				// A compound product's unit cost is the sum of its children's total costs, each
				// child's unit cost weighted by its recipe quantity. For example, one child at 1.20
				// and two at 0.80 give 2.80, and a quantity of 3 gives a total of 8.40.
				unitCostCompundSum = unitCostCompundSum.add(childWrapper.getTotalCost());
			}	
			
			wrapper.setUnitCost(unitCostCompundSum);
			// Quantity must be non-null here, unlike the supplier branch below, which treats null
			// as zero.
			wrapper.setTotalCost(unitCostCompundSum.multiply(prodProdLinkDTO.getQuantity()));
		}
		
		// Itis possible to have a compound product that is made entirely of basic recipe products
		// Basic recipe products are products that do not have any child productProductlink records and therefore
		// cannot contain any other products, so they can be handeled independantly
		// of the orginal caller of this method.
			
			// Get the supplier information
			SupplierDisplayer mainSupplierDisplaer = SupplierHelper.getMainSupplierDisplayer(productDTO.getProductName(), productDTO.getPrimaryKey(),  a_OrgUnitBE);
			// A main supplier overrides any compound sum. With a cost price of 2.50 and a quantity
			// of 3, the total becomes 7.50. Without a main supplier, the compound or zero costs
			// stay.
			if (mainSupplierDisplaer != null){
				wrapper.setMainUnom(mainSupplierDisplaer.getUnitOfMeasureDTO().getDescription());
				wrapper.setUnitCost(mainSupplierDisplaer.getSolPuopPriceDTO().getCostPrice());
				// A null supplier cost price counts as 0.00 for the total, but the stored unit
				// cost stays null.
				BigDecimal unitCost = wrapper.getUnitCost() == null ? new BigDecimal("0.00") : wrapper.getUnitCost();
				BigDecimal quantity = wrapper.getQuantity() == null ? new BigDecimal("0") : wrapper.getQuantity();
				wrapper.setTotalCost(unitCost.multiply(quantity));						
			}
			
		return wrapper;
	}// end createWrapper()

}
