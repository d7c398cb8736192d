/*
 * Implements product stop maintenance as a thin layer over the domain product stop object from
 * ProductStopHome, creating a new one for every call and holding no state of its own. Save and
 * delete first persist the change through that object. They then resolve the store unit from its
 * key, look up the product by the DTO's SKU in that unit and call activateProduct on it. Searches
 * forward their arguments unchanged and, when debug logging is on, log the result size and each
 * record. findByProduct adds a store-then-company fallback over findByProductSku.
 */
package com.cytelin.v21.star.maintenance.service.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.productstop.IProductStop;
import com.cytelin.v21.star.domain.productstop.ProductStopHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Iterator;

public class ProductStopService extends BusinessObject implements IProductStopService
{
	/**
	 * Protected, so code outside this package and its subclasses cannot construct it directly.
	 */
	protected ProductStopService() throws BOException, RemoteException
	{

	}

	public void save( ProductStopDTO dto, PrimaryKey storeOrguID, LogonDTO logonDTO) throws BOException, RemoteException
	{
		IProductStop ProductStop = ProductStopHome.create();
		// The stop is saved first. The store and product lookups below depend only on storeOrguID
		// and the DTO's SKU, so dto must carry the SKU of the product to re-activate.
		ProductStop.save( dto );

		// Re-activate the affected product for the store after the change
		IOrganisationalUnitBE storeOu = OrganisationalUnitServiceHome.create().fetchOrgUnitBE( storeOrguID );
		// findByProductCode searches within storeOu, so the SKU is resolved against this store's
		// unit.
		IProduct product = ProductManagerHome.create().findByProductCode(dto.getProductSku(),storeOu);
		
		boolean updated = false;
		// A fresh ProductManagerHome.create() is used for this call as for the lookup above; no
		// manager instance is kept between the two.
		updated = ProductManagerHome.create().activateProduct( product, storeOu, logonDTO, false, 2, 78013 );
	}

	public void delete( ProductStopDTO dto,  PrimaryKey storeOrguID, LogonDTO logonDTO ) throws BOException, RemoteException
	{
		// The DTO is logged before the delete, so it appears in the log even when the delete
		// throws.
		if( log.isDebugEnabled() )
			log.debug( "ProductStopService.delete dto=" + dto );

		IProductStop ProductStop = ProductStopHome.create();
		// Mirrors save: the stop is deleted first, and the product is then re-activated with the
		// same arguments save uses.
		ProductStop.delete( dto );

		// Re-activate the affected product for the store after the change
		IOrganisationalUnitBE storeOu = OrganisationalUnitServiceHome.create().fetchOrgUnitBE( storeOrguID );
		IProduct product = ProductManagerHome.create().findByProductCode(dto.getProductSku(),storeOu);
		boolean updated = false;
		updated = ProductManagerHome.create().activateProduct( product, storeOu, logonDTO, false, 2, 78013 );				
	}

	public RecordBlock searchByProductSku( PrimaryKey orgUnitKey,String productSku,int productSkuSearchType, int startRow, int numRecords ) throws BOException, RemoteException 
	{
		RecordBlock collection = null;
		IProductStop productStop = ProductStopHome.create();
		collection = productStop.searchByProductSku(orgUnitKey, productSku, productSkuSearchType, startRow, numRecords );
	
		// The guard keeps the size call and the record loop out of normal runs. With debug on,
		// every record must be a ProductStopDTO, or the cast below throws ClassCastException.
		if( log.isDebugEnabled() )
		{
			log.debug( "productSku=" + productSku + " productSkuSearchType=" + productSkuSearchType + " collection=" + collection.getSize() );
			Iterator i = collection.getRecords().iterator();

			while( i.hasNext() )
			{
				ProductStopDTO dto = (ProductStopDTO) i.next();
				log.debug( "dto=" + dto );
			}
		}

		return collection;
	}

	public RecordBlock findByProductSku(PrimaryKey orgUnitKey, String productSku, int startRow, int numRecords) throws BOException, RemoteException 
	{
		RecordBlock collection = null;
		IProductStop productStop = ProductStopHome.create();
		// Unlike the search methods, this returns the block without any debug logging.
		collection = productStop.findByProductSku(orgUnitKey, productSku, startRow, numRecords );
		return collection;
	}
	
	public RecordBlock searchByProductName( PrimaryKey orgUnitKey,String productName,int productNameSearchType, int startRow, int numRecords ) throws BOException, RemoteException 
	{
		RecordBlock collection = null;
		IProductStop productStop = ProductStopHome.create();
		collection = productStop.searchByProductName(orgUnitKey, productName, productNameSearchType, startRow, numRecords );
	
		if( log.isDebugEnabled() )
		{
			log.debug( "productName=" + productName + " productNameSearchType=" + productNameSearchType + " collection=" + collection.getSize() );
			Iterator i = collection.getRecords().iterator();

			while( i.hasNext() )
			{
				ProductStopDTO dto = (ProductStopDTO) i.next();
				log.debug( "dto=" + dto );
			}
		}

		return collection;
	}

