/*
 * Declares the product item selection operations that callers obtain through
 * ProductItemSelectionServiceHome: paged searches over product images by filename or datestamp,
 * structure lookups by category name or by product within an organisational unit, and saving of
 * selection positions. Every method declares both RemoteException and BOException, so callers must
 * handle both.
 */
package com.cytelin.v21.star.maintenance.service.productItem;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public interface IProductItemSelectionService
{
	public RecordBlock searchByFilename( java.lang.String filename, int startRecord, int blockSize ) throws com.itellium.jack.bo.BOException, java.rmi.RemoteException ;

	public RecordBlock searchByDatestamp( java.util.Date datestamp, int startRecord, int blockSize ) throws com.itellium.jack.bo.BOException, java.rmi.RemoteException ;

	public com.cytelin.v21.star.framework.persistence.RecordBlock  findStructureByName(String categoryName,int searchType) throws java.rmi.RemoteException, BOException;
	
	/**
	 * The list is untyped here, and the implementation hands it to the selection manager
	 * unchanged, so no element check happens at this layer.
	 */
	public void  saveItemSelectionPositions(java.util.List itemSlectionPositions) throws java.rmi.RemoteException, BOException ;
	
	public com.cytelin.v21.star.framework.persistence.RecordBlock findStructureByProduct(java.lang.String string, int number,
			com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE organisationalUnitBE)
			throws java.rmi.RemoteException, BOException;

}
