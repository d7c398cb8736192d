package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.supplier.ProdUnitOfPurchDTO;

import java.math.BigInteger;
import java.rmi.RemoteException;

/**
 * Business interface to the ProdUnitOfPurch Entity
 *
 * 
 */
public interface IProdUnitOfPurch extends IDataBusinessObject {


	/**
	 * Find the ProdUnitOfPurch record given the pre-requisite search elements.
	 * 
	 * @param product product search element.
	 * @param unitOfMeasure unitOfMeasure search element
	 * @return fetched ProdUnitOfPurch DTO instance.
	 * @throws BOException if a valid instance could not be found.
	 * @throws RemoteException if the request could not be fulfilled.
	 */
	ProdUnitOfPurchDTO fetchByProductUnitOfMeasure(DeprecatedProductDTO product,
			DeprecatedUnitOfMeasureDTO unitOfMeasure ) throws BOException, RemoteException;
	
	/**
	 * Returns the ordering multiple for the supplier given the parameters supplied
	 * 
	 * @param supplier get from this supplier
	 * @param organisationalUnit what orgu is the multiple required for.
	 * @param deprecatedProduct what product.
	 * @return the required purchase multiple
	 * @throws BOException if a valid instance could not be found.
	 * @throws RemoteException if the request could not be fulfilled.
	 */
	BigInteger fetchOrderingMultiple(OrganisationalUnitDTO supplier, 
			OrganisationalUnitDTO organisationalUnit, DeprecatedProductDTO deprecatedProduct)
			throws BOException, RemoteException;


	/**
	 * Return the case size for a product dto.
	 * 
     * @param orgu the BE for the OrganisationalUnitDTO.
     * @param productDTO the product to search for
     * @throws BOException raised if the search parameters could not be satisfied.
     * @throws RemoteException a failure with the service occurred.
	 */
    String fetchCaseSize(IOrganisationalUnitBE orgu, DeprecatedProductDTO productDTO) throws BOException, RemoteException;
}
