package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.barcode.BarCodePrefixHome;
import com.cytelin.v21.star.domain.barcode.IBarCodePrefix;
import com.cytelin.v21.star.domain.geog.GeographicalProductPropertyHome;
import com.cytelin.v21.star.domain.geog.IGeographicalProductProperty;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.outlet.OutletHome;
import com.cytelin.v21.star.domain.panels.PanelHome;
import com.cytelin.v21.star.domain.panels.PanelItemHome;
import com.cytelin.v21.star.domain.price.ILocalPrice;
import com.cytelin.v21.star.domain.price.IPrice;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.IPriceBand;
import com.cytelin.v21.star.domain.price.IPriceCode;
import com.cytelin.v21.star.domain.price.IPriceControl;
import com.cytelin.v21.star.domain.price.LocalPriceHome;
import com.cytelin.v21.star.domain.price.PriceBandHome;
import com.cytelin.v21.star.domain.price.PriceControlHome;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.supplier.SolPuopPriceHome;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.panels.PanelDTO;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;
import com.cytelin.v21.star.persistence.panels.PanelItemDTOHome;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDAOHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTOHome;
import com.cytelin.v21.star.persistence.product.CurrentProductGroupDAOHome;
import com.cytelin.v21.star.persistence.product.CurrentProductGroupDTO;
import com.cytelin.v21.star.persistence.product.CurrentStatisticsDAOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDAOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ICurrentProductGroupDAO;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;
import com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO;
import com.cytelin.v21.star.persistence.product.IPersistenceProduct;
import com.cytelin.v21.star.persistence.product.IPersistenceProductDTO;
import com.cytelin.v21.star.persistence.product.IProductProductGroupLinkDAO;
import com.cytelin.v21.star.persistence.product.IProductTypeDTO;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;
import com.cytelin.v21.star.persistence.product.ProdValCodeDAOHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductDAOHome;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDAOHome;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTOHome;
import com.cytelin.v21.star.persistence.product.ProductPropertyDAOHome;
import com.cytelin.v21.star.persistence.product.ProductTypeDAOHome;
import com.cytelin.v21.star.persistence.product.SellingCodeDAOHome;
import com.cytelin.v21.star.persistence.product.SprbProdLinkDAOHome;
import com.cytelin.v21.star.persistence.product.SprbProdLinkDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDAOHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Performs complex tasks across domain objects such as find by field(s) and SKU
 * creation.
 */
public class ProductManager extends DataBusinessObject implements IProductManager {

    /**
     * Default Constructor
     */
    public ProductManager() throws BOException, RemoteException {
        super();
    }

