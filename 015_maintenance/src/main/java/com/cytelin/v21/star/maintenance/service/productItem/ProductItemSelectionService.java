/*
 * Implements the product item selection contract as a stateless pass-through: each method creates
 * a fresh collaborator from its home class and returns that collaborator's result untouched. Image
 * searches go to a product image object from ProductImageHome. Structure lookups and position
 * saving go to a selection manager from ProductItemSelectionManagerHome. No fields are held, so
 * calls carry no state between them and may come in any order.
 */
package com.cytelin.v21.star.maintenance.service.productItem;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductImage;
import com.cytelin.v21.star.domain.product.ProductImageHome;
import com.cytelin.v21.star.domain.productItemSelection.ProductItemSelectionManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public class ProductItemSelectionService extends BusinessObject implements IProductItemSelectionService
{
	
	/**
	 * Protected, so code outside this package and outside subclasses cannot construct it directly.
	 */
	protected ProductItemSelectionService() throws BOException, RemoteException
	{
		
	}
	
	public RecordBlock searchByFilename(java.lang.String filename, int startRecord, int blockSize)
			throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
	{
		IProductImage productImage = ProductImageHome.create();
		return productImage.searchByFilename( filename, startRecord, blockSize );		
		
	}	

	public RecordBlock searchByDatestamp(java.util.Date datestamp, int startRecord, int blockSize)
			throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
	{
		IProductImage productImage = ProductImageHome.create();
		return productImage.searchByDatestamp( datestamp, startRecord, blockSize );
	}
	
	public RecordBlock findStructureByName(String categoryName,
			int searchType) throws RemoteException, BOException 
	{
		return ProductItemSelectionManagerHome.create().findStructureByName(categoryName, searchType);
	}
	
	/**
	 * The int is forwarded as the search type, which matches the second parameter of the interface
	 * method.
	 */
	public RecordBlock findStructureByProduct(String product,int searchType,IOrganisationalUnitBE organisationalUnitBE) throws RemoteException, BOException{
		return ProductItemSelectionManagerHome.create().findStructureByProduct(product,searchType,organisationalUnitBE);
	}
	
	public void saveItemSelectionPositions(List itemSelections) throws java.rmi.RemoteException, BOException 
	{
		ProductItemSelectionManagerHome.create().saveItemSelectionPositions(itemSelections);
	}
	


}
