/*
 * Declares four paged lookups for the first central items update report, each returning one
 * RecordBlock for a start/blockSize window. findAll01 is the base filter list.
 * findAll01BySellingCode adds sellingCodeCode, findAll01ByProdSku adds productSku, and
 * findAll01BySellingCodeAndProdSku adds both. Every method repeats its filters in a second,
 * union-prefixed set, and each added filter appears in both sets. Dates, constants and the isLive
 * flag are all passed as Strings.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the CentralItemsUpdateReport01DbDAO.
 */
public interface ICentralItemsUpdateReport01DAO extends IDbDAO {

    /**
     * The union-prefixed set mirrors the first set in order but has no counterpart to
     * structureOrguId. It therefore holds eleven values against twelve, and positions after
     * storeId do not line up one-to-one between the halves.
     */
    public RecordBlock findAll01( ITransactionContext transactionContext, String orguId , String prodGroupOrguId , String structureOrguId , String storeId , String priceCodeConstant , String createdFrom , String createdTo , String modifiedFrom , String modifiedTo , String relatedPriceCodeConstant , String structureConstant , String isLive , String unionOrguId , String unionProdGroupOrguId , String unionStoreId , String unionPriceCodeConstant , String unionCreatedFrom , String unionCreatedTo , String unionModifiedFrom , String unionModifiedTo , String unionRelatedPriceCodeConstant , String unionStructureConstant , String unionIsLive , int start, int blockSize ) throws PersistenceException;

    /**
     * Like findAll01, this takes sellingCodeCode and productSku after relatedPriceCodeConstant. It
     * takes unionSellingCodeCode and unionProductSku at the same point in the union set. Within
     * each set, the selling code comes before the SKU.
     */
    public RecordBlock findAll01BySellingCodeAndProdSku( ITransactionContext transactionContext, String orguId , String prodGroupOrguId , String structureOrguId , String storeId , String priceCodeConstant , String createdFrom , String createdTo , String modifiedFrom , String modifiedTo , String relatedPriceCodeConstant , String sellingCodeCode , String productSku , String structureConstant , String isLive , String unionOrguId , String unionProdGroupOrguId , String unionStoreId , String unionPriceCodeConstant , String unionCreatedFrom , String unionCreatedTo , String unionModifiedFrom , String unionModifiedTo , String unionRelatedPriceCodeConstant , String unionSellingCodeCode , String unionProductSku , String unionStructureConstant , String unionIsLive , int start, int blockSize ) throws PersistenceException;

    /**
     * Like findAll01, with sellingCodeCode and unionSellingCodeCode inserted after the related
     * price code in each set. The union set again has no structureOrguId counterpart.
     */
    public RecordBlock findAll01BySellingCode( ITransactionContext transactionContext, String orguId , String prodGroupOrguId , String structureOrguId , String storeId , String priceCodeConstant , String createdFrom , String createdTo , String modifiedFrom , String modifiedTo , String relatedPriceCodeConstant , String sellingCodeCode , String structureConstant , String isLive , String unionOrguId , String unionProdGroupOrguId , String unionStoreId , String unionPriceCodeConstant , String unionCreatedFrom , String unionCreatedTo , String unionModifiedFrom , String unionModifiedTo , String unionRelatedPriceCodeConstant , String unionSellingCodeCode , String unionStructureConstant , String unionIsLive , int start, int blockSize ) throws PersistenceException;

    /**
     * Like findAll01, with productSku and unionProductSku inserted after the related price code in
     * each set. Keep both insertions in step when changing the filter list.
     */
    public RecordBlock findAll01ByProdSku( ITransactionContext transactionContext, String orguId , String prodGroupOrguId , String structureOrguId , String storeId , String priceCodeConstant , String createdFrom , String createdTo , String modifiedFrom , String modifiedTo , String relatedPriceCodeConstant , String productSku , String structureConstant , String isLive , String unionOrguId , String unionProdGroupOrguId , String unionStoreId , String unionPriceCodeConstant , String unionCreatedFrom , String unionCreatedTo , String unionModifiedFrom , String unionModifiedTo , String unionRelatedPriceCodeConstant , String unionProductSku , String unionStructureConstant , String unionIsLive , int start, int blockSize ) throws PersistenceException;

}