    private PrimaryKey systemClientOrgUnitKey = null;

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Every getDAO() call in this class is cast to IDeprecatedProductDAO. That cast holds only
        // while this returns the DeprecatedProductDAOHome DAO.
        return (DeprecatedProductDAOHome.create());
    }

    /**
     * Fetches list of records by product group and supplier code using the DAO
     * finder method.
     * 
     * @param productGroup
     *            Product group to find by
     * @param orgUnit
     *            Organisational Unit Key
     * @param supplierCode
     *            Code For Supplier
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock Contains Collection of defined Object from the find
     *         method
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchByGroupAndSupplierCode(final PrimaryKey productGroup, final PrimaryKey orgUnit,
            final String supplierCode, final int start, final int blockSize) throws BOException, RemoteException {
        // The body runs in the transaction context that TransactionPattern supplies. Its Object
        // result is cast back below.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();

                return dao.fetchByGroupAndSupplierCode(tc, productGroup, orgUnit, supplierCode, start, blockSize);
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

    }

    /**
     * Fetches list of records matching search criteria using the DAO finder
     * method.
     * 
     * @param orgUnit
     *            Organisational Unit Key
     * @param supplierCode
     *            Code For Supplier
     * @param supplierProductCode
     *            Supplier Product Code Criteria
     * @param supplierProductCodeSearchType
     *            Search Criteria Type
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock Contains Collection of defined Object from the find
     *         method
     * @throws BOException
     *             , IllegalArgumentException, TooManyResultsException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock searchBySupplierCodeAndSupplierProductCode(final PrimaryKey orgUnit,
            final String supplierCode, final String supplierProductCode, final int supplierProductCodeSearchType,
            final int start, final int blockSize) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();

                RecordBlock block = dao.searchBySupplierCodeAndSupplierProductCode(tc, orgUnit, supplierCode,
                        supplierProductCode, supplierProductCodeSearchType, start, blockSize);

                // The limit is checked inside the transaction, after the DAO has returned the full
                // block.
                checkForMaxResults(block);

                return block;
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches list of records by Product group and Ou using the DAO finder
     * method.
     * 
     * @param ou
     *            Organisational Unit Key
     * @param group
     *            Group Identifier To Find By
     * @param start
     *            Start Index
     * @param blocksize
     *            Max. Size To Return
     * @return RecordBlock Contains Collection of defined Object from the find
     *         method
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock findByGroup(final PrimaryKey ou, final PrimaryKey group, final int start, final int blocksize)
            throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();

                return dao.fetchByGroup(tc, group, ou, start, blocksize);
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches a product record by Sku and Group
     * 
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param group
     *            Group To Find By
     * @param sku
     *            Sku To Find By
     * @return DeprecatedProductDTO A DTO Object Instance
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public DeprecatedProductDTO findByGroupAndSku(final PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey,
            final PrimaryKey group, final String sku) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                IDeprecatedProductDAO dao = DeprecatedProductDAOHome.create();

                return dao.fetchByGroupAndSku(tc, group, sku);
            }
        };

        return (DeprecatedProductDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches list of record by Product ID using the DAO method.
     * 
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param productKey
     *            Product Id
     * @return DeprecatedProductDTO A DTO Object Instance
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public DeprecatedProductDTO fetchByProductId(final PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey,
            final PrimaryKey productKey) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                IDeprecatedProductDAO dao = DeprecatedProductDAOHome.create();

                return dao.fetchByProductId(tc, productKey, orgUnitKey, companyOrgUnitKey);
            }
        };

        return (DeprecatedProductDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches a SprbProdLink object using the provided Product DTO.
     * 
     * @param product
     *            Product DTO Object
     * @return SprbProdLinkDTO A SprbProdLinkDTO Object Instance
     * @throws BOException
     *             Any Exception Encountered Will Be Wrapped By This Exception
     */
    public SprbProdLinkDTO fetchSprbProdLink(final DeprecatedProductDTO product) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException,
                    RemoteException {
                return SprbProdLinkDAOHome.create().fetchByProduct(transactionContext, product.getPrimaryKey());
            }
        };

        return (SprbProdLinkDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Tests if product is deleted or delisted and is therefore not orderable
     * 
     * @param product
     *            the DTO to test
     * @return true if not deleted nor delisted, false otherwise
     */
    public boolean isProductOrderable(DeprecatedProductDTO product) throws BOException, RemoteException {

        DeprecatedValidationCodeDTO status = (DeprecatedValidationCodeDTO) ValidationCodeManagerHome.create()
                .findByPrimaryKey(product.getProductStatus());
        // Status constants 12, 13, 14 and 15 make a product not orderable. Any other constant
        // counts as orderable.
        if (status.getConstant() == 14 || status.getConstant() == 15 || status.getConstant() == 12
                || status.getConstant() == 13)
            return false;
        return true;
    }

    /**
     * Searches for records with previously cached details using the DAO finder
     * method.
     * 
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param productSku
     *            Criteria
     * @param productName
     *            Criteria
     * @param searchType
     *            Search Criteria Type
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock RecordBlock Container of the defined Object that
     *         extends DataTransferObject
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock searchByProductSkuOrName(final PrimaryKey orgUnitKey, final PrimaryKey companyOrgUnitKey,
            final String productSku, final String productName, final int searchType, final int start,
            final int blockSize) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();

                RecordBlock block;

                // The one searchType is applied to both the SKU and the name criteria.
                block = dao
                        .searchByProductSkuOrName(tc, productSku, searchType, productName, searchType, orgUnitKey,
                                companyOrgUnitKey, start, blockSize);

                loadPrices(tc, block, orgUnitKey, companyOrgUnitKey);

                return block;

            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    public RecordBlock searchByExactProductSkuOrName(final PrimaryKey orgUnitKey, final PrimaryKey companyOrgUnitKey,
            final String productSku, final String productName, final int searchType, final int start,
            final int blockSize) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();

                RecordBlock block;

                // As in searchByProductSkuOrName, the one searchType applies to both criteria, and
                // prices are loaded for every record returned.
                block = dao.searchByExactProductSkuOrName(tc, productSku, searchType, productName, searchType,
                        orgUnitKey, companyOrgUnitKey, start, blockSize);

                loadPrices(tc, block, orgUnitKey, companyOrgUnitKey);

                return block;

            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Iterates through a RecordBlock of product DTO records, then retrieves the
     * local price and sets it to the product DTO.
     * 
     * @param tc
     *            The Transaction Context
     * @param block
     *            RecordBlock Container of the defined Object that extends
     *            DataTransferObject
     * @param companyPK
     *            Company Ou Key
     * @param orgUnitPK
     *            Organisational Unit
     * @throws BOException
     *             , Exception
     * @throws RemoteException
     *             , Remote exception
     */

    private void loadPrices(ITransactionContext tc, RecordBlock block, PrimaryKey orgUnitPK, PrimaryKey companyPK)
            throws BOException, RemoteException {
        // One local price lookup per record, in the caller's transaction. Each DTO's price is
        // overwritten with the local one, so every record must be a DeprecatedProductDTO.
        ILocalPrice localPrice = LocalPriceHome.create();
        Collection records = block.getRecords();
        DeprecatedProductDTO productDTO;
        PrimaryKey primaryKey;
        for (Iterator it = records.iterator(); it.hasNext();) {
            productDTO = (DeprecatedProductDTO) it.next();

            primaryKey = productDTO.getPrimaryKey();

            LocalPriceDTO localPriceDTO = (LocalPriceDTO) localPrice.searchByProductKeyOrgUnit(tc, orgUnitPK,
                    companyPK, primaryKey);
            productDTO.setPrice(localPriceDTO.getPrice());

        }

    }

    /**
     * Searches for records with previously cached details using the DAO finder
     * method.
     * 
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param productSku
     *            Criteria
     * @param searchType
     *            Search Criteria Type
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock RecordBlock Container of the defined Object that
     *         extends DataTransferObject
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock searchByProductSku(final PrimaryKey orgUnitKey, final PrimaryKey companyOrgUnitKey,
            final String productSku, final int searchType, final int start, final int blockSize) throws BOException,
            RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();
                return dao.searchByProductSku(tc, productSku, orgUnitKey, companyOrgUnitKey, start, blockSize);
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches list of records by product sku using the DAO finder method.
     * 
     * @param productSku
     *            Product Sku to find by
     * @param orgUnitKey
     *            Organisational Unit Key
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock Contains Collection of defined Object from the find
     *         method
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchByProductSku(final String productSku, final PrimaryKey orgUnitKey,
            final PrimaryKey companyOrgUnitKey, final int start, final int blockSize) throws BOException,
            RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();
                return dao.searchByProductSku(tc, productSku, orgUnitKey, companyOrgUnitKey, start, blockSize);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches list of records by selling code using the DAO finder method.
     * 
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param sellingCode
     *            Criteria
     * @param searchType
     *            Search Criteria Type
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock RecordBlock Container of the defined Object that
     *         extends DataTransferObject
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchBySellingCode(final PrimaryKey orgUnitKey, final PrimaryKey companyOrgUnitKey,
            final String sellingCode, final int searchType, final int start, final int blockSize) throws BOException,
            RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();
                return dao.fetchBySellingCode(tc, sellingCode, searchType, start, blockSize);
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches list of records by selling code and organisational unit by using
     * the DAO finder method.
     * 
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param sellingCode
     *            Criteria
     * @param searchType
     *            Search Criteria Type
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock RecordBlock Container of the defined Object that
     *         extends DataTransferObject
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchBySellingCodeOrgUnit(final PrimaryKey orgUnitKey, final PrimaryKey companyOrgUnitKey,
            final String sellingCode, final int searchType, final int start, final int blockSize) throws BOException,
            RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();
                return dao.fetchBySellingCodeOrgUnit(tc, sellingCode, searchType, orgUnitKey, companyOrgUnitKey,
                        start, blockSize);
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Returns a single product using the SKU value given.
     * 
     * @param productSku
     *            The Product SKU
     * @return DeprecatedProductDTO Product Object filled with data fetched from
     *         the DAO by the method
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public DeprecatedProductDTO findByProductSku(final String productSku) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();

                return (dao.fetchByProductSku(tc, productSku));

            }
        };

        return (DeprecatedProductDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Searches for records with previously cached details using the DAO finder
     * method.
     * 
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     * @param productName
     *            Criteria
     * @param searchType
     *            Search Criteria Type
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock RecordBlock Container of the defined Object that
     *         extends DataTransferObject
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock searchByProductName(final PrimaryKey orgUnitKey, final PrimaryKey companyOrgUnitKey,
            final String productName, final int searchType, final int start, final int blockSize) throws BOException,
            RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                IDeprecatedProductDAO dao = (IDeprecatedProductDAO) getDAO();

                return dao.searchByProductName(tc, productName, searchType, start, blockSize);
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Searches using the text given to the DAO searchAll method.
     * 
     * @param text
     *            search criteria
     * @return RecordBlock Container of the defined Object that extends
     *         DataTransferObject
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock searchAll(final PrimaryKey orgUnitKey, final PrimaryKey companyOrgUnitKey,
            final String text, final int searchType, int start, int blockSize) throws BOException, RemoteException {
        // replace null with empty string
        String name = text;
        if (text == null)
            name = "";

        ITransactionContext tc = null;
        RecordBlock block = null;
        try {

            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());

            IDeprecatedProductDAO dao = DeprecatedProductDAOHome.create();
            // The same text and match type are passed for all three criteria, so null text
            // searches with an empty string for each.
            block = dao.searchAll(tc, name, searchType, name, searchType, name, searchType, start, blockSize);
            tc.commit();

        } catch (PersistenceConfigException ce) {

            log.error("Could not get an instance of IProductStopDAO", ce);

            throw new BOException("Could not get an instance of IProductStopDAO", ce);

        } catch (PersistenceException de) {

            log
                    .error(
                            "Could not search by ProductStop productSku due to an error in the persistence layer",
                            de);

            throw new BOException(
                    "Could not search by ProductStop productSku due to an error in the persistence layer", de);

        } finally {
            try {
                // Rollback runs in finally on every path, including after a successful commit. A
                // rollback failure is only logged, so it does not replace the result or the
                // original exception.
                if (tc != null)
                    tc.rollback();
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Finds the current retail price for a given product and sets it on the
     * control data.
     * 
     * @param dto
     *            Container for product values for comparison
     * @param productKey
     *            Product Id
     * @param orgUnitKey
     *            Organisational Unit
     * @param companyOrgUnitKey
     *            Company Ou Key
     */
    public void findPrices(ProductControlData dto, PrimaryKey productKey, PrimaryKey orgUnitKey,
            PrimaryKey companyOrgUnitKey) throws BOException, RemoteException {
        // Takes price code 3 at the store as of now. When none is found the control data is left
        // unchanged rather than cleared.
        IPriceBE result = PriceManagerHome.create().getPrice(productKey, orgUnitKey, Dates.now(), 3, false);
        if (result != null) {
            IPrice price = PriceHome.create();
            PriceDTO priceDTO = (PriceDTO) price.findByPrimaryKey(result.getPrimaryKey());
            dto.setCurrentPriceDTO(priceDTO);
        }
    }

    /**
     * Finds the maximum and minimum allowable prices for a product.
     * If the product has local prices for halo or lalo then these are used.
     * Otherwise, the product group /company links are checked for workable
     * values. The price ranges are set on the given control data.
     * 
     * @throws BOException
     *             when things go pear-shaped.
     */
    public void findAllowablePriceRange(ProductControlData prodControlData, PrimaryKey productKey,
            PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey) throws BOException, RemoteException {
        // try product level halo/lalo first, falling back to the product group
        IOrganisationalUnitBE store = OrganisationalUnitManagerHome.create().fetchOrgUnitBE(orgUnitKey);
        // The product is loaded through ProductManagerHome so the price lookups get an IProduct
        // bound to this store.
        IProduct product = ProductManagerHome.create().findByPrimaryKey(productKey, store);

        // Codes 4 and 5 are the halo and lalo codes, as the findPriceCode calls below show; both
        // are taken for now at the store. Product-level values are used as soon as either list is
        // non-empty, even if the other list is empty.
        Collection<IPriceBE> halos = PriceManagerHome.create().getPrices(product, orgUnitKey, Dates.now(),
                4, false);
        Collection<IPriceBE> lalos = PriceManagerHome.create().getPrices(product, orgUnitKey, Dates.now(),
                5, false);
        if (!halos.isEmpty() || !lalos.isEmpty()) {
            if (log.isDebugEnabled())
                log.debug("Local Price Halo and Lalo found");
            IPrice price = PriceHome.create();
            PriceDTO priceDTO = null;
            prodControlData.setProductLevelPrice(true);

            // The highest halo and lowest lalo win. A halo at or below -999999, or a lalo at or
            // above 999999, is never picked. With no qualifying entry the control data keeps
            // whatever halo or lalo DTO it already held.
            double highestPrice = -999999;
            double lowestPrice = 999999;
            for (Iterator<IPriceBE> haloIterator = halos.iterator(); haloIterator.hasNext();) {
                IPriceBE next = haloIterator.next();
                // Entries whose product has selling codes are skipped, so only entries with an
                // empty selling code list count towards the range. The product-level flag was
                // already set true and stays true even when every entry is skipped.
                if (next.getProduct().getSellingCodes().isEmpty()) {
                    priceDTO = (PriceDTO) price.findByPrimaryKey(next.getPrimaryKey());
                    if (priceDTO.getPrice().doubleValue() > highestPrice) {
                        highestPrice = priceDTO.getPrice().doubleValue();
                        prodControlData.setHaloPriceDTO(priceDTO);
                    }
                    if (log.isDebugEnabled())
                        log.debug("Product Level Halo value: " + priceDTO.getPrice());
                }
            }
            for (Iterator<IPriceBE> laloIterator = lalos.iterator(); laloIterator.hasNext();) {
                IPriceBE next = laloIterator.next();
                if (next.getProduct().getSellingCodes().isEmpty()) {
                    priceDTO = (PriceDTO) price.findByPrimaryKey(next.getPrimaryKey());
                    if (priceDTO.getPrice().doubleValue() < lowestPrice) {
                        lowestPrice = priceDTO.getPrice().doubleValue();
                        prodControlData.setLaloPriceDTO(priceDTO);
                    }
                    if (log.isDebugEnabled())
                        log.debug("Product Level Lalo value: " + priceDTO.getPrice());
                }
            }
        } else {
            if (log.isDebugEnabled())
                log.debug("Finding Halo/Lalo By product group");
            DeprecatedProductGroupDTO productGroupDTO = null;

            // Only the first current product group is used, in the order the DAO returns them. A
            // null block and EMPTY_BLOCK are both treated as no group.
            RecordBlock productGroupRecords = findCurrentProductGroup(productKey, 1, -1);

            if (productGroupRecords != null && productGroupRecords != RecordBlock.EMPTY_BLOCK) {
                Collection productGroups = productGroupRecords.getRecords();

                if (productGroups.size() > 1) {
                    if (log.isDebugEnabled())
                        log.debug("More than one product group found for product - using first entry");
                }

                Iterator productGroupIter = productGroups.iterator();

                if (productGroupIter.hasNext()) {
                    // The flag is set false only once a group has been found. With no group it
                    // keeps its previous value.
                    prodControlData.setProductLevelPrice(false);
                    CurrentProductGroupDTO currentProduct = (CurrentProductGroupDTO) productGroupIter.next();
                    IProductGroupManager productGroupManager = ProductGroupManagerHome.create();

                    productGroupDTO = (DeprecatedProductGroupDTO) productGroupManager
                            .findByPrimaryKey(new SimplePrimaryKey(currentProduct.getProductGroup()));
                }
            }
            if (productGroupDTO != null) {
                // Use the product group halo and lalo where necessary

                PrimaryKey productOrgUnitId = productGroupDTO.getOrgUnitKey();

                IOrguPrgpLink OrguPrgpLink = OrguPrgpLinkHome.create();
                // The group's halo and lalo come from its link at the group's own org unit. The
                // company link is used only when that link does not exist.
                OrguPrgpLinkDTO orguPrgpLinkDTO = (OrguPrgpLinkDTO) OrguPrgpLink.fetchByPrimaryKeyFields(
                        productOrgUnitId, productGroupDTO.getPrimaryKey());

                if (orguPrgpLinkDTO == null) {
                    orguPrgpLinkDTO = (OrguPrgpLinkDTO) OrguPrgpLink.fetchByPrimaryKeyFields(companyOrgUnitKey,
                            productGroupDTO.getPrimaryKey());
                }
                if (orguPrgpLinkDTO != null) {
                    try {
                        if (log.isDebugEnabled())
                            log.debug("Creating new PRICE DTO's from Product Group HALO/LALO values");
                        IPriceBand priceBand = PriceBandHome.create();
                        PriceBandDTO priceBandDTO = priceBand.findByOrgu(orgUnitKey, companyOrgUnitKey);

                        IPrice price = PriceHome.create();

                        IPriceCode priceCodeHalo = price.findPriceCode(4);
                        IPriceCode priceCodeLalo = price.findPriceCode(5);

                        // Both DTOs are built in memory from the group link's values and are not
                        // saved here. Tax included is 0 and the price band is the one found for
                        // the store and company.
                        PriceDTO priceHaloDTO = PriceDTOHome.create();
                        priceHaloDTO.setPrice(orguPrgpLinkDTO.getHalo());
                        priceHaloDTO.setPriceCodeId(priceCodeHalo.getPrimaryKey());
                        priceHaloDTO.setProductId(productKey);
                        priceHaloDTO.setTaxIncluded(0);
                        priceHaloDTO.setPriceBandId(priceBandDTO.getPrimaryKey());
                        priceHaloDTO.setLoaded();
                        prodControlData.setHaloPriceDTO(priceHaloDTO);

                        PriceDTO priceLaloDTO = PriceDTOHome.create();
                        priceLaloDTO.setPrice(orguPrgpLinkDTO.getLalo());
                        priceLaloDTO.setPriceCodeId(priceCodeLalo.getPrimaryKey());
                        priceLaloDTO.setProductId(productKey);
                        priceLaloDTO.setTaxIncluded(0);
                        priceLaloDTO.setPriceBandId(priceBandDTO.getPrimaryKey());
                        priceLaloDTO.setLoaded();
                        prodControlData.setLaloPriceDTO(priceLaloDTO);

                    } catch (PersistenceConfigException perExc) {
                        throw new BOException("Failed to construct HALO and LALO DTO's from the Product Group");
                    }

                } else {
                    if (log.isDebugEnabled())
                        log.debug("No Halo/Lalo values for product");
                }
            } else {
                if (log.isDebugEnabled())
                    log.debug("No Halo/Lalo values for product");
            }

        }
    }

    /**
     * Fetches list of record by productId using the DAO finder method.
     * 
     * @param productKey
     *            Product Key Id
     * @param start
     *            Start Index
     * @param blockSize
     *            Max. Size To Return
     * @return RecordBlock RecordBlock Container of the defined Object that
     *         extends DataTransferObject
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             Remote error involved
     */
    public RecordBlock findCurrentProductGroup(PrimaryKey productKey, int start, int blockSize) throws BOException,
            RemoteException {
        ITransactionContext tc = null;
        RecordBlock block = null;
        try {

            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());
            ICurrentProductGroupDAO dao = CurrentProductGroupDAOHome.create();
            block = dao.fetchCurrentByProductId(tc, productKey, start, blockSize);
            tc.commit();

        } catch (PersistenceConfigException ce) {

            log.error("Could not get an instance of ICurrentProductGroupDAO", ce);

            throw new BOException("Could not get an instance of ICurrentProductGroupDAO", ce);

        } catch (PersistenceException de) {

            log
                    .error(
                            "Could not search by ProductGroup productGroup due to an error in the persistence layer",
                            de);

            throw new BOException(
                    "Could not search by ProductGroup productGroup due to an error in the persistence layer", de);

        } finally {
            try {
                // Same commit-then-finally-rollback pattern as searchAll.
                if (tc != null)
                    tc.rollback();
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Creates a new product using the DAO create method.
     * 
     * @param productDTO
     *            Product DTO Object
     * @return DeprecatedProductDTO A DTO Object Instance
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public DeprecatedProductDTO create(DeprecatedProductDTO productDTO) throws BOException, RemoteException {
        ITransactionContext tc = null;
        DeprecatedProductDTO dto = null;
        try {

            // This overload owns its transaction and commits it. The overload that takes a context
            // leaves commit and rollback to the caller.
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());
            IDeprecatedProductDAO dao = DeprecatedProductDAOHome.create();
            dto = (DeprecatedProductDTO) dao.create(tc, productDTO);
            tc.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled())
                log.error("Could not get an instance of IProductDAO", ce);
            throw new BOException("Could not get an instance of IProductDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled())
                log.error("Could not find current price due to an error in the persistence layer", de);
            throw new BOException("Could not find current price due to an error in the persistence layer", de);
        } finally {
            try {
                if (tc != null)
                    tc.rollback();
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Creates a new product using the DAO create method. Contained in parent
     * transaction
     * 
     * @param productDTO
     *            Product DTO Object
     * @return DeprecatedProductDTO A DTO Object Instance
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public DeprecatedProductDTO create(ITransactionContext tc, DeprecatedProductDTO productDTO) throws BOException,
            RemoteException {

        DeprecatedProductDTO dto = null;
        try {

            // Uses the caller's transaction and neither commits nor rolls back. Failures reach the
            // caller as BOException.
            IDeprecatedProductDAO dao = DeprecatedProductDAOHome.create();
            dto = (DeprecatedProductDTO) dao.create(tc, productDTO);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled())
                log.error("Could not get an instance of IProductDAO", ce);
            throw new BOException("Could not get an instance of IProductDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled())
                log.error("Persistence Error on product creation", de);
            throw new BOException("Error on product creation", de);
        }
        return dto;
    }

    /**
     * Returns the next product sku for the given store.
     * 
     * @see IProductManager#getNextProductSku(IOrganisationalUnitBE)
     */
    public String getNextProductSku(IOrganisationalUnitBE store) throws BOException, RemoteException {
        // The store must implement IPrivateOrganisationalUnitBE to reach its DTO; any other
        // implementation fails with ClassCastException.
        OrganisationalUnitDTO dto = ((IPrivateOrganisationalUnitBE) store).getDto();
        return getNextProductSku(dto);
    }

    /**
     * Returns the next product SKU compiled from the store code followed by the
     * sequenced SKU value. This is dependent on configuration. If configuration
     * is set to false then the Organisation Code is not included.
     * 
     * @param organisationalUnitDTO
     *            The organisational Structure DTO object
     * @return String The next new product SKU
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public String getNextProductSku(final OrganisationalUnitDTO organisationalUnitDTO) throws BOException,
            RemoteException {
        final String TABLE_NAME = "PRODUCT_SKU";
        String sku = null; // we have no product id yet
        String padSku = null;
        String padStoreCode = null;
        BigDecimal productSkuId = null;

        try {
            // Each call draws a fresh value from the PRODUCT_SKU id sequence. A number is used up
            // even when the caller discards the SKU, so gaps in SKUs are expected. setScale(0)
            // without a rounding mode only succeeds for a whole number, which keeps the decimal
            // point out of toString. Any failure here, including that one, reaches the caller as
            // BOException.
            productSkuId = DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(TABLE_NAME).setScale(
                    0);
        } catch (Exception e) {
            throw new BOException("Exception obtaining database id", e);
        }

        // The store code pad is only worked out when an org unit is given. It is only used when
        // the configuration puts the store code into the SKU.
        if (organisationalUnitDTO != null) {

            int storeCodeLength = organisationalUnitDTO.getCode().trim().length();

            // Left-pads a store code of up to three characters to four digits. For example "7"
            // gets "000" and becomes "0007", and "12" gets "00" and becomes "0012". Codes of four
            // or more characters get no padding, so a longer store code makes a longer SKU. The
            // length is taken after trimming, matching the trimmed code used when the SKU is
            // assembled.
            if (storeCodeLength == 1)
                padStoreCode = "000";
            else if (storeCodeLength == 2)
                padStoreCode = "00";
            else if (storeCodeLength == 3)
                padStoreCode = "0";
            else
                padStoreCode = "";
        }
        if (productSkuId != null) {
            sku = productSkuId.toString().trim();

            // Pads the sequence number to at least six digits. Lengths 1 to 4 take five to two
            // zeros. The default branch can only see length 5, since toString never yields an
            // empty string, so 12345 becomes "012345". Numbers of six or more digits are used
            // unchanged and simply grow longer.
            if (sku.length() < 6) {
                switch (sku.length()) {
                case 1:
                    padSku = "00000";
                    break;

                case 2:
                    padSku = "0000";
                    break;

                case 3:
                    padSku = "000";
                    break;

                case 4:
                    padSku = "00";
                    break;

                default:
                    padSku = "0";
                    break;
                }
            } else {
                padSku = "";
            }
        }
        try {
            // With the flag on, store code "12" and id 345 give "0012" + "000345" = "0012000345".
            // With it off the result is just "000345", so SKUs from different stores come from the
            // one sequence without a store prefix. The flag is read on every call, so a
            // configuration change affects the next SKU issued.
            if (ConfigManager.getInstance().getConfiguration().getBoolean(
                    "domain.product.includeStoreCodeInProductSku")) {
                return (padStoreCode + organisationalUnitDTO.getCode().trim() + padSku + sku);
            } else {
                return (padSku + sku);
            }
        } catch (ConfigException e) {
            throw new BOException("Could not get configuration!", e);
        }
    }

    /**
     * Fetches the pack size from the product metric of the product.
     * 
     * @param productDTO
     *            Product DTO Object
     * @return String Pack Size Display
     * @throws BOException
     *             , IllegalArgumentException
     */
    public String getPackSize(final DeprecatedProductDTO productDTO) throws BOException {
        try {
            // Uses the product-level metric, the one with no selling code.
            DeprecatedProductMetricDTO productMetricDTO = (DeprecatedProductMetricDTO) ProductMetricManagerHome.create()
                    .findByProductNullSellingCode(productDTO.getPrimaryKey());
            return (ProductMetricManagerHome.create().getPackSize(productMetricDTO));
        } catch (RemoteException e) {
            throw new BOException("Caught RemoteException " + e);
        }
    }

    /**
     * getMarginInformation returns the expected margin and margin tolerance
     * information, given an organisational unit and a product. Will initially
     * determine the product group a product belongs to and return the
     * information available there, if null, it will fall back to the store's
     * outlet.
     * 
     * @param tc
     *            The Transaction Context
     * @param storeOu
     *            The store (organisational unit) to return values for.
     * @param product
     *            The product being checked
     * @return The margin values (expected and margin tolerance) or null if
     *         non-existent.
     */
    public BigDecimal[] getMarginInformation(ITransactionContext tc, IOrganisationalUnitBE storeOu, IProduct product)
            throws BOException {
        return getMarginInformation(tc, storeOu, product.getPrimaryKey());
    }

    public BigDecimal[] getMarginInformation(ITransactionContext tc, IOrganisationalUnitBE storeOu,
            DeprecatedProductDTO product) throws BOException {
        return getMarginInformation(tc, storeOu, product.getPrimaryKey());
    }

    private BigDecimal[] getMarginInformation(final ITransactionContext tc, final IOrganisationalUnitBE storeOu,
            final PrimaryKey productKey) throws BOException {
        // Always returns a two-element array, never null: [0] is the expected margin and [1] the
        // tolerance. Either element may be null.
        BigDecimal[] margins = new BigDecimal[2];
        BigDecimal expectedMargin = null;
        BigDecimal marginTolerance = null;

        try { // get product group dto from prod prod grp link
            RecordBlock groups = ProductProductGroupLinkHome.create().searchByProductKeyOnly(productKey, 1, -1);

            // Both the store and its company must implement IPrivateOrganisationalUnitBE.
            OrganisationalUnitDTO store = ((IPrivateOrganisationalUnitBE) storeOu).getDto();
            OrganisationalUnitDTO company = ((IPrivateOrganisationalUnitBE) storeOu.getCompany()).getDto();
            ProductProductGroupLinkDTO ppg = null;
            // The product group is used only when exactly one group link exists. No link, or
            // several, go straight to the outlet fallback.
            if (groups != null && groups.getRecords().size() == 1) {
                ppg = (ProductProductGroupLinkDTO) groups.getRecords().iterator().next();
            }

            if (ppg != null) {
                IProductGroupBE iProductGroupBE = ProductGroupManagerHome.create().fetchBE(ppg.getProductGroupKey(),
                        storeOu, 1);
                ProductGroupMarginAttribute marginAttribute = (ProductGroupMarginAttribute) iProductGroupBE
                        .getExpectedMargin();
                expectedMargin = marginAttribute.getMargin();
                marginTolerance = marginAttribute.getTolerance();
            }

            // The fallback depends on the expected margin alone. When it is null the outlet
            // supplies both values, replacing any tolerance taken from the group. With no outlet
            // record both stay null.
            if (expectedMargin == null) {
                OutletDTO outletDTO = (OutletDTO) OutletHome.create().findByPrimaryKey(store.getOutlet());
                if (outletDTO != null) {
                    expectedMargin = outletDTO.getExpectedMargin();
                    marginTolerance = outletDTO.getMarginTolerance();
                }
            }
        } catch (RemoteException e) {
            throw new BOException("Problems getting margin information", e);
        }
        // The array is filled only after both lookups, so a RemoteException leaves nothing
        // half-set for the caller.
        margins[0] = expectedMargin;
        margins[1] = marginTolerance;
        return margins;
    }

    /**
     * Return the expected product margin for an org unit and a product. Will
     * initially determine the product group for a product and return the
     * information available there, if null, it will fall back to the store's
     * outlet.
     * 
     * @param storeOu
     *            The store (organisational unit) to return values for.
     * @param product
     *            The product being checked
     * @return The margin values (expected and margin tolerance) or null if
     *         non-existent.
     */
    public BigDecimal[] getMarginInformation(IOrganisationalUnitBE storeOu, IProduct product) throws BOException,
            RemoteException {
        return getMarginInformation(storeOu, product.getPrimaryKey());
    }

    public BigDecimal[] getMarginInformation(IOrganisationalUnitBE storeOu, DeprecatedProductDTO product)
            throws BOException, RemoteException {
        return getMarginInformation(storeOu, product.getPrimaryKey());
    }

    private BigDecimal[] getMarginInformation(final IOrganisationalUnitBE storeOu, final PrimaryKey productKey)
            throws BOException, RemoteException {
        BigDecimal[] marginInformation = null;

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                // invoke declares only PersistenceException here, so a BOException from the lookup
                // is wrapped to get out of the body.
                try {
                    return getMarginInformation(tc, storeOu, productKey);
                } catch (BOException e) {
                    throw new PersistenceException("BOException generated.", e);
                }
            }
        };
        marginInformation = (BigDecimal[]) (BigDecimal[]) TransactionPattern.invokeTransactionPattern(txnBody);

        return marginInformation;
    }

    // When mainSupplier is true only preferred-buy links are returned,
    // otherwise all links with a current price.
    public Collection fetchPuopsAndPrices(SupplierDTO supplierDTO, PrimaryKey storeOu, PrimaryKey companyOu,
            DeprecatedProductDTO productDTO, boolean mainSupplier) throws BOException, RemoteException {

        // Given a supp, store and product get the SolPuopLinks from sol id and
        // product id, then use SolPuopPrice.getCurrentPrice(SolPuopLink) to
        // return some puopPrices.
        ISolPuopLink solPuopLink = new SolPuopLink();
        ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
        SuppOrguLinkDTO suppOrguLinkDTO = null;
        SolPuopPriceDTO solPuopPriceDTO = null;
        Collection puopsPrices = new ArrayList();
        // The supplier's link at the store is tried first, then its link at the company.
        suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), storeOu);
        if (suppOrguLinkDTO == null) {
            // fall back to the company link
            suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), companyOu);
        }
        RecordBlock rb = solPuopLink.findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), productDTO.getPrimaryKey(),
                1, -1);
        Collection c = rb.getRecords();
        Iterator i = c.iterator();
        while (i.hasNext()) {
            SolPuopLinkDTO solPuopLinkDTO = (SolPuopLinkDTO) i.next();
            if (!mainSupplier) {
                solPuopPriceDTO = SolPuopPriceHome.create().getCurrentPrice(solPuopLinkDTO);
                // Links with no current price are left out in both branches. An empty collection
                // means no link had a price in force.
                if (solPuopPriceDTO != null) {
                    IPuopPrice puopPrice = PuopPriceHome.create();
                    puopPrice.setSolPuopPriceDTO(solPuopPriceDTO);
                    puopPrice.setSolPuopLinkDTO(solPuopLinkDTO);
                    puopsPrices.add(puopPrice);
                }
            } else {
                if (solPuopLinkDTO.getPreferBuy()) {
                    solPuopPriceDTO = SolPuopPriceHome.create().getCurrentPrice(solPuopLinkDTO);
                    if (solPuopPriceDTO != null) {
                        IPuopPrice puopPrice = PuopPriceHome.create();
                        puopPrice.setSolPuopPriceDTO(solPuopPriceDTO);
                        puopPrice.setSolPuopLinkDTO(solPuopLinkDTO);
                        puopsPrices.add(puopPrice);
                    }
                }
            }
        }
        return puopsPrices;

    }

    public RecordBlock findProductsWithInvalidUnitPrices(final String productStatus) throws BOException,
            RemoteException {

        RecordBlock block = null;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                RecordBlock results = null;
                results = ProductDAOHome.create().findProductsWithInvalidUnitPricesAndProductStatus(productStatus);
                return results;
            }
        };

        block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        return block;

    }

    public RecordBlock findSellingCodesWithInvalidUnitPrices(final String productStatus) throws BOException,
            RemoteException {

        RecordBlock block = null;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                RecordBlock results = null;
                results = SellingCodeDAOHome.create().findSellingCodesWithInvalidUnitPricesAndProductStatus(
                        productStatus);
                return results;
            }
        };

        block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        return block;
    }

    /**
     * Fetches list of products that match the SKU and PLU criteria.
     * 
     * @param skuSearchType
     *            The SKU criteria type (how does it match)
     * @param pluSearchType
     *            The PLU criteria type (how does it match)
     * @param skuSearch
     *            Used as param in SKU criteria
     * @param pluSearch
     *            Used as param in PLU criteria
     * @param organisationalUnitBE
     *            Business Object representing the Organisational Unit
     * @return RecordBlock The products
     * @throws BOException
     *             , IllegalArgumentException, TooManyResultsException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock searchProducts(final int skuSearchType, final int pluSearchType, final String skuSearch,
            final String pluSearch, final IOrganisationalUnitBE organisationalUnitBE) throws BOException,
            RemoteException {
        RecordBlock results = null;

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                RecordBlock results = null;

                IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE) organisationalUnitBE;
                String pluCode = pluSearch;
                // Search type 0 treats the input as a barcode and turns it into a PLU first. Here
                // that happens even for a null or empty value. Any failure is wrapped in
                // PersistenceException, the only type invoke declares.
                if (pluSearchType == 0) {
                    try {
                        IBarCodePrefix barcodePrefix = BarCodePrefixHome.create();
                        pluCode = barcodePrefix.getPLU(pluSearch);
                    } catch (Exception e) {
                        throw new PersistenceException(e.getMessage(), e);
                    }
                }
                results = ProductDAOHome.create().searchProducts(skuSearchType, pluSearchType, skuSearch, pluCode,
                        (IPersistenceOrgUnit) store);
                return results;
            }
        };

        results = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        try {
            int maxResults = ConfigManager.getInstance().getConfiguration().getInteger(
                    "domain.common.maxSearchResults");

            // The limit is applied after the whole block has been fetched. A size equal to
            // maxSearchResults passes and one more throws TooManyResultsException. A null block or
            // null record list passes.
            if (results != null && results.getRecords() != null && results.getRecords().size() > maxResults) {
                throw new TooManyResultsException(maxResults, results.getRecords().size());
            }

            return results;
        } catch (ConfigException ce) {
            throw new BOException("Could not get configuration!", ce);
        }

    }

    /**
     * Fetches list of products that match the SKU, PLU and order code criteria.
     * 
     * @param searchType
     *            The criteria type (how does it match)
     * @param sku
     *            Used as param in SKU criteria
     * @param plu
     *            Used as param in PLU criteria
     * @param orderCode
     *            Used as param in order code criteria
     * @param organisationalUnitBE
     *            Business Object representing the Organisational Unit
     * @return RecordBlock The products
     * @throws BOException
     *             , IllegalArgumentException, TooManyResultsException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock searchProducts(final int searchType, final String sku, final String plu, final String orderCode,
            final IOrganisationalUnitBE organisationalUnitBE) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE) organisationalUnitBE;
                String pluCode = plu;

                // The PLU is converted only when it is non-empty and the search type is 0.
                // Otherwise it goes to the DAO as given.
                if (plu != null && plu.length() > 0 && searchType == 0) {
                    try {
                        IBarCodePrefix barcodePrefix = BarCodePrefixHome.create();
                        pluCode = barcodePrefix.getPLU(plu);
                    } catch (Exception e) {
                        throw new PersistenceException(e.getMessage(), e);
                    }
                }
                return (RecordBlock) ProductDAOHome.create().searchProducts(searchType, sku, pluCode, orderCode,
                        (IPersistenceOrgUnit) store);
            }
        };

        RecordBlock results = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        checkForMaxResults(results);

        return results;
    }

    /**
     * Checks the search results for the maximum amount and throws an exception if
     * too many results
     * 
     * @param searchResults
     *            The RecordBlock of results
     * @throws TooManyResultsException
     *             , Product Search results
     * @throws BOException
     *             , IllegalArgumentException
     */
    private void checkForMaxResults(RecordBlock searchResults) throws TooManyResultsException, BOException {
        try {
            int maxResults = ConfigManager.getInstance().getConfiguration().getInteger(
                    "domain.common.maxSearchResults");

            // Same rule as the inline check in searchProducts: a size equal to the limit passes,
            // and a missing setting becomes BOException.
            if (searchResults != null && searchResults.getRecords() != null
                    && searchResults.getRecords().size() > maxResults) {
                throw new TooManyResultsException(maxResults, searchResults.getRecords().size());
            }
        } catch (ConfigException ce) {
            throw new BOException("Could not get configuration!", ce);
        }
    }

    /**
     * Fetches a Product Business Entity by its Product Code.
     * 
     * @param productCode
     *            , The product Code for searching by
     * @param organisationalUnitBE
     *            , The business entity of the organisation that owns product
     * @return IProduct, The single product matched to this product code
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Exception
     */
    public IProduct findByProductCode(final String productCode, final IOrganisationalUnitBE organisationalUnitBE)
            throws BOException, RemoteException {

        IProduct product = ProductHome.create();

        try {
            IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE) organisationalUnitBE;
            SingleRecordBlock srb = ProductDAOHome.create().findByCode(productCode, (IPersistenceOrgUnit) store);
            product = (IProduct) srb.getRecord();
        } catch (PersistenceException pe) {
            throw new BOException("Persistence Exception while trying to set up findProductsByExactPlu method for "
                    + "product " + productCode, pe);
        }

        return product;
    }

    /**
     * Fetches a Product Business Entity by its Product Key.
     * 
     * @param productKey
     *            , The product Key for searching by
     * @param organisationalUnitBE
     *            , The business entity of the organisation that owns product
     * @return IProduct, The single product matched to this product key
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Exception
     */
    public IProduct findByPrimaryKey(final PrimaryKey productKey, final IOrganisationalUnitBE organisationalUnitBE)
            throws BOException, RemoteException {

        IProduct product = ProductHome.create();

        try {
            SingleRecordBlock srb = ProductDAOHome.create().findByKey(productKey,
                    (IPersistenceOrgUnit) organisationalUnitBE);
            product = (IProduct) srb.getRecord();
        } catch (PersistenceException pe) {
            throw new BOException("Persistence Exception while trying to set up findProductsByExactPlu method ", pe);
        }

        return product;
    }

    /**
     * Writes an entry to product history, creates a price and selling code (if
     * required) and then activates the product using the details given,
     * without saving the price, product link or selling codes. This method is
     * contained in a parent transaction
     * 
     * @param activatedConstant
     * @param activatedBy
     * @see activateProduct(...)
     */
    public boolean activateProductNoSave(final ITransactionContext tc, final IProduct product,
            final IOrganisationalUnitBE storeOu, final LogonDTO logon, final PriceDTO price,
            final Collection sellingCodes, int activatedConstant, int activatedBy) throws BOException, RemoteException {

        // A null product, or one with no pending link, returns false. Nothing here is saved,
        // because updatePrice is false; the given price and selling codes come back changed in
        // memory only.
        if (product == null) {
            return false;
        }

        ProductOrguLinkDTO polDTO = needsActivating(tc, product.getPrimaryKey(), storeOu);

        if (polDTO == null) {
            return false;
        }

        // The caller's selling code collection is passed through. When it is null, all the
        // product's selling codes are fetched instead.
        return activateProduct(tc, product, storeOu, logon, price, false, polDTO, sellingCodes, false, activatedConstant,
                activatedBy);
    }

    /**
     * Writes an entry to product history, creates a price and selling code (if
     * required) and then activates the product using the details given.
     * 
     * @param product
     *            product to activate
     * @param storeOu
     *            The store orgu_key activating for
     * @param logon
     *            the user activating
     * @param createSEL
     *            create a shelf edge label request
     * @param activatedConstant
     * @param activatedBy
     */
    public boolean activateProduct(final IProduct product, final IOrganisationalUnitBE storeOu, final LogonDTO logon,
            final boolean createSEL, final int activatedConstant, final int activatedBy) throws BOException,
            RemoteException {

        // Runs the transaction-context overload inside a transaction of its own.
        // TransactionPattern returns Object, so the flag travels as a Boolean.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {

                return new Boolean(ProductManagerHome.create().activateProduct(tc, product, storeOu, logon, createSEL,
                        activatedConstant, activatedBy));

            }
        };

        Boolean activate = (Boolean) TransactionPattern.invokeTransactionPattern(txnBody);
        return activate.booleanValue();
    }

    /**
     * Writes an entry to product history, creates a price and selling code (if
     * required) and then activates the product using the details given.
     * 
     * @param activatedConstant
     * @param activatedBy
     * @see activateProduct(...)
     */
    public boolean activateProduct(final IProduct product, final IOrganisationalUnitBE storeOu, final LogonDTO logon,
            final PriceDTO price, final boolean createSEL, final int activatedConstant, final int activatedBy)
            throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {

                return new Boolean(ProductManagerHome.create().activateProduct(tc, product, storeOu, logon, price,
                        createSEL, activatedConstant, activatedBy));

            }
        };

        Boolean activate = (Boolean) TransactionPattern.invokeTransactionPattern(txnBody);
        return activate.booleanValue();
    }

    /**
     * Writes an entry to product history, creates a price and selling code (if
     * required) and then activates the product using the details given. This
     * method is contained in a parent transaction
     * 
     * @param activatedConstant
     * @param activatedBy
     * @see activateProduct(...)
     */
    public boolean activateProduct(final ITransactionContext tc, final IProduct product,
            final IOrganisationalUnitBE storeOu, final LogonDTO logon, boolean createSEL, int activatedConstant,
            int activatedBy) throws BOException, RemoteException {

        Date today = new Date();

        try {
            PriceDTO retailPriceDTO = null;
            // Returns false, writing nothing, when the product has no link at the store or its
            // company. It also returns false when the link's status constant is not 10.
            ProductOrguLinkDTO polDTO = needsActivating(tc, product.getPrimaryKey(), storeOu);
            // if the product is already activated, then don't bother.
            if (polDTO == null) {
                return false;
            }

            // The retail price (code 3) in force today for the store is preferred. When several
            // records match, the first one returned is used.
            RecordBlock rb = PriceDAOHome.create().fetchByProductOrgUnitPriceCodeAndDate(tc, storeOu.getPrimaryKey(),
                    today, today, product.getPrimaryKey(), 3, 1, -1);
            if (rb != null && rb.getRecords() != null && rb.getRecords().size() > 0) {
                PriceDTO[] prices = new PriceDTO[rb.getRecords().size()];
                prices = (PriceDTO[]) rb.getRecords().toArray(prices);
                retailPriceDTO = (PriceDTO) prices[0];
            }

            // Falls back to price code 99001 when no retail price is current. If neither exists
            // the product is still activated, only with the price steps skipped.
            if (retailPriceDTO == null) {
                rb = PriceDAOHome.create().fetchByProductOrgUnitPriceCodeAndDate(tc, storeOu.getPrimaryKey(), today,
                        today, product.getPrimaryKey(), 99001, 1, -1);
                if (rb != null && rb.getRecords() != null && rb.getRecords().size() > 0) {
                    PriceDTO[] prices = new PriceDTO[rb.getRecords().size()];
                    prices = (PriceDTO[]) rb.getRecords().toArray(prices);
                    retailPriceDTO = (PriceDTO) prices[0];
                }
            }

            // This path always passes updatePrice true and no selling codes, so the found price,
            // the link and all the product's selling codes are saved.
            return activateProduct(tc, product, storeOu, logon, retailPriceDTO, createSEL, polDTO, null, true,
                    activatedConstant, activatedBy);
        } catch (PersistenceException e) {
            throw new BOException("Problems trying to activate product ", e);
        }

    }

    /**
     * Writes an entry to product history, creates a price and selling code (if
     * required) and then activates the product using the details given. This
     * method is contained in a parent transaction
     * 
     * @param activatedConstant
     * @param activatedBy
     * @see activateProduct(...)
     */
    public boolean activateProduct(final ITransactionContext tc, final IProduct product,
            final IOrganisationalUnitBE storeOu, final LogonDTO logon, final PriceDTO priceDTO,
            final boolean createSEL, int activatedConstant, int activatedBy) throws BOException, RemoteException {

        // Same pending check as the other overloads. The given price may be null, in which case
        // only the status, history and selling code steps run.
        ProductOrguLinkDTO polDTO = needsActivating(tc, product.getPrimaryKey(), storeOu);

        // if the product is already activated, then don't bother.
        if (polDTO == null) {
            return false;
        }

        return activateProduct(tc, product, storeOu, logon, priceDTO, createSEL, polDTO, null, true, activatedConstant,
                activatedBy);
    }

    /**
     * Writes an entry to product history, creates a price and selling code (if
     * required) and then activates the product using the details given. This
     * method is contained in a parent transaction
     * 
     * @param activatedConstant
     * @param activatedBy
     * @see activateProduct(...)
     */
    private boolean activateProduct(final ITransactionContext tc, final IProduct product,
            final IOrganisationalUnitBE storeOu, final LogonDTO logon, final PriceDTO priceDTO,
            final boolean createSEL, ProductOrguLinkDTO polDTO, Collection sellingCodes, boolean updatePrice,
            int activatedConstant, int activatedBy) throws BOException, RemoteException {
        // Shared body of every activate overload. Callers reach it only after needsActivating
        // returned a link whose status constant is 10. With updatePrice false, only the price, the
        // product/org unit link and the selling codes go unsaved. The price control update, the
        // history record and the shelf edge label file are written either way.
        boolean activating = true;

        try {
            IPrice price = PriceHome.create();
            IPriceControl priceControl = PriceControlHome.create();

            // Price code 3 is the retail code. Activation stops with BOException when it cannot be
            // found, before anything has been written.
            IPriceCode priceCode = price.findPriceCode(3);

            if (priceCode == null) {
                throw new BOException("Can't find retail price code");
            }

            Date today = new Date();

            if (priceDTO != null) {
                // A price with a different price code, or none, is turned into a new retail price.
                // Clearing the key and the persisted flag makes the save below insert a fresh row
                // rather than overwrite the row of the other code. The lock count restarts at 0
                // and created, modified and from date are set to now. The caller's DTO is changed
                // in place, not copied.
                if (priceDTO.getPriceCodeId() == null
                        || !priceDTO.getPriceCodeId().getStringRepresentation()
                                .equals(priceCode.getPrimaryKey().getStringRepresentation())) {
                    priceDTO.setNew();
                    priceDTO.clearPersisted();
                    priceDTO.setPrimaryKey(null);
                    priceDTO.setPriceCodeId(priceCode.getPrimaryKey());
                    priceDTO.setCreated(today);
                    priceDTO.setModified(today);
                    priceDTO.setLCount(new BigDecimal("0"));
                    priceDTO.setFromDate(today);
                }

                // A from date in the past is moved to now, so an activated retail price never
                // takes effect before the activation itself. Since the date includes the time of
                // day, a from date earlier today is moved too.
                if (priceDTO.getFromDate().before(today)) {
                    priceDTO.setFromDate(today);
                }

                // Only the paths that pass updatePrice true persist the price. The no-save path
                // leaves the possibly rewritten DTO with its caller.
                if (updatePrice) {
                    // update price
                    price.save(tc, priceDTO);
                }

                // The price control tied to the price is marked status 3 and accepted as of the
                // price's created date. That date is today whenever the block above turned the
                // price into a new retail one. The accepting user is only recorded when a logon is
                // given.
                if (priceDTO.getPriceControlId() != null) {

                    PriceControlDTO priceControlDTO = (PriceControlDTO) priceControl.findByPrimaryKey(tc, priceDTO
                            .getPriceControlId());

                    if (priceControlDTO != null) {
                        priceControlDTO.setStatus(3);

                        priceControlDTO.setAcceptDate(priceDTO.getCreated());

                        if (logon != null) {
                            priceControlDTO.setAppUserIdAccepted(logon.getPrimaryKey());
                        }

                        priceControl.save(tc, priceControlDTO);
                    }
                }
            }

            // update validation code on product and write a history record
            IValidationCode liveValCodeDTO = NewValidationCodeManagerHome.create().getValidationCodeByConstant(150,
                    storeOu, 11);

            activating = true;

            // The product takes the live status from validation code list 150, constant 11,
            // resolved for this store. When needsActivating fell back to the company link, the
            // next line re-keys that link to the store. The saved link and the history record
            // below then both name the store rather than the company.
            polDTO.setProdOrguProdStatus(liveValCodeDTO.getPrimaryKey());
            polDTO.setOrgUnitKey(storeOu.getPrimaryKey());

            // The product/org unit link is only saved when prices are being saved. The no-save
            // path leaves the updated link DTO in memory.
            if (updatePrice) {
                ProductOrguLinkHome.create().save(tc, polDTO);
            }

            IProductHistory history = ProductHistoryHome.create();
            ProductHistoryDTO prodHistoryDTO = ProductHistoryDTOHome.create();
            prodHistoryDTO.setOrgUnitKey(polDTO.getOrgUnitKey());
            prodHistoryDTO.setAction(3);
            prodHistoryDTO.setSkuCode(product.getCode());
            // The old status is written as 10 because needsActivating lets through only links
            // whose status constant is 10. The new status records the constant of the live code,
            // not its key.
            prodHistoryDTO.setOldProductStatus(new BigDecimal(10));
            prodHistoryDTO.setNewProductStatus(new BigDecimal(liveValCodeDTO.getConstant()));
            prodHistoryDTO.setDateTime(new Date());
            // activatedBy is looked up as a constant in validation code list 780 for this store
            // and stored as that code's key. activatedConstant is stored as given, without lookup.
            IValidationCode activatedByValcDTO = NewValidationCodeManagerHome.create().getValidationCodeByConstant(780,
                    storeOu, activatedBy);
            prodHistoryDTO.setActivationType(new BigDecimal(activatedConstant));
            prodHistoryDTO.setActivatedBy(activatedByValcDTO.getPrimaryKey());

            if (logon != null) {
                prodHistoryDTO.setLogonName(logon.getLogonName());
            }

            log.info("writing product history record");

            // write audit record
            history.save(tc, prodHistoryDTO);

            // find all selling codes for product in stopped status and activate
            // them.
            if (sellingCodes == null) {
                // With no selling codes passed in, every selling code of the product is fetched.
                // activateSellingCodes then changes only those whose status constant is 10.
                sellingCodes = DeprecatedSellingCodeDAOHome.create().fetchByProductKey(tc, product.getPrimaryKey(), 1,
                        -1).getRecords();
            }

            activateSellingCodes(tc, sellingCodes, storeOu, updatePrice);

            // finally write an sel request
            if (createSEL && activating) {

                // The request names one product with quantity 1 and a trailer count of 1. For
                // product code "A1" the file holds "SELH\nA1,1\nSELT,1\n".
                StringBuffer selData = new StringBuffer();

                selData.append("SELH\n");
                selData.append(product.getCode()).append(",1\n");
                selData.append("SELT,").append("1").append("\n");

                try {
                    Configuration config = ConfigManager.getInstance().getConfiguration();
                    String filePath = config.getString("pdtFile.filePath");
                    String filePrefix = config.getString("pdtFile.priceUpdateTicketRequest");
                    long fileTime = System.currentTimeMillis();
                    String fileName = filePrefix + fileTime + ".DAT";
                    String readyFileName = filePrefix + fileTime + ".rdy";

                    PrintWriter pw = new PrintWriter(new FileWriter(new File(filePath, fileName)));

                    pw.print(selData.toString());
                    pw.close();

                    // The ".rdy" marker is created only after the data file is written and closed,
                    // so a reader that waits for the marker finds complete data. A configuration
                    // or I/O failure here fails the whole activation with BOException.
                    new File(filePath, readyFileName).createNewFile();

                } catch (ConfigException ce) {
                    log.error("Error writing shelf edge label request file", ce);
                    throw new BOException("Error writing shelf edge label request file", ce);
                } catch (IOException ioe) {
                    log.error("Error writing shelf edge label request file", ioe);
                    throw new BOException("Error writing shelf edge label request file", ioe);
                }
            }

        } catch (PersistenceException e) {
            activating = false;
            throw new BOException("Problems trying to activate product ", e);
        }

        return activating;
    }

    private void activateSellingCodes(ITransactionContext tc, Collection sellingCodes, IOrganisationalUnitBE storeOu,
            boolean update) throws BOException, RemoteException {
        // Selling codes are moved to the same live status as the product: list 150, constant 11,
        // for this store.
        IValidationCode liveValCodeDTO = NewValidationCodeManagerHome.create().getValidationCodeByConstant(150, storeOu,
                11);

        for (Iterator sc = sellingCodes.iterator(); sc.hasNext();) {
            DeprecatedSellingCodeDTO sellingCode = (DeprecatedSellingCodeDTO) sc.next();
            // A selling code's status is held as an int. It is turned into a string key to load
            // its validation code.
            DeprecatedValidationCodeDTO currentStatusValCodeDTO = (DeprecatedValidationCodeDTO) ValidationCodeManagerHome
                    .create().findByPrimaryKey(tc, new SimplePrimaryKey(String.valueOf(sellingCode.getStatus())));

            // Only selling codes at constant 10 are moved to the live status; all others keep
            // theirs.
            if (currentStatusValCodeDTO.getConstant() == 10) {
                // The live code's key must be a numeric string, otherwise Integer.parseInt throws
                // NumberFormatException. The DTO is changed in place even when update is false, so
                // the caller's collection shows the new status without it being saved.
                sellingCode.setStatus(Integer.parseInt(liveValCodeDTO.getPrimaryKey().getStringRepresentation()));

                if (update) {
                    com.cytelin.v21.star.domain.productstop.SellingCodeHome.create().save(tc, sellingCode);
                }
            }
        }
    }

    private ProductOrguLinkDTO needsActivating(final ITransactionContext tc, final PrimaryKey productId,
            final IOrganisationalUnitBE storeOu) throws BOException, RemoteException {
        // if the product is already activated, then don't bother.
        ProductOrguLinkDTO polDTO = ProductOrguLinkHome.create().fetchByProductKeyOrguKey(productId,
                storeOu.getPrimaryKey());
        // The store's own link takes precedence. The company link is consulted only when the store
        // has none.
        if (polDTO == null) {
            // fall back to the company link
            polDTO = ProductOrguLinkHome.create().fetchByProductKeyOrguKey(productId,
                    storeOu.getCompany().getPrimaryKey());
        }
        if (polDTO == null)
            return null;

        DeprecatedValidationCodeDTO currentStatusValCodeDTO = (DeprecatedValidationCodeDTO) ValidationCodeManagerHome
                .create().findByPrimaryKey(tc, polDTO.getProdOrguProdStatus());
        // Only status constant 10 counts as awaiting activation. A link at any other status gives
        // null, which callers treat as already activated.
        if (currentStatusValCodeDTO.getConstant() != 10) {
            return null;
        }
        return polDTO;
    }

    /**
     * Fetches the list of products by supplier code.
     * 
     * @param supplierCode
     *            , Supplier Code to find by
     * @return RecordBlock Contains the details of the found records that match
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchAllProductsBySupplierCode(final String supplierCode) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return (RecordBlock) DeprecatedProductDAOHome.create().fetchAllProductsBySupplierCode(tc, supplierCode,
                        1, -1);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetches the list of products by supplier product code.
     * 
     * @param supplierProductCode
     *            , Supplier Product Code To Find By
     * @return RecordBlock Contains the details of the found records that match
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchAllProductsBySupplierProductCode(final String supplierProductCode) throws BOException,
            RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return (RecordBlock) DeprecatedProductDAOHome.create().fetchAllProductsBySupplierProductCode(tc,
                        supplierProductCode, 1, -1);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Returns a product record matching the SKU and supplier code given.
     * 
     * @param storeOrgu
     *            Organisational Unit Object
     * @param sku
     *            SKU CODE
     * @param supplierCode
     *            Supplier Code
     * @param costPriceEffDate
     *            Cost Price Effective Date
     * @return DeprecatedProductDTO Data Transfer Object
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public DeprecatedProductDTO fetchProductBySupplierCode(final IOrganisationalUnitBE storeOrgu, final String sku,
            final String supplierCode, final Date costPriceEffDate) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                // The store and company keys are each passed twice, as the DAO call takes two
                // store/company pairs.
                return (DeprecatedProductDTO) DeprecatedProductDAOHome.create().fetchProductBySupplierCode(tc,
                        storeOrgu.getPrimaryKey(), storeOrgu.getCompany().getPrimaryKey(), storeOrgu.getPrimaryKey(),
                        storeOrgu.getCompany().getPrimaryKey(), sku, supplierCode, costPriceEffDate);
            }
        };
        return (DeprecatedProductDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Returns a product record using the object given that also has a suppliers
     * details that have been set as preferred supplier
     * 
     * @param storeOrgu
     *            Organisational Unit Object
     * @param productId
     *            Product Id
     * @param costPriceEffDate
     *            Cost Price Effective Date
     * @return DeprecatedProductDTO Data Transfer Object
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public DeprecatedProductDTO fetchProductAndPreferredSupplier(final IOrganisationalUnitBE storeOrgu,
            final PrimaryKey productId, final Date costPriceEffDate) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                // Same doubled store/company key pairs as fetchProductBySupplierCode.
                return (DeprecatedProductDTO) DeprecatedProductDAOHome.create().fetchProductAndPreferredSupplier(tc,
                        storeOrgu.getPrimaryKey(), storeOrgu.getCompany().getPrimaryKey(), storeOrgu.getPrimaryKey(),
                        storeOrgu.getCompany().getPrimaryKey(), productId, costPriceEffDate);
            }
        };

        return ((DeprecatedProductDTO) TransactionPattern.invokeTransactionPattern(txnBody));
    }

    /**
     * Finds a selling code of the given product.
     * 
     * @param product
     *            , Product
     * @param sellingCode
     *            , Selling Code
     * @return ISellingCode
     * @throws BOException
     * @throws RemoteException
     */
    public ISellingCode findSellingCode(IProduct product, String sellingCode) throws BOException, RemoteException {
        // Passes null for the org unit, so only the product narrows the search.
        return (findSellingCode(null, product, sellingCode));
    }

    /**
     * Finds a selling code within the given organisational unit.
     * 
     * @param orgUnit
     *            , Organisational Unit
     * @param sellingCode
     *            , Selling Code
     * @return ISellingCode
     * @throws BOException
     * @throws RemoteException
     */
    public ISellingCode findSellingCode(IOrganisationalUnitBE orgUnit, String sellingCode) throws BOException,
            RemoteException {
        // Passes null for the product, so only the org unit narrows the search.
        return (findSellingCode(orgUnit, null, sellingCode));
    }

    /**
     * Searches for selling code record(s) matching search criteria using DAO
     * finder method.
     * 
     * @param orgUnit
     *            Organisational Unit Object
     * @param product
     *            Product Business Entity
     * @param sellingCode
     *            , Selling Code
     * @return ISellingCode The first selling code found, or null if none
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    private ISellingCode findSellingCode(final IOrganisationalUnitBE orgUnit, final IProduct product,
            final String sellingCode) throws BOException, RemoteException {
        SingleRecordBlock block = null;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                RecordBlock results = null;

                results = SellingCodeDAOHome.create().findSellingCode((IPersistenceProduct) product,
                        (IPersistenceOrgUnit) orgUnit, sellingCode);

                return results;
            }
        };

        block = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        // Only the first record is returned; no match gives null.
        if (block.hasRecord()) {
            return ((ISellingCode) block.getRecords().iterator().next());
        }

        return null;
    }

    /**
     * Searches for records matching search criteria using DAO finder method.
     * 
     * @param product
     *            Product Business Entity
     * @return RecordBlock Collection Of Found Records
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock findSellingCodes(IProduct product) throws BOException, RemoteException {

        RecordBlock block = null;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                RecordBlock results = null;

                results = SellingCodeDAOHome.create().findSellingCodesForProduct((IPersistenceProduct) product);

                return results;
            }
        };

        block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        return block;
    }

    /**
     * Fetches all products in the given structure type using the DAO finder
     * method. Calls allProductsInStructure
     */
    public final Collection byStructure(final int structureType, final IOrganisationalUnitBE orgUnit) {
        try {
            return (Collection) TransactionPattern.invokeTransactionPattern(new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                    return ProductDAOHome.create().allProductsInStructure(structureType,
                            (IPersistenceOrgUnit) orgUnit);
                }
            });
        } catch (BOException e) {
            // Checked exceptions are rethrown unchecked, since these two methods declare none.
            throw new RuntimeException(e);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fetches records that match the structure type and supplier using the DAO
     * finder method. Calls fetchByStructureAndSupplier
     */
    public final Collection fetchByStructureAndSupplier(final int structureType, final PrimaryKey supplierID,
            final IOrganisationalUnitBE orgUnit) {
        try {
            return (Collection) TransactionPattern.invokeTransactionPattern(new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {
                    return ProductDAOHome.create().fetchByStructureAndSupplier(structureType, supplierID,
                            (IPersistenceOrgUnit) orgUnit);
                }
            });
        } catch (BOException e) {
            throw new RuntimeException(e);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Enables search 'by constant' for the constant field of ProdValCode.
     * 
     * @param constant
     *            constant for the prod_val_code table (the field to find by)
     * @return the bean that matches, assumes unique
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public IProdValCode fetchProdValCodeByConstant(final int constant) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return ProdValCodeDAOHome.create().fetchByConstant(constant);
            }
        };

        // The result is the block's single record, which may be null when no code has this
        // constant.
        SingleRecordBlock srb = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
        return (IProdValCode) srb.getRecord();

    }

    /**
     * Fetches a ProdValCode by its primary key.
     * 
     * @param key
     *            Primary Key
     * @see IProductManager#fetchProdValCodeByPrimaryKey(PrimaryKey)
     */
    public IProdValCode fetchProdValCodeByPrimaryKey(final PrimaryKey key) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return ProdValCodeDAOHome.create().fetchByPrimaryKey(key);
            }
        };

        SingleRecordBlock srb = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
        return (IProdValCode) srb.getRecord();
    }

    /**
     * Persists the product's sub category links and their panel items.
     * 
     * @see IProductManager#persistSubCategory
     */
    public void persistSubCategory(ITransactionContext tc, ProductControlData productControlData,
            DeprecatedProductDTO productDTO) throws BOException, RemoteException {
        log.info("Persisting Sub Category");

        try {
            Map structuresMap = null;

            // A null control data means there is nothing to persist.
            if (productControlData == null) {
                return;
            }
            structuresMap = productControlData.getAllStructures();

            // An absent product map is replaced with an empty Hashtable. The loop below runs only
            // while that map is non-empty, so in that case nothing is persisted.
            if (productControlData.getAllCatProductsCollection() == null) {
                productControlData.setAllCatProductsCollection(new Hashtable());
            }

            if (structuresMap == null || structuresMap.size() < 1) {
                log.error("No Structures found");
                return;
            }
            log.error("Found " + structuresMap.size() + " structures");
            // The map size is re-checked before every structure, not once. One link DAO is created
            // per structure.
            for (Iterator structuresMapIt = structuresMap.values().iterator(); structuresMapIt.hasNext()
                    && productControlData.getAllCatProductsCollection().size() > 0;) {
                ItemSelectionStructure structure = (ItemSelectionStructure) structuresMapIt.next();
                if (structure == null) {
                    continue;
                }

                List structProductList = (List) productControlData.getAllCatProductsCollection().get(
                        structure.getPrimaryKey());

                IProductProductGroupLinkDAO prodGroupLink = com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDAOHome
                        .create();

                if (structProductList != null && structProductList.size() >= 1) {
                    for (int x = 0; x < structProductList.size(); x++) {
                        CategoryProductsStructure prodStructure = (CategoryProductsStructure) structProductList.get(x);

                        if (prodStructure != null) {
                            // Entries with no SKU are logged and skipped. So are entries whose SKU
                            // matches neither this product nor "N/A".
                            if (prodStructure.getProductSku() == null) {
                                log.error("Unable to determine the Sku For the selected structure");
                            } else if (prodStructure.getProductSku() == null) {
                                log.error("Unable to determine the Sku For the selected structure");
                            } else if (!validateProductSku(prodStructure, productDTO)) {
                                log.error("Cached Product doesnt match selected Product");
                            } else {
                                // Update all existing Panel Items which refer to
                                // the product
                                // based on the new details
                                updatePanelItems(prodStructure, productDTO);

                                // Panel items are refreshed before any link is touched. In the
                                // scan below, modified entries ahead of the one with this key get
                                // their link's display sequence updated and their panel items
                                // added. The first entry with the same key replaces prodStructure
                                // and is flagged modified, which sends it to the update branch
                                // further down.
                                if (productControlData.getModifiedCatProductsCollection() != null) {

                                    for (Iterator modifiedIt = productControlData.getModifiedCatProductsCollection()
                                            .iterator(); modifiedIt.hasNext();) {
                                        CategoryProductsStructure modStructure = (CategoryProductsStructure) modifiedIt
                                                .next();
                                        if (modStructure.getPrimaryKey().equals(prodStructure.getPrimaryKey())) {
                                            prodStructure = modStructure;
                                            prodStructure.setModified();
                                            break;
                                        }
                                        ProductProductGroupLinkDTO prodGroupLinkDTO = (ProductProductGroupLinkDTO) prodGroupLink
                                                .fetchByPrimaryKey(tc, modStructure.getPrimaryKey());

                                        if (prodGroupLinkDTO != null) {
                                            prodGroupLinkDTO.setDisplaySequence(modStructure.getPosition());
                                            prodGroupLinkDTO.setModified();
                                            prodGroupLink.update(tc, prodGroupLinkDTO);
                                            addPanelItems(modStructure, productDTO);
                                        }
                                    }
                                }

                                // A deleted, persisted entry removes every link between the
                                // product and the group, and the matching panel items. Panel item
                                // removal runs once per link removed. A deleted entry that was
                                // never persisted needs no action.
                                if (prodStructure.isDeleted() && prodStructure.isPersisted()) {
                                    log.debug("Deleting " + prodStructure.getSubCategoryID());
                                    RecordBlock block = prodGroupLink.searchByProductKeyProductGroupKey(tc, productDTO
                                            .getPrimaryKey(), prodStructure.getSubCategoryID(), 1, -1);

                                    if (block != null && block.getSize() > 0) {
                                        log.debug("" + block.getSize() + " Records to delete");

                                        for (Iterator it = block.getRecords().iterator(); it.hasNext();) {
                                            ProductProductGroupLinkDTO prodGroupLinkDTO = (ProductProductGroupLinkDTO) it
                                                    .next();
                                            prodGroupLink.delete(tc, prodGroupLinkDTO);
                                            log.debug("Deleted " + prodGroupLinkDTO.getPrimaryKey());
                                            // Remove Panel Items related to this
                                            // Product
                                            deletePanelItems(prodStructure, productDTO);
                                        }
                                    } else {
                                        log.debug("Record was not found to delete");
                                    }

                                } else if (prodStructure.isPersisted() && !prodStructure.isDeleted()
                                        && prodStructure.isModified()) {
                                    // For a persisted, modified entry, the existing link gets the
                                    // new display sequence. If its row is gone, the link is
                                    // created again from the structure.
                                    ProductProductGroupLinkDTO prodGroupLinkDTO = (ProductProductGroupLinkDTO) prodGroupLink
                                            .fetchByPrimaryKey(tc, prodStructure.getPrimaryKey());

                                    if (prodGroupLinkDTO != null) {
                                        log.debug("Updating Existing Object - " + prodStructure.getProductSku());

                                        prodGroupLinkDTO.setDisplaySequence(prodStructure.getPosition());
                                        prodGroupLink.update(tc, prodGroupLinkDTO);
                                        // Update the Related Panel Item if
                                        // exists
                                        addPanelItems(prodStructure, productDTO);
                                    } else {
                                        log.debug("#Adding Object");
                                        // Use the PrimaryKeys of the Structure
                                        // recieved from the Controller
                                        ProductProductGroupLinkDTO prodGrpLnkDTO = createProdGrpLinkDTO(productDTO,

                                                prodStructure);

                                        prodGroupLink.create(tc, prodGrpLnkDTO);
                                        // Check if any panel Items exist and if
                                        // not then create a new one
                                        addPanelItems(prodStructure, productDTO);
                                    }
                                } else if (!prodStructure.isPersisted() && !prodStructure.isDeleted()) {

                                    // A new entry gets a new link keyed by the product and the
                                    // structure's sub category, plus a panel item if the group has
                                    // none for it.
                                    log.debug("Adding Object");
                                    // Use the PrimaryKeys of the Structure
                                    // recieved from the Controller
                                    ProductProductGroupLinkDTO prodGrpLnkDTO = createProdGrpLinkDTO(productDTO,

                                            prodStructure);

                                    prodGroupLink.create(tc, prodGrpLnkDTO);
                                    // Check if any panel Items exist and if not
                                    // then create a new one
                                    addPanelItems(prodStructure, productDTO);
                                }
                            }
                        }
                    }
                }
            }
        } catch (PersistenceException e) {
            // Only the message survives; the persistence error is rethrown as RemoteException.
            log.error(e.getMessage());
            throw new RemoteException(e.getMessage());
        }
    }

    private boolean validateProductSku(CategoryProductsStructure prodStructure, DeprecatedProductDTO productDTO) {
        // The comparison ignores case. A structure SKU of "N/A" accepts any product. Callers must
        // check the structure SKU for null first.
        if (prodStructure.getProductSku().equalsIgnoreCase(productDTO.getProductSku())) {
            return true;
        } else if (prodStructure.getProductSku().equalsIgnoreCase("N/A")) {
            return true;
        } else
            return false;

    }

    /**
     * Creates a {@link ProductProductGroupLinkDTO} (Product Product Group Link
     * Data Transfer Object)
     * 
     * @param productDTO
     *            Product DTO Object
     * @param prodStructure
     *            Product Structure Object
     * @return ProductProductGroupLinkDTO The created object
     * @throws PersistenceConfigException
     *             , Error When Creating the DTO object
     */
    public ProductProductGroupLinkDTO createProdGrpLinkDTO(DeprecatedProductDTO productDTO,
            CategoryProductsStructure prodStructure) throws PersistenceConfigException {
        log.debug("Adding " + prodStructure.getSubCategoryID());

        // Builds the link in memory with relationship constant 0 and the structure's position as
        // display sequence; the caller creates it.
        ProductProductGroupLinkDTO prodGroupLinkDTO = ProductProductGroupLinkDTOHome.create();
        prodGroupLinkDTO.setRelationshipConstant(0);
        prodGroupLinkDTO.setProductKey(productDTO.getPrimaryKey());
        prodGroupLinkDTO.setProductGroupKey(prodStructure.getSubCategoryID());
        prodGroupLinkDTO.setDisplaySequence(prodStructure.getPosition());
        return prodGroupLinkDTO;
    }

    /**
     * Deletes the panel items of the structure's product group that refer to
     * the product.
     */
    private void deletePanelItems(CategoryProductsStructure structure, DeprecatedProductDTO productDTO) {
        log.debug("Removing the Products Panel Items");
        try {
            log.debug("productGroupKey=" + structure.getSubCategoryID());
            // Only items that matchesPanelItemAction picks for this product are removed. Failures
            // are logged and swallowed, so the link deletion around this call carries on.
            Collection panelItems = PanelItemHome.create().findByProductGroup(structure.getSubCategoryID(), 1, -1)
                    .getRecords();
            log.debug("panelItems=" + panelItems.size());
            for (Iterator iterator = panelItems.iterator(); iterator.hasNext();) {
                PanelItemDTO panelItemDTO = (PanelItemDTO) iterator.next();
                if (structure.matchesPanelItemAction(panelItemDTO, productDTO)) {
                    PanelItemHome.create().delete(panelItemDTO);
                    log.debug("Panel Item " + panelItemDTO.getPrimaryKey() + " has been deleted");
                }
            }
        } catch (BOException boe) {
            log.error("Exception occured while deleting Panel Items - " + boe.getLocalizedMessage(), boe);
        } catch (RemoteException re) {
            log.error("Exception occured while deleting Panel Items - " + re.getLocalizedMessage(), re);
        }
    }

    /**
     * Updates the panel items referring to the product with its current
     * details.
     * 
     * @param modStructure
     *            Category Product Structure Object
     * @param productDTO
     *            Product DTO Object
     * @throws PersistenceException
     *             , General Exception
     * @throws BOException
     *             , General Exception
     * @throws RemoteException
     *             , Remote Exception
     */
    private void updatePanelItems(CategoryProductsStructure modStructure, DeprecatedProductDTO productDTO)
            throws PersistenceException, BOException, RemoteException {
        log.debug("Updating the Products Panel Items");
        try {
            Collection panelItems = PanelItemHome.create()
                    .findByProductGroup(modStructure.getSubCategoryID(), 1, -1).getRecords();
            if (panelItems != null && panelItems.size() > 0) {
                log.debug("Product has " + panelItems.size() + " panel items");
            } else {
                log.debug("Product has no panel items");
            }
            for (Iterator iterator = panelItems.iterator(); iterator.hasNext();) {
                PanelItemDTO panelItemDTO = (PanelItemDTO) iterator.next();

                if (modStructure.matchesPanelItemAction(panelItemDTO, productDTO)) {
                    // An item is saved only when its label, either image or its row differs from
                    // the product. Both images take the product URL.
                    if (panelItemDTO.getLabel() == null
                            || !panelItemDTO.getLabel().equals(productDTO.getProductImageDesc())
                            || panelItemDTO.getImageUp() == null
                            || !panelItemDTO.getImageUp().equals(productDTO.getProductUrl())
                            || panelItemDTO.getImageDown() == null
                            || !panelItemDTO.getImageDown().equals(productDTO.getProductUrl())
                            || panelItemDTO.getRow() != modStructure.getPosition()) {

                        log.debug("Updating existing Panel Item");
                        panelItemDTO.setLabel(productDTO.getProductImageDesc());
                        panelItemDTO.setImageUp(productDTO.getProductUrl());
                        panelItemDTO.setImageDown(productDTO.getProductUrl());
                        panelItemDTO.setRow(modStructure.getPosition());
                        PanelItemHome.create().save(panelItemDTO);
                    }
                }
            }

        } catch (BOException boe) {
            // Failures are logged and swallowed so the sub category update continues.
            log.error("Exception occured while creating Panel Items - " + boe.getLocalizedMessage(), boe);
        } catch (RemoteException re) {
            log.error("Exception occured while creating Panel Items - " + re.getLocalizedMessage(), re);
        }
    }

    /**
     * Updates the panel items referring to the product, or creates a new Panel
     * Item on the group's panel if none exists.
     * 
     * @param modStructure
     *            Category Product Structure Object
     * @param productDTO
     *            Product DTO Object
     * @throws PersistenceException
     *             , General Exception
     * @throws BOException
     *             , General Exception
     * @throws RemoteException
     *             , Remote Exception
     */
    private void addPanelItems(CategoryProductsStructure modStructure, DeprecatedProductDTO productDTO)
            throws PersistenceException, BOException, RemoteException {
        log.debug("Creating the Products Panel Items");
        boolean productFound = false;
        PrimaryKey paneId = null;
        // When the structure names a product other than this one, and not "N/A", that product is
        // loaded by SKU. The panel item then describes that product.
        if (!modStructure.getProductSku().equalsIgnoreCase("N/A")
                && !modStructure.getProductSku().equalsIgnoreCase(productDTO.getProductSku())) {
            productDTO = ProductManagerHome.create().findByProductSku(modStructure.getProductSku());
        }
        try {
            Collection panelItems = PanelItemHome.create().findByProductGroup(modStructure.getSubCategoryID(),
                    1, -1).getRecords();
            if (panelItems != null && panelItems.size() > 0) {
                log.debug("Product has " + panelItems.size() + " panel items");
            } else {
                log.debug("Product has no panel items");
            }
            for (Iterator iterator = panelItems.iterator(); iterator.hasNext();) {
                PanelItemDTO panelItemDTO = (PanelItemDTO) iterator.next();
                // The panel id ends up as that of the last item scanned, whether it matched or
                // not. The first panel of the group is looked up only when the group has no items
                // at all.
                paneId = panelItemDTO.getPanelId();
                if (modStructure.matchesPanelItemAction(panelItemDTO, productDTO)) {
                    productFound = true;
                    if (panelItemDTO.getLabel() == null
                            || !panelItemDTO.getLabel().equals(productDTO.getProductImageDesc())
                            || panelItemDTO.getImageUp() == null
                            || !panelItemDTO.getImageUp().equals(productDTO.getProductUrl())
                            || panelItemDTO.getImageDown() == null
                            || !panelItemDTO.getImageDown().equals(productDTO.getProductUrl())
                            || panelItemDTO.getRow() != modStructure.getPosition()) {

                        log.debug("Updating existing Panel Item");
                        panelItemDTO.setLabel(productDTO.getProductImageDesc());
                        panelItemDTO.setImageUp(productDTO.getProductUrl());
                        panelItemDTO.setImageDown(productDTO.getProductUrl());
                        panelItemDTO.setRow(modStructure.getPosition());
                        PanelItemHome.create().save(panelItemDTO);
                    }
                }
            }
            Collection panels = null;
            if (paneId == null) {
                // Find the Panel Record to Relate the Panel Item to
                panels = PanelHome.create().findByProductGroup(modStructure.getSubCategoryID(), 1, -1)
                        .getRecords();
                if (panels != null) {
                    Iterator panelIterator = panels.iterator();
                    if (panelIterator.hasNext()) {
                        PanelDTO panelDTO = (PanelDTO) panelIterator.next();
                        if (panelDTO != null) {
                            paneId = panelDTO.getPrimaryKey();
                        }
                    }
                }
            }
            if (panels != null) {
                log.debug("# " + panels.size() + " Panel found for Group");
            } else {
                log.debug("# 0 Panel found for Group");
            }
            // Without a panel there is nothing to attach to, so the code falls into the create
            // branch below.
            if (paneId == null) {
                productFound = false;
            }
            if (!productFound) {
                log.error("Creating a new Panel Item");
                // A new item goes in column 0 at the structure's position. Event action and event
                // data both hold the product key string and the item is always active.
                PanelItemDTO panelItemDTO = PanelItemDTOHome.create();
                panelItemDTO.setPanelId(paneId);
                panelItemDTO.setRow(modStructure.getPosition());
                panelItemDTO.setCol(0);
                panelItemDTO.setEventAction(productDTO.getPrimaryKey().getStringRepresentation());
                panelItemDTO.setEventData(productDTO.getPrimaryKey().getStringRepresentation());
                panelItemDTO.setLabel(productDTO.getProductImageDesc());
                panelItemDTO.setImageUp(productDTO.getProductUrl());
                panelItemDTO.setImageDown(productDTO.getProductUrl());
                panelItemDTO.setAlwaysActive(1);
                // Fetch the Validation Code by Constant and Organisational Unit
                IValidationCode validationCode = NewValidationCodeManagerHome.create().getValidationCodeByConstant(602,
                        OrganisationalUnitManagerHome.create().fetchOrgUnitBE(productDTO.getOrgUnit()),
                        60223);
                // The action type is validation code list 602, constant 60223, resolved in the
                // product's own org unit.
                panelItemDTO.setValidationCodeActionType(validationCode.getPrimaryKey());
                PanelItemHome.create().save(panelItemDTO);
            }
        } catch (BOException boe) {
            // Failures are logged and swallowed, so a missing panel or code does not stop the link
            // changes.
            log.error("Exception occured while creating Panel Items - " + boe.getLocalizedMessage(), boe);
        } catch (RemoteException re) {
            log.error("Exception occured while creating Panel Items - " + re.getLocalizedMessage(), re);
        }
    }

    /**
     * Fetches a Current Statistics object usind the given product business entity
     * object. This wil create a <B>NEW</B> object in memory if no database record
     * is found.
     * 
     * @param product
     *            Product Business Entity
     * @return ICurrentStatistics Current Stats Business Entity
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public ICurrentStatistics fetchCurrentStatistics(final IProduct product) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return CurrentStatisticsDAOHome.create().findByProductOrgUnit((IPersistenceOrgUnit) product
                        .getOrgUnit(), product);
            }
        };

        SingleRecordBlock srb = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        ICurrentStatistics result = (ICurrentStatistics) srb.getRecord();

        // When no row exists, a new unsaved instance is returned. In both cases the passed product
        // and its org unit are set on the result.
        if (result == null) {
            result = CurrentStatisticsHome.create();
        }

        ((ICurrentStatisticsUpdateDTO) result).setProduct(product);
        ((ICurrentStatisticsUpdateDTO) result).setOrgUnit((IPersistenceOrgUnit) product.getOrgUnit());

        return result;

    }

    /**
     * Fetches all the properties for this product.
     * 
     * @param product
     *            Product Business Entity
     * @return RecordBlock Collection of RecordBlocks of found objects.
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchAllProperties(final IProduct product) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return ProductPropertyDAOHome.create().fetchAll(product);
            }
        };

        RecordBlock rb = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        return rb;
    }

    /**
     * Returns a record of the type defined.
     * 
     * @param constant
     *            Type Found On The Product Property Table
     * @param product
     *            Parent Product
     * @return RecordBlock Collection of found Record blocks.
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public RecordBlock fetchPropertyByType(final int constant, final IProduct product) throws BOException,
            RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return ProductPropertyDAOHome.create().fetchByPropertyType(constant, product);
            }
        };

        RecordBlock rb = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        return rb;

    }

    /**
     * Saves the given IProduct object to the database, allocating a new SKU if
     * the product has neither a primary key nor a code.
     * 
     * @param product
     *            IProduct Business Entity Object
     * @throws BOException
     *             , IllegalArgumentException
     * @throws RemoteException
     *             , Remote error involved
     */
    public void save(final IProduct product) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws BOException, RemoteException, PersistenceException {
                // A SKU is allocated only when the product has neither a key nor a code. An
                // existing product with no code keeps none, and a new product with a code keeps
                // that code.
                if (product.getPrimaryKey() == null && product.getCode() == null) {
                    product.setCode(getNextProductSku(product.getOrgUnit()));
                }

                ProductDAOHome.create().save(tc, (IPersistenceProductDTO) product);
                // The VAT (and levy) set on the product are its org unit link's tax groups.
                Collection taxList = new ArrayList();
                if (product.getTaxDetails().getTaxRate() != null) taxList.add(product.getTaxDetails().getTaxRate());
                if (product.getTaxDetails().getLevyRate() != null) taxList.add(product.getTaxDetails().getLevyRate());
                com.cytelin.v21.star.domain.tax.TaxGroupManagerHome.create().updateProductTaxGroup(tc,
                    com.cytelin.v21.star.domain.tax.TaxGroupManagerHome.create().getCurrentTaxGroupsByProduct(
                        product.getOrgUnit().getPrimaryKey(), product.getPrimaryKey()).getRecords(),
                    taxList, ((IPersistenceProductDTO) product).getProductOrganisationLinkId());
                return null;
            }
        };

        TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Delivers a product that is suitablly configured to represent a fuel product
     * at the given store.
     * 
     * @param store
     *            The store for which the fuel product is being created for
     * @return a new fuel product
     */
    public IProduct createFuelProduct(final IOrganisationalUnitBE store) throws BOException, RemoteException {
        // Builds the fuel product without saving it; the caller must save it. It belongs to the
        // store and is owned by the store's company.
        IProduct product = ProductHome.create();

        product.setOrgUnit(store);
        product.setOrguIdOwning(store.getCompany().getPrimaryKey());

        IProductMetric productMetric = ProductMetricHome.create();
        productMetric.setVolume(new BigDecimal(1));
        productMetric.setQuantity(1);
        productMetric.setPerUnit(new BigDecimal(1));
        product.setProductMetric(productMetric);
        // Stock type, product type and stock position type are the constants 701, 31 and 78301 of
        // lists 70, 20 and 783, resolved for this store.
        product.setStockType(NewValidationCodeManagerHome.create().getValidationCodeByConstant(70, store, 701));
        product.setProductType(NewValidationCodeManagerHome.create().getValidationCodeByConstant(20, store, 31));

        product.setStockPositionType(NewValidationCodeManagerHome.create().getValidationCodeByConstant(783, store,
                78301));
        product.setProductHandling(240);
        // Refunds, discounts, quantity sale, repeat and pre-pricing are all switched off on the
        // new product.
        product.setAllowRefund(false);
        product.setAllowAdditionalRefund(false);
        product.setAllowStaffDiscount(false);
        product.setAllowDiscount(false);
        product.setAllowQuantitySale(false);
        product.setForceQuantity(false);
        product.setPrePriced(false);
        product.setAllowRepeat(false);
        product.setPriceControl(new BigDecimal("0"));

        return product;
    }

    public void updateGeographicalProductProperty(IProduct product, String limitFactor, int constant)
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        IGeographicalProductProperty property = product.getGeographicalProductProperty(constant);

        // A null or blank limit factor marks an existing property deleted and otherwise changes
        // nothing. A non-blank value must parse as an int after trimming, or NumberFormatException
        // is thrown.
        if (limitFactor != null && limitFactor.trim().length() > 0) {
            if (property == null) {
                try {
                    // A new property takes its code from validation list 100, using the passed
                    // constant, in the product's org unit.
                    IValidationCode validationCode = NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                            100, product.getOrgUnit(), constant);
                    IGeographicalProductProperty newProperty = GeographicalProductPropertyHome.create();
                    newProperty.setLimitFactor(Integer.parseInt(limitFactor.trim()));
                    newProperty.setValidationCode(validationCode);
                    product.setGeographicalProductProperty(newProperty);
                } catch (BOException e) {
                    // The jack BOException is converted to the framework BOException that this
                    // method declares.
                    throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(e);
                }
            } else {
                property.setLimitFactor(Integer.parseInt(limitFactor.trim()));
                // make sure the product is flagged as modified to cause its
                // properties to be saved.
                if (!product.isDeleted()) {
                    product.setModified();
                }
            }
        } else if (property != null) {
            property.setDeleted();
        }
    }

    /**
     * Finds all products that are considered to be de-listed within the given
     * store.
     * 
     * @param tc
     *            the transaction context.
     * @param startDate
     *            the minimum de-list date that products must have to be
     *            considered for loading.
     * @param store
     *            the store.
     * @return a {@link RecordBlock} containing the result of the query.
     */
    public RecordBlock fetchDelistedProducts(ITransactionContext tc, Date startDate, IOrganisationalUnitBE store)
            throws BOException, RemoteException {
        try {
            // Runs in the caller's transaction and searches both the store and its company.
            return DeprecatedProductDAOHome.create().fetchDelistedProducts(tc, store.getPrimaryKey(),
                    store.getCompany().getPrimaryKey(), startDate, 1, -1);
        } catch (PersistenceException e) {
            throw new BOException("Failed to fetch delisted products", e);
        }
    }

    /**
     * Fetches a ProductTypeDTO by the Product Type Constant integer value.
     */
    public IProductTypeDTO fetchProductTypeByConstant(final int constant) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext tc) throws PersistenceException {
                return ProductTypeDAOHome.create().fetchByConstant(constant);
            }
        };

        IProductTypeDTO rb = (IProductTypeDTO) TransactionPattern.invokeTransactionPattern(txnBody);

        return rb;
    }
}
