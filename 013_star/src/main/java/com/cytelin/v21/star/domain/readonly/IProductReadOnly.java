/*
 * Declares read-only product searches, each returning one RecordBlock page chosen by a start
 * offset and a block size. Searches match by SKU or name, by PLU, or by SKU or name together with
 * a supplier key. Each search is scoped by one or two organisational units, given either as
 * IOrganisationalUnitBE or as OrganisationalUnitDTO.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

public interface IProductReadOnly extends IDataBusinessObject {

    /**
     * Overload scoped by a single organisational unit given as a business entity, whereas the next
     * overload takes two units as DTOs.
     */
    public RecordBlock fetchProductsByPartialSkuOrName(int startsWithStatus, String sku, String name,
                                                       IOrganisationalUnitBE terStoreDTO, int start, int nextBlockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchProductsByPartialSkuOrName(int startsWithStatus, String sku, String name, OrganisationalUnitDTO terStoreDTO, OrganisationalUnitDTO pcmStoreDTO, int start, int nextBlockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchProductsByExactSkuOrName(int exact, String sku, String name, OrganisationalUnitDTO terStoreDTO, OrganisationalUnitDTO pcmStoreDTO
            , int start, int blockSize) throws BOException, RemoteException;

    public RecordBlock fetchProductsByPartialPlu(int exact, String plu, OrganisationalUnitDTO terStoreDTO, OrganisationalUnitDTO pcmStoreDTO
            , int start, int blockSize) throws BOException, RemoteException;
    public RecordBlock fetchProductsByExactPlu(int exact, String plu, OrganisationalUnitDTO terStoreDTO, OrganisationalUnitDTO pcmStoreDTO
            , int start, int blockSize) throws BOException, RemoteException;

    /**
     * Adds a supplier PrimaryKey to the partial SKU-or-name search and, unlike the DTO overloads,
     * takes both organisational units as business entities.
     */
    public RecordBlock fetchProductsByPartialSkuOrNameAndSupplier(int startsWithStatus, String sku, String name, IOrganisationalUnitBE terStore, IOrganisationalUnitBE pcmStore
            , PrimaryKey supplierKey, int start, int nextBlockSize) throws BOException, RemoteException;

}
