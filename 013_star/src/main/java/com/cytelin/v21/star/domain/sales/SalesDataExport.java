/*
 * Builds and publishes a store's product sales export inside one transaction. The mode picks which
 * ProductSales period query loads the records. Each record then gets a price, taken from the store
 * price lookup, else from the product's current retail price, else zero. When it has a selling
 * code or SKU, its department code is replaced by the root of its product group hierarchy. The
 * same DTO objects, now enriched, are published under the store's region code, if any, followed by
 * the store code.
 */
package com.cytelin.v21.star.domain.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductGroupStructureLinkHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.sales.ProductSalesDTO;
import com.cytelin.v21.star.persistence.sales.ProductSalesPublishDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Iterator;

public class SalesDataExport implements ISalesDataExport {

    /** A reference to the system log. */
    protected ILog log = LogFactory.getLog(getClass());
    
    /**
     * Mode values accepted by exportSalesData; each selects one of the four ProductSales period
     * queries.
     */
    private static final int MODE_VALUE_DAY = 1;
    private static final int MODE_VALUE_WEEK = 2;
    private static final int MODE_VALUE_MONTH = 3;
    private static final int MODE_VALUE_YEAR = 4;
    
    
    /**
     * Exports the product sales of a store for the given period, with prices and root product groups filled in.
     */    
    public void exportSalesData(final int mode, final String period, final IOrganisationalUnitBE storeOu, final DateOnly startDate, final DateOnly endDate) throws BOException, RemoteException {
        
        // Loading, enrichment and publishing all run in this single transaction body, so the reads
        // and the publish share one transaction context.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

            public Object invoke(ITransactionContext transactionContext) throws BOException, PersistenceException {
                RecordBlock records = null;
                
                // The four checks are separate ifs, but a mode equals at most one constant, so at
                // most one query runs; for any other mode records stays null, enrichment is
                // skipped and publishProductSales receives null.
                if (mode == MODE_VALUE_DAY) {
                    records = ProductSalesHome.create().fetchByCompanyOrguCalDate(transactionContext, storeOu.getCompany().getCode(), storeOu.getCode(),
                            period, 1, -1);                
                }
                
                if (mode == MODE_VALUE_WEEK) {
                    records = ProductSalesHome.create().fetchByCompanyOrguCalWeek(transactionContext, storeOu.getCompany().getCode(), storeOu.getCode(),
                            period, 1, -1);                
                }
                    
                 if (mode == MODE_VALUE_MONTH) {
                    records = ProductSalesHome.create().fetchByCompanyOrguCalMonth(transactionContext, storeOu.getCompany().getCode(), storeOu.getCode(),
                            period, 1, -1);                
                }
                
                if (mode == MODE_VALUE_YEAR) {
                    records = ProductSalesHome.create().fetchByCompanyOrguCalYear(transactionContext, storeOu.getCompany().getCode(), storeOu.getCode(),
                            period, 1, -1);                
                }
                
               // Add price information and product group information.
                try {
                
                    if (records != null) {
                        Iterator sales = records.getRecords().iterator();
                    
                        while (sales.hasNext()) {
                            ProductSalesDTO salesDTO = (ProductSalesDTO) sales.next();
                            boolean found = false;
                        
                            // Try and get a price based off this product's primary key and store's primary key.
                            IPriceBE retailPrice = PriceManagerHome.create().getPrice(salesDTO.getPrimaryKey(), storeOu.getPrimaryKey(), Dates.now(), 3, false);
                        
                            // The first source is the price lookup for this record's primary key
                            // in the store as of now; when it yields a price, the product lookup
                            // below is skipped.
                            if (retailPrice != null) {
                                found = true;
                                // Set the price on the sales record.
                                salesDTO.setPrice(retailPrice.getPrice());
                            }
                            if (found == false) {

                                // The fallback needs a SKU; without one the record goes straight
                                // to the zero price.
                                if (salesDTO.getProductSKU() != null) {

                                    // The product is searched by SKU within the store unit, and
                                    // only its current retail price is used.
                                    IProduct product = ProductManagerHome.create().findByProductCode(salesDTO.getProductSKU(), storeOu);
                                
                                    if (product != null) {
                             
                                            IPriceBE price = product.getPrices().getCurrentRetailPrice();
                                    
                                            if (price != null) {
                                                found = true;
                                                salesDTO.setPrice(price.getPrice());
                                            }
                                    }
                                }
                            }
                        
                            if (found == false) {
                                // Example: no store price and a null SKU, or a product without a
                                // current retail price, gives a price of zero rather than leaving
                                // it unset.
                                salesDTO.setPrice(new BigDecimal(0));
                            }
                        
                            // Get the root product group for this sales section.
                            if (salesDTO.getSellingCode() != null || salesDTO.getProductSKU() != null) {

                                // The walk starts from the group whose code is the record's
                                // current department code.
                                DeprecatedProductGroupDTO prodGroupDTO = ProductGroupManagerHome.create().findByCode(transactionContext, salesDTO.getPrgpDeptCode());
                                boolean top = false;
                            
                                // Safety guard
                                int loopCheck = 0;

                                while (top == false) {
                                    // Finds the structure links in which the current group is the
                                    // child, so the walk climbs one level per pass.
                                    RecordBlock structure = ProductGroupStructureLinkHome.create().searchByChild(transactionContext, prodGroupDTO.getPrimaryKey(), 1, -1);
                                    // Exactly one link continues the climb; none or several stop
                                    // it, leaving the department code as it was.
                                    if (structure.getRecords().size() == 1) {
                                        ProductGroupStructureLinkDTO pgslDTO = (ProductGroupStructureLinkDTO) structure.getRecords().iterator().next();
                                    
                                        // A link with no parent marks the top: the group is
                                        // reloaded by the link's child key and its code replaces
                                        // the record's department code.
                                        if (pgslDTO.getParent() == null) {
                                            top = true;
                                        
                                            prodGroupDTO = (DeprecatedProductGroupDTO) ProductGroupManagerHome.create().findByPrimaryKey(transactionContext, pgslDTO.getChild());
                                        
                                            // Set the product group code on this DTO
                                            salesDTO.setPrgpDeptCode(prodGroupDTO.getCode());
                                        } else {
                                            // Otherwise the climb moves to the parent group and
                                            // loops again. Example: for a chain of department,
                                            // division and root, the third pass finds the root's
                                            // parentless link and writes the root code.
                                            prodGroupDTO = (DeprecatedProductGroupDTO) ProductGroupManagerHome.create().findByPrimaryKey(transactionContext, pgslDTO.getParent());
                                        }
                                    
                                    } else {
                                        // There are either no parents or we've over-shot and there are too many parents.
                                        top = true;
                                    }
                                
                                    // The counter is tested before it is incremented, so the loop
                                    // stops after at most 102 passes; a stop here also leaves the
                                    // department code unchanged.
                                    if (loopCheck++ > 100) {
                                        top = true;
                                    }
                                }
                            }
                        }
                    }
                } catch (BOException e) {
                    // Business and remote failures during enrichment are rethrown as
                    // PersistenceException, which invoke declares, with the original as cause; the
                    // message mentions price even when a group lookup failed.
                    throw new PersistenceException("Caught BOException whilst trying to get the current price", e);
                } catch (RemoteException e) {
                    throw new PersistenceException("Caught RemoteException whilst trying to get the current price", e);
                }
                
                // Publish the sales under the region code (if any) followed by the store code.
                IPrivateOrganisationalUnitBE privateStore = (IPrivateOrganisationalUnitBE) storeOu;
                
                String orgUnitCode = "";
                
                if (privateStore.getDto().getGeogRegionCode() != null) {
                    orgUnitCode += privateStore.getDto().getGeogRegionCode();
                }
                
                // The codes are joined with no separator; for example, region R1 and store S05
                // give R1S05, and a null region gives just S05.
                orgUnitCode += storeOu.getCode();
                // The same record block, now carrying prices and root group codes, is published
                // with the period and the date range.
                ProductSalesPublishDAOHome.create().publishProductSales(transactionContext, orgUnitCode, period, startDate, endDate, records);

                return null;
            }
        };

        TransactionPattern.invokeTransactionPattern(txnBody);

        return;
    }    
}
