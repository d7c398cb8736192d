package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductOrguLink;
import com.cytelin.v21.star.domain.product.ProductOrguLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTOHome;

import java.rmi.RemoteException;

/**
 * Service for product to organisational unit links. Every call fetches a fresh manager from
 * ProductOrguLinkHome.create().
 */
public class ProductOrguLinkService extends BusinessObject implements IProductOrguLinkService {

	public ProductOrguLinkService() throws BOException, RemoteException {
		
	}
	public void update(ProductOrguLinkDTO dto)
	throws BOException, RemoteException {
		ProductOrguLinkHome.create().update(dto);
	}
	
	public ProductOrguLinkDTO save(ITransactionContext tc, ProductOrguLinkDTO dto)
	throws BOException, RemoteException {
		IProductOrguLink productOrguLink = ProductOrguLinkHome.create();
		return (ProductOrguLinkDTO) productOrguLink.save(tc, dto);
		
	}
	public RecordBlock fetchByProductKey(PrimaryKey productKey)throws BOException,RemoteException{
		return ProductOrguLinkHome.create().fetchByProductKey(productKey);
	}
	
	public ProductOrguLinkDTO fetchByProductKeyOrguKey(PrimaryKey productKey, PrimaryKey orguKey)throws BOException,RemoteException{
		return ProductOrguLinkHome.create().fetchByProductKeyOrguKey(productKey,orguKey);
	}
	public ProductOrguLinkDTO createNewProductOrguLink() throws BOException {
		try {
			return ProductOrguLinkDTOHome.create();
		} catch (PersistenceConfigException e) {
			// The configuration error reaches callers only as text in the BOException message.
			throw new BOException("Error creating dto" + e);
		}
	}
	/**
	 * Fetches the ProductLinkOrgu for the specified productKey and store, falling back to the company.
	 * @param productKey the product key
	 * @param storeOu store orgu key
	 * @param companyOu company orgu key
	 * @throws BOException
	 * @throws RemoteException
	 * @return the product orgu link
	 */
	public ProductOrguLinkDTO fetchByProductKeyOrguKey(PrimaryKey productKey, PrimaryKey storeOu, PrimaryKey companyOu)throws BOException,RemoteException{
	  
		// The store link always wins when present. The company link is fetched only when the store
		// has none, and null is returned if neither exists.
		ProductOrguLinkDTO dto = fetchByProductKeyOrguKey(productKey,storeOu);
		if (dto == null){
		  dto = fetchByProductKeyOrguKey(productKey, companyOu);
		}
		  return dto;
	  }
	
	public ProductOrguLinkDTO fetchByProductKeyOrguKey(PrimaryKey productKey, IOrganisationalUnitBE store)
			throws BOException, RemoteException {
		// store.getCompany() must be non-null, or this throws NullPointerException before any
		// lookup runs.
		return fetchByProductKeyOrguKey(productKey, store.getPrimaryKey(), store.getCompany().getPrimaryKey());
	}
	/**
	 * Method responsible for determining if a ProductOrguLinkDTO is centrally sourced product.
	 *  
	 * @param productOrguLinkDTO the orgu-product link to be evaluated
	 * @param companyOrganisationalUnitDTO the company to evaluate against
	 * @return true if product is sourced centrally for the company for the given productOrguLinkDTO
	 */
	public boolean isCentralProduct(ProductOrguLinkDTO productOrguLinkDTO, OrganisationalUnitDTO companyOrganisationalUnitDTO) {
		/* if product orgu link points directly to central organisational unit, use it */
		if (productOrguLinkDTO.getOrgUnitKey() != null && productOrguLinkDTO.getOrgUnitKey().equals(companyOrganisationalUnitDTO.getPrimaryKey()))
			return true;
		
		/* TODO in future if we have special central organisational unit level return true for centrally sourced product and getting metric and price associated to central organisational unit */
		
		/* we default to non-centrally sourced */
		return false;
	}
}
