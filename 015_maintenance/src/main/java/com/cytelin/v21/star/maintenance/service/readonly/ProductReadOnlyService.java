package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.readonly.IProductReadOnly;
import com.cytelin.v21.star.domain.readonly.ProductReadOnlyHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 * Product Business Service
 * 
 * 
 */
public class ProductReadOnlyService extends BusinessObject implements IProductReadOnlyService
{

	/**
	 * Create a product read only service.
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected ProductReadOnlyService() throws BOException, RemoteException
	{
	}

	/**
	 * Find products by partial sku or name
	 * 
	 * @param searchType
	 *            the int value representing the type of search to perform
	 * @param search
	 *            the search string to look for
	 * @param name
	 *            the name to look for
	 * @param storeOu
	 *            - the ou for looking for product hierarchy
	 * @param start
	 *            the start index in the record block
	 * @param blockSize
	 *            the block size to return.
	 */
	public RecordBlock fetchProductsByPartialSkuOrName(int searchType, String search, String name, IOrganisationalUnitBE storeOu, int start, int blockSize)
			throws BOException, RemoteException
	{
		// These methods have no try/catch. A BOException or RemoteException from the home or the
		// domain call reaches the caller unwrapped and not logged here.
		IProductReadOnly productReadOnly = ProductReadOnlyHome.create();
		// A new domain object is created for each call. This service has no fields, so nothing
		// carries over between calls.
		return productReadOnly.fetchProductsByPartialSkuOrName(searchType, search, name, storeOu, start, blockSize);
	}

	/**
	 * Find products by partial sku or name
	 * 
	 * @param searchType
	 *            the int value representing the type of search to perform
	 * @param search
	 *            the search string to look for
	 * @param name
	 *            the name to look for
	 * @param storeOu
	 *            - the ou for looking for product hierarchy
	 * @param companyOu
	 *            - the ou for looking for product hierarchy if no store ou is specified.
	 * @param start
	 *            the start index in the record block
	 * @param blockSize
	 *            the block size to return.
	 */
    public RecordBlock fetchProductsByPartialSkuOrName(int searchType, String search, String name, OrganisationalUnitDTO storeOu,
            OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException
    {
        IProductReadOnly productReadOnly = ProductReadOnlyHome.create();
        // storeOu and companyOu are both OrganisationalUnitDTO, so swapping them still compiles.
        // Their order must match the domain call.
        return productReadOnly.fetchProductsByPartialSkuOrName(searchType, search, name, storeOu, companyOu, start, blockSize);
	}

    /**
     * This is the exact-match counterpart of the partial search above. The search string is named
     * sku here but sits in the same position.
     */
    public RecordBlock fetchProductsByExactSkuOrName(int searchType, String sku, String name, OrganisationalUnitDTO storeOu,
            OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException
    {
        IProductReadOnly productReadOnly = ProductReadOnlyHome.create();
        return productReadOnly.fetchProductsByExactSkuOrName(searchType, sku, name, storeOu, companyOu, start, blockSize);
    }

	/**
	 * Partial PLU search. It takes only a PLU, with no name, and the same unit and paging
	 * arguments as the exact PLU search.
	 */
	public RecordBlock fetchProductsByPartialPlu(int searchType, String plu, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException
   {
      IProductReadOnly productReadOnly = ProductReadOnlyHome.create();
      return productReadOnly.fetchProductsByPartialPlu(searchType, plu, storeOu, companyOu, start, blockSize);
   }

	/**
	 * Find products by exact plu
	 * 
	 * @param searchType
	 *            the int value representing the type of search to perform
	 * @param plu
	 *            the plu to look for
	 * @param storeOu
	 *            - the ou for looking for product hierarchy
	 * @param companyOu
	 *            - the ou for looking for product hierarchy if no store ou is specified.
	 * @param start
	 *            the start index in the record block
	 * @param blockSize
	 *            the block size to return.
	 */
    public RecordBlock fetchProductsByExactPlu(int searchType, String plu, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, int start,
            int blockSize) throws BOException, RemoteException
    {
        // The guard keeps the string concatenation, including toString of both units, from running
        // when debug is off. Null units print as "null".
        if (log.isDebugEnabled())
        {
            log.debug("fetchProductsByExactPlu: plu=" + plu + ", storeOu=" + storeOu + ", companyOu=" + companyOu);
        }
        IProductReadOnly productReadOnly = ProductReadOnlyHome.create();
        return productReadOnly.fetchProductsByExactPlu(searchType, plu, storeOu, companyOu, start, blockSize);
    }

    /**
     * Find products by partial sku or name and supplier.
     * 
     * @param searchType the int value representing the type of search to perform
     * @param search the search string to look for
     * @param name the name to look for
     * @param storeOu - the ou for looking for product hierarchy
     * @param companyOu - the ou for looking for product hierarchy if no store ou is specified.
     * @param supplierID - the key of supplier
     * @param start the start index in the record block
     * @param blockSize the block size to return.
     * 
     * @return the record block of found products
     */
    public RecordBlock fetchProductsByPartialSkuOrNameAndSupplier(int searchType, String search, String name, 
            IOrganisationalUnitBE storeOu, IOrganisationalUnitBE companyOu, PrimaryKey supplierID, int start, 
            int blockSize) throws BOException, RemoteException
    {
        IProductReadOnly productReadOnly = ProductReadOnlyHome.create();
        // supplierID is forwarded as given, between the units and the paging arguments.
        return productReadOnly.fetchProductsByPartialSkuOrNameAndSupplier(searchType, search, name, storeOu, companyOu, supplierID, start, blockSize);
    }

}
