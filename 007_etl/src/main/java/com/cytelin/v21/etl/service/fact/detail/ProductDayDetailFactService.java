/*
 * Turns one transaction line into additions to a running per-store, per-day, per-product total.
 * insertDetailFacts fills in a missing quantity or line value, works out how the item was entered,
 * looks up the product and product-group keys, and passes everything to insertFacts. insertFacts
 * loads the existing total for that store, date, product and group, or starts a new one. It adds
 * the line to either the sale totals or the refund totals, then updates or inserts the row. Till,
 * operator, time and transaction-type keys play no part here, so their overrides return null.
 */
package com.cytelin.v21.etl.service.fact.detail;

import com.cytelin.v21.etl.persistence.fact.detail.IProductDayDetailFactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.ProductDayDetailFactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TxnDetail;
import com.cytelin.xml.xml3.TxnHeader;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class ProductDayDetailFactService extends DetailFactService implements IProductDayDetailFactService {

    private enum ENTRY_METHOD {
        SCANNED,
        KEYED,
        DEPT
    }

    /**
     * Service method to insert detail facts (counts, monetary values) for given primary keys
     *
     * @param tillKey
     * @param orguKey
     * @param dateKey
     * @param appUserKey
     * @param timeKey
     * @param txnDetail
     * @param txnHeader
     * @param salesTaxAmount
     * @param promotionAmount
     * @param detailCount
     */
    protected void insertDetailFacts(PrimaryKey tillKey, PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey appUserKey,
                                     PrimaryKey timeKey, PrimaryKey transTypeKey,
                                     TxnDetail txnDetail, TxnHeader txnHeader, BigDecimal salesTaxAmount,
                                     BigDecimal promotionAmount, BigDecimal detailCount) {

        // A line with no quantity counts as one unit, so it still adds 1 to the quantity totals.
        BigDecimal quantitySold = txnDetail.getQuantitySold();
        if(quantitySold == null)
            quantitySold = BigDecimal.ONE;
        // actual line value sold
        BigDecimal valueLine = txnDetail.getValueLineAllDiscounts();
        // The line value after all discounts is used first, then the plain line value, then zero;
        // e.g. a line with no discounted value and a line value of 4.50 contributes 4.50.
        if(valueLine == null)
            valueLine = txnDetail.getValueLine();
        if(valueLine == null)
            valueLine = BigDecimal.ZERO;

        boolean refund = is(txnDetail.isLineRefund());

        ENTRY_METHOD entryMethod = ENTRY_METHOD.KEYED; // assume keyed sale

        // Line type "2" is checked before the scanned flag, so a scanned department line counts as
        // DEPT; only other lines flagged as scanned become SCANNED, and the rest stay KEYED.
        if (txnDetail.getTransLineTypeTransLineType().equals("2")) {  // department sale
            entryMethod = ENTRY_METHOD.DEPT;
        } else if (is(txnDetail.isItemScanned())) {
            entryMethod = ENTRY_METHOD.SCANNED;
        }
        
        String skuCode = txnDetail.getSkuCode();
        PrimaryKey productKey = null;
        // With no SKU the product key stays null, and insertFacts then skips the line.
        if(skuCode != null)
            productKey = productDimensionService .getProductPrimaryKey(skuCode, txnHeader.getStoreCode());
        
        // The product group is looked up at fixed level 5, using the line's level-5 id and the
        // header's company code, separately from the product lookup.
        PrimaryKey prodGroupKey = productGroupDimensionService.getProductGroupPrimaryKey(txnDetail
                .getLevel5Level5ID(), txnHeader.getCompanyCode(), 5); 

        insertFacts(orguKey, dateKey, productKey, prodGroupKey, quantitySold, valueLine, 
                  salesTaxAmount, entryMethod, refund, promotionAmount);

    }
    
    /**
     * Totals are kept per store, so the till number is ignored and the key comes from store and
     * company alone.
     */
    protected PrimaryKey getOrguKey(String tillNumber, String storeCode, String companyCode) {       
        return organisationUnitDimensionService.getStorePrimaryKey(storeCode, companyCode);
    }
    
    /**
     * Operator, time and transaction type do not split this total, so their keys are null.
     */
    @Override
    protected PrimaryKey getAppUserKey(String operatorCode) {
        return null;
    }


    @Override
    protected PrimaryKey getTimeKey(Date startDate, String storeCode) {
        return null;
    }

    @Override
    protected PrimaryKey getTransTypeKey(BigInteger transactionType) {
        return null;
    }

    /**
     * Adds one line to the row keyed by orguKey, dateKey, prodKey and prodGroupKey. A missing
     * group key is checked before a missing product key, and in either case
     * notProcessingTransactionLine is called and nothing is written.
     */
    public void insertFacts(PrimaryKey orguKey, PrimaryKey dateKey,
            PrimaryKey prodKey, PrimaryKey prodGroupKey, BigDecimal quantitySold, BigDecimal valueLine,
            BigDecimal salesTaxAmount, ENTRY_METHOD entryMethod, boolean refund, BigDecimal promotionAmount) {

        if (prodGroupKey == null) {
            notProcessingTransactionLine("Product group not found, so cant add to the product day detail aggregate ");
            return;
        }
        if (prodKey == null) {
            notProcessingTransactionLine("Product sku not found, so cant add to the product day detail aggregate ");
            return;
        }

        IProductDayDetailFactDTO productDayDetailFactDTO = detailFactDao.getProductDayDetailFact(orguKey, dateKey,
                prodKey, prodGroupKey);
       
        // Set to true only when no row was found, which decides between insert and update at the
        // end.
        boolean newRecord = false;
        
        if (productDayDetailFactDTO == null) {
            productDayDetailFactDTO = new ProductDayDetailFactDTO();
            productDayDetailFactDTO.setOrguKey(orguKey);
            productDayDetailFactDTO.setDateKey(dateKey);
            productDayDetailFactDTO.setProductKey(prodKey);
            productDayDetailFactDTO.setProdGroupKey(prodGroupKey);
            newRecord = true;
        }

        // A sale adds value, tax and quantity to the sold totals, plus the quantity to one
        // entry-method bucket; e.g. a scanned sale of 2 units worth 5.00 adds 5.00 to value sold,
        // 2 to qty sold and 2 to qty scanned. A refund of the same line adds only to the three
        // refunded totals.
        if (!refund) {
            productDayDetailFactDTO.setValueSold(productDayDetailFactDTO.getValueSold()
                    .add(valueLine));
            productDayDetailFactDTO.setValueTaxSold(productDayDetailFactDTO
                    .getValueTaxSold().add(salesTaxAmount));
            productDayDetailFactDTO.setQtySold(productDayDetailFactDTO.getQtySold().add(
                    quantitySold));
            switch (entryMethod) {
            case DEPT:
                productDayDetailFactDTO
                        .setQtyDept(productDayDetailFactDTO.getQtyDept().add(quantitySold));
                break;
            case SCANNED:
                productDayDetailFactDTO.setQtyScanned(productDayDetailFactDTO.getQtyScanned().add(
                        quantitySold));
                break;
            default:
                productDayDetailFactDTO.setQtyKeyed(productDayDetailFactDTO.getQtyKeyed().add(
                        quantitySold));
            }

        } else {
            productDayDetailFactDTO.setValueRefunded(productDayDetailFactDTO.getValueRefunded()
                    .add(valueLine));
            productDayDetailFactDTO.setValueTaxRefunded(productDayDetailFactDTO
                    .getValueTaxRefunded().add(salesTaxAmount));
            productDayDetailFactDTO.setQtyRefunded(productDayDetailFactDTO.getQtyRefunded().add(
                    quantitySold));
        }
        
        // The promotion amount is added for both sales and refunds.
        productDayDetailFactDTO.setPromotionAmount(productDayDetailFactDTO
                    .getPromotionAmount().add(promotionAmount));

        // An existing row is updated in place; a newly built row is inserted, so each key
        // combination keeps a single row.
        if (!newRecord) {
            detailFactDao.updateProductDayDetailFact(productDayDetailFactDTO);
        } else {
            detailFactDao.insertProductDayDetailFact(productDayDetailFactDTO);
        }
    }
    /**
     * Reads the same row that insertFacts adds to, without changing it.
     */
    public IProductDayDetailFactDTO getProductDayDetailFact(PrimaryKey orguKey, PrimaryKey dateKey,
            PrimaryKey productKey, PrimaryKey prodGroupKey) {
        return detailFactDao.getProductDayDetailFact(orguKey, dateKey, productKey, prodGroupKey);
    }
}