	public RecordBlock searchByProductSkuOrName(PrimaryKey orgUnitKey,String productSku,
			String productName, int type, int startRow, int numRecords)
			throws BOException, RemoteException 
	{		
		RecordBlock collection = null;
		IProductStop productStop = ProductStopHome.create();
		collection = productStop.searchByProductSkuOrName(orgUnitKey, productSku, productName,
				type, startRow, numRecords );
	
		if( log.isDebugEnabled() )
		{
			log.debug( "productSku="+productSku+"productName=" + productName + " productSkuSearchType=" + type + " collection=" + collection.getSize() );
			Iterator i = collection.getRecords().iterator();

			while( i.hasNext() )
			{
				ProductStopDTO dto = (ProductStopDTO) i.next();
				log.debug( "dto=" + dto );
			}
		}

		return collection;
	}

	public RecordBlock searchByBarcode(PrimaryKey orgUnitKey, String barcode,
			int searchType, int startRow, int numRecords)
			throws BOException, RemoteException 
	{
		RecordBlock collection = null;
		IProductStop productStop = ProductStopHome.create();
		collection = productStop.searchByBarcode(orgUnitKey, barcode,
				searchType, startRow, numRecords );
		
		if( log.isDebugEnabled() )
		{
			log.debug( "barcode="+barcode+"searchType=" + searchType + " collection=" + collection.getSize() );
			Iterator i = collection.getRecords().iterator();

			while( i.hasNext() )
			{
				ProductStopDTO dto = (ProductStopDTO) i.next();
				log.debug( "dto=" + dto );
			}
		}
		return collection;		
	}

	public RecordBlock searchByProductKey( PrimaryKey orgUnitKey,PrimaryKey productKey, int start, int blockSize )  throws BOException, RemoteException
	{		
		RecordBlock collection = null;
		IProductStop productStop = ProductStopHome.create();
		collection = productStop.searchByProductKey(orgUnitKey, productKey, start, blockSize);
		if(log.isDebugEnabled() )
		{
			log.debug( "productKey="+productKey+"collection= " + collection.getSize() );
			Iterator i = collection.getRecords().iterator();
			while( i.hasNext() )
			{
				ProductStopDTO dto = (ProductStopDTO)i.next();
				log.debug( "dto=" + dto );
			}
		}
		return collection;
	}
	
	public ProductStopDTO findByPrimaryKey( PrimaryKey primaryKey ) throws BOException, RemoteException
	{
		IProductStop ProductStop = ProductStopHome.create();
		// The domain object's result is cast to ProductStopDTO; any other type raises
		// ClassCastException.
		return (ProductStopDTO) ProductStop.findByPrimaryKey( primaryKey );
	}

	// Preference is for the product sku in the store org unit, then for
	// the product sku in the company org unit.
	
	public ProductStopDTO findByProduct(DeprecatedProductDTO dto, OrganisationalUnitDTO store, OrganisationalUnitDTO company) throws BOException, RemoteException 
	{
		// store, company and dto must be non-null, because their keys and SKU are read directly.
		RecordBlock rb = ProductStopHome.create().findByProductSku(store.getPrimaryKey(), dto.getProductSku(), 1, -1);
		
		// Falls back to the company unit when the store query returns no block or an empty one.
		// For example, an empty store block and a company block of two records yield the company's
		// first record.
		if ( rb == null || rb.getRecords().size() == 0 )
		{
			rb = ProductStopHome.create().findByProductSku(company.getPrimaryKey(), dto.getProductSku(), 1, -1);
		}
		// Guards only against a missing block. An empty block fails the hasNext check below and
		// reaches the null return.
		if ( rb != null )
		{
			Iterator i = rb.getRecords().iterator();
			if(i.hasNext())
				return (ProductStopDTO)i.next();			
		}
		// Null means neither unit holds a stop for this SKU, so callers must check for it.
		return null;
	}

	public RecordBlock searchAll(PrimaryKey orgUnitKey, String text,int cameToConvert, int startRow, int numRecords)
								 throws BOException, RemoteException 
	{
		RecordBlock collection = null;
		IProductStop productStop = ProductStopHome.create();
		// The text and int arguments pass through unchanged; the domain object's searchAll decides
		// how they are interpreted.
		collection = productStop.searchAll(orgUnitKey, text, cameToConvert,startRow, numRecords );
		if( log.isDebugEnabled() )
		{
			log.debug( "productKey=" + cameToConvert + "collection= " + collection.getSize() );
			Iterator i = collection.getRecords().iterator();
			while( i.hasNext() )
			{
				ProductStopDTO dto = (ProductStopDTO) i.next();
				log.debug( "dto=" + dto );
			}
		}

		return collection;
	}

	/**
	 * Both keys and the SKU go straight to the domain object, which decides how the store and the
	 * other unit are combined.
	 */
	public ProductStopDTO findBySkuAndOrgu(PrimaryKey storeOu, PrimaryKey orgUnitPrimaryKey,String productSku) throws BOException, RemoteException
	{		
			IProductStop productStop = ProductStopHome.create();
			return productStop.findBySkuAndOrgu(storeOu,orgUnitPrimaryKey,productSku);
	}	
}
