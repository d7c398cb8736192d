/*
 * Declares the read-only product lookups, each returning one RecordBlock page chosen by start and
 * blockSize. ProductReadOnlyService implements every method by handing its arguments unchanged to
 * an IProductReadOnly from ProductReadOnlyHome. There are partial and exact searches for SKU or
 * name and for PLU, plus one search that also filters by supplier. Most methods take store and
 * company units as OrganisationalUnitDTO, but the first and last take IOrganisationalUnitBE.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 * Interface for Product Business Object.
 */
public interface IProductReadOnlyService
{
   /**
    * This overload is the only one that takes a single store unit and no company unit.
    */
   public RecordBlock fetchProductsByPartialSkuOrName(int searchType, String search, String name, IOrganisationalUnitBE store, int start, int blockSize) throws BOException, RemoteException;

   public RecordBlock fetchProductsByPartialSkuOrName(int searchType, String search, String name, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException;

   public RecordBlock fetchProductsByExactSkuOrName(int searchType, String sku, String name, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException;

   public RecordBlock fetchProductsByPartialPlu(int searchType, String plu, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException;

   public RecordBlock fetchProductsByExactPlu(int searchType, String plu, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException;

   /**
    * Takes both units as business entities, plus the supplier's PrimaryKey.
    */
   public RecordBlock fetchProductsByPartialSkuOrNameAndSupplier(int searchType, String search, String name, IOrganisationalUnitBE storeOu, IOrganisationalUnitBE companyOu, PrimaryKey supplierID, int start, int blockSize) throws BOException, RemoteException;
}
