package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.ISolPuopPrice;
import com.cytelin.v21.star.domain.supplier.SolPuopLinkHome;
import com.cytelin.v21.star.domain.supplier.SolPuopPriceHome;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.domain.supplier.SupplierManagerHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.stockcount.IStockTakeListLineDAO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDAOHome;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Business object for stock take list lines. It merges product, product group and supplier lines
 * and looks up pack sizes and cost prices.
 */
public class StockTakeListLine extends DataBusinessObject implements IStockTakeListLine {

    /**
     * Constructor for the BO.
     *
     * @throws BOException
     * @throws RemoteException
     */
    protected StockTakeListLine() throws BOException, RemoteException {
        super();
    }

    /**
     * Get the default DAO
     *
     * @return the default DAO
     * @throws PersistenceConfigException error acquiring the default DAO
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return StockTakeListLineDAOHome.create();
    }


    /**
     * Returns the pack size associated with a Product
     *
     * @param productDTO The product in question
     * @return String   The pack size
     * @throws BOException
     */
    public String getPackSize(DeprecatedProductDTO productDTO) throws BOException, RemoteException {
        return getPackSize(productDTO.getPrimaryKey());
    }

    /**
     * Returns the pack size associated with a ProductPK
     *
     * @param  productKey The product primary key in question
     * @return String         The pack size
     * @throws BOException
     */
    public String getPackSize(PrimaryKey productKey) throws BOException, RemoteException {
        // The initial empty string is always replaced by the metric manager's result.
        String rPackSize = "";
        rPackSize = ProductMetricManagerHome.create().getPackSize(productKey, null);
        return rPackSize;
    }


    /**
     * Find the cost price based upon a product,store and company.
     * The price of the preferred buying link is returned, otherwise the last one found.
     */
    public SolPuopPriceDTO getCostPrice(PrimaryKey productKey, PrimaryKey storeKey, PrimaryKey companyOu) throws BOException, RemoteException {

        ISolPuopPrice solPuopPrice = SolPuopPriceHome.create();
        ISolPuopLink solPuopLink = SolPuopLinkHome.create();
        SuppOrguLinkHome.create();
        SupplierManagerHome.create();
        RecordBlock rb = null;
        if (productKey != null) {
            // The last two arguments are passed unchanged to fetchByOrguAndProd.
            rb = solPuopPrice.fetchByOrguAndProd(storeKey, companyOu, productKey, 1, -1);
        } else {
            // A null product key skips the fetch and yields an empty block, so the method returns
            // null.
            rb = RecordBlock.EMPTY_BLOCK;
        }
        Iterator i = rb.getRecords().iterator();
        SolPuopPriceDTO cost = null;
        SolPuopLinkDTO link = null;
        // Stops at the first price whose link is marked preferred to buy. Without one, the last
        // price read is returned. With no prices, null is returned.
        while (i.hasNext()) {

            cost = (SolPuopPriceDTO) i.next();
            link = (SolPuopLinkDTO) solPuopLink.findByPrimaryKey(cost.getSupplierUopLinkId());
            if ((link != null) && (link.getPreferBuy())) {
                break;
            }
        }
        return cost;
    }

    /**
     * Gest a record block of stock take lines for a given stock take list.
     *
     * @param listDTO    the statock take list DTO requesting the lines for
     * @param start      the start of the block
     * @param blockSize  thte block size requested
     * @return RecordBlock of StockTakeListLineDTOs, if any are found
     * @throws BOException passed through from the persistence layer.
     */
    public RecordBlock searchByList(StockTakeListDTO listDTO, int start, int blockSize) throws BOException, RemoteException {

        // listDTO must not be null, since its key is read before the try block.
        PrimaryKey listKey = listDTO.getPrimaryKey();
        IStockTakeListLineDAO dao;
        ITransactionContext transactionContext = null;
        RecordBlock productBlock = null;
        RecordBlock productGroupBlock = null;
        RecordBlock supplierBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            dao = (IStockTakeListLineDAO) StockTakeListLineDAOHome.create();
            // Only product lines are enriched. Product group and supplier lines are returned as
            // fetched.
            productBlock = dao.fetchProductDataByListKey(transactionContext, listKey, 1, start, blockSize);
            productBlock = processProductBlock(productBlock, listDTO); //fill in!
            // The third argument differs per fetch (1, 2 or 3). All three share the same start and
            // blockSize.
            productGroupBlock = dao.fetchProductGroupDataByListKey(transactionContext, listKey, 2, start, blockSize);
            supplierBlock = dao.fetchSupplierDataByListKey(transactionContext, listKey, 3, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IStockTakeListLineDAO", ce);
            throw new BOException("Could not get an instance of IStockTakeListLineDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by StockTakeListLine stlsKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by StockTakeListLine stlsKey due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                // @todo - clean up this description
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        //merge the records blocks
        Collection records = productBlock.getRecords();
        records.addAll(productGroupBlock.getRecords());
        records.addAll(supplierBlock.getRecords());
        // Because each fetch uses the same blockSize, the merged block can exceed it. For example,
        // with blockSize 20 it can hold up to 60 records if every fetch fills its block.
        RecordBlock fares = new RecordBlock(records, start, blockSize, 0, records.size());
        return fares;
    }

    private RecordBlock processProductBlock(RecordBlock block, StockTakeListDTO listDTO) throws BOException, RemoteException {
        // An empty or null block is returned as is, without looking up the company.
        if ((block == null) || (block.getRecords() == null) || (block.getRecords().size() <= 0)) {
            return block;
        }
        OrganisationalUnitDTO company = OrganisationalUnitHome.create().findCompany(listDTO.getOrgUnitKey());
        PrimaryKey companyKey = null;
        // Without a company, a null company key is passed on to the product fetch.
        if (company != null) {
            companyKey = company.getPrimaryKey();
        }
        Iterator it = block.getRecords().iterator();
        StockTakeListLineDTO dto;
        IProductManager prod = ProductManagerHome.create();
        DeprecatedProductDTO product;
        while (it.hasNext()) {
            dto = (StockTakeListLineDTO) it.next();


            product = prod.fetchByProductId(listDTO.getOrgUnitKey(), companyKey, dto.getKeyValue());
            //just to make sure...
            if (product != null) {

                dto.setProductStatus(product.getProductStatusDescription());
                dto.setSizeDescription(getPackSize(product));
                dto.setLoaded();
            }
        }
        return block;
    }

}
