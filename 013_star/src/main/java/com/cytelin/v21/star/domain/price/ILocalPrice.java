/*
 * Lookups of local prices for a product within an organisational unit, matched by SKU, product
 * name, product key or SKU and name together. List searches return a RecordBlock, and the org-unit
 * lookups return a single LocalPriceDTO.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.rmi.RemoteException;

public interface ILocalPrice extends IDataBusinessObject
{
    public RecordBlock searchByProductSku(PrimaryKey orgUnitKey, PrimaryKey orgUnitTypeKey, String skuSearchStr, int priceCode, int indexMin, int indexMax) throws BOException, RemoteException;

    public RecordBlock findByProductSku(PrimaryKey orgUnitKey, PrimaryKey orgUnitTypeKey, String skuSearchStr, int priceCode, int isSkuMatch) throws BOException, RemoteException;

    public RecordBlock searchByProductName(PrimaryKey orgUnitKey, PrimaryKey orgUnitTypeKey, String productNameSearchStr, int priceCode, int indexMin, int indexMax) throws BOException, RemoteException;

    public RecordBlock searchByProductKey(PrimaryKey orgUnitKey, PrimaryKey orgUnitTypeKey, PrimaryKey pkValue, int priceCode, int isSkuMatch) throws BOException, RemoteException;

    /**
     * Argument order differs from the other searches: indexMin comes before priceCode and indexMax
     * comes last, so positional calls must follow this order.
     */
    public RecordBlock searchBySkuAndName(PrimaryKey orgUnitKey, PrimaryKey orgUnitTypeKey, String searchText, int indexMin, int priceCode, int indexMax) throws BOException, RemoteException;

    public LocalPriceDTO searchByProductKeyOrgUnit(PrimaryKey productKey, PrimaryKey unitOfSaleKey, PrimaryKey orgUnitKey) throws BOException, RemoteException;

    /**
     * Same lookup as the overload above, but run within the caller's transaction context.
     */
    public LocalPriceDTO searchByProductKeyOrgUnit(ITransactionContext tx, PrimaryKey productKey, PrimaryKey unitOfSaleKey, PrimaryKey orgUnitKey) throws BOException, RemoteException;
}
