/*
 * Turns one transaction line into additions to a running per-store, per-day total for a product
 * group at the level held in the level field. insertDetailFacts fills in a missing quantity or
 * line value and works out how the item was entered. It then passes the line's level-5 id and the
 * company code to insertFacts, which looks up the group key, loads or creates the total row, adds
 * the line to the sale or refund totals, and writes the row back. The level field is shared by the
 * group lookup, the choice of row class, every DAO call and getDetailFact, so setLevel takes
 * effect for all later calls. Promotion amount and detail count are received but not added to the
 * totals.
 */
package com.cytelin.v21.etl.service.fact.detail;

import com.cytelin.v21.etl.persistence.fact.detail.IBaseProductGroupFactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.ProductGroupL1FactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.ProductGroupL2FactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.ProductGroupL3FactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.ProductGroupL4FactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.ProductGroupL5FactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TxnDetail;
import com.cytelin.xml.xml3.TxnHeader;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class ProductGroupDetailFactService extends DetailFactService implements IProductGroupDetailFactService {

    private enum ENTRY_METHOD {
        SCANNED,
        KEYED,
        DEPT
    }
    
    /** By default we go at level 5 - use setLevel for a different product group level
     */
    private int level = 5;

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
     */
    protected void insertDetailFacts(PrimaryKey tillKey, PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey appUserKey,
                                     PrimaryKey timeKey, PrimaryKey transTypeKey, 
                                     TxnDetail txnDetail, TxnHeader txnHeader, BigDecimal salesTaxAmount, 
                                     BigDecimal promotionAmount, BigDecimal detailCount) {
        
        // The level-5 id is passed to the dimension service together with the current level, even
        // when that level is not 5.
        String level5Code = txnDetail.getLevel5Level5ID();
        BigDecimal quantitySold = txnDetail.getQuantitySold();
        // A line with no quantity counts as one unit.
        if(quantitySold == null)
            quantitySold = BigDecimal.ONE;
        // actual line value sold
        BigDecimal valueLine = txnDetail.getValueLineAllDiscounts();
        // The line value after all discounts is used first, then the plain line value, then zero.
        if(valueLine == null)
            valueLine = txnDetail.getValueLine();
        if(valueLine == null)
            valueLine = BigDecimal.ZERO;
       
        boolean refund = is(txnDetail.isLineRefund());
        
        ENTRY_METHOD entryMethod = ENTRY_METHOD.KEYED; // assume keyed sale
        
        // Line type "2" is checked before the scanned flag, so a scanned department line is still
        // counted as DEPT.
        if (txnDetail.getTransLineTypeTransLineType().equals("2")) {  // department sale
            entryMethod = ENTRY_METHOD.DEPT;
        } else if (is(txnDetail.isItemScanned())) {
            entryMethod = ENTRY_METHOD.SCANNED;
        }

        
        // No product key is looked up and no promotion amount is passed, so group totals have no
        // promotion figure.
        insertFacts(orguKey, dateKey, txnHeader.getCompanyCode(), level5Code, quantitySold, 
                valueLine, salesTaxAmount, entryMethod, refund);

    }
    
    /**
     * Totals are kept per store, so the till number is ignored.
     */
    protected PrimaryKey getOrguKey(String tillNumber, String storeCode, String companyCode) {
        return organisationUnitDimensionService.getStorePrimaryKey(storeCode, companyCode);
    }    
    
    /**
     * Operator, time and transaction type do not split these totals, so their keys are null.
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
    
   

    private void insertFacts(PrimaryKey orguKey, PrimaryKey dateKey,
            String companyCode, String level5Code, BigDecimal quantitySold,
            BigDecimal valueLine, BigDecimal salesTaxAmount, ENTRY_METHOD entryMethod, boolean refund) {

        // If no group key is found, the line is skipped through notProcessingTransactionLine and
        // nothing is written.
        PrimaryKey prodGroupKey = productGroupDimensionService.getProductGroupPrimaryKey(level5Code, companyCode, level); 
        
        if (prodGroupKey != null) {
                                   
            // Existing totals are looked up per level, because each level keeps its own rows.
            IBaseProductGroupFactDTO productGroupFact = detailFactDao.getProductGroupFact(orguKey, dateKey, prodGroupKey, level);
            boolean newRecord = false;
            if (productGroupFact == null) {
                // A new row is created with the class that matches the level; e.g. level 3 creates
                // a ProductGroupL3FactDTO, which is then given the store, date and group keys.
                switch(level) {
                case 1:
                    productGroupFact = new ProductGroupL1FactDTO();
                    break;
                case 2:
                    productGroupFact = new ProductGroupL2FactDTO();
                    break;
                case 3:
                    productGroupFact = new ProductGroupL3FactDTO();
                    break;
                case 4:
                    productGroupFact = new ProductGroupL4FactDTO();
                    break;
                case 5:
                    productGroupFact = new ProductGroupL5FactDTO();
                    break;
                }
                productGroupFact.setOrguKey(orguKey);
                productGroupFact.setDateKey(dateKey);
                productGroupFact.setProdGroupKey(prodGroupKey);
                newRecord = true;
            }

            // A sale adds value, tax and quantity to the sold totals and to one entry-method
            // bucket; a refund adds the same three amounts to the refunded totals instead.
            if (!refund) {
                productGroupFact.setValueSold(productGroupFact.getValueSold().add(valueLine));
                productGroupFact.setValueTaxSold(productGroupFact.getValueTaxSold().add(salesTaxAmount));
                productGroupFact.setQtySold(productGroupFact.getQtySold().add(quantitySold));
                switch (entryMethod) {
                case DEPT:
                    productGroupFact.setQtyDept(productGroupFact.getQtyDept().add(quantitySold));
                    break;
                case SCANNED:
                    productGroupFact.setQtyScanned(productGroupFact.getQtyScanned().add(quantitySold));
                    break;
                default:
                    productGroupFact.setQtyKeyed(productGroupFact.getQtyKeyed().add(quantitySold));
                }
            } else {
                productGroupFact.setValueRefunded(productGroupFact.getValueRefunded().add(valueLine));
                productGroupFact.setValueTaxRefunded(productGroupFact.getValueTaxRefunded().add(salesTaxAmount));
                productGroupFact.setQtyRefunded(productGroupFact.getQtyRefunded().add(quantitySold));
            }

            // The level is passed again so the DAO writes to the rows for that level; found rows
            // are updated and new ones inserted.
            if (!newRecord) {
                detailFactDao.updateProductGroupFact(productGroupFact, level);
            } else {
                detailFactDao.insertProductGroupFact(productGroupFact, level);
            }

        } else {
        	notProcessingTransactionLine("Product group at correct level cannot be found");
        }
    }

    /**
     * Reads the total at the current level, so it returns the row insertFacts would add to only
     * while the level is unchanged.
     */
    public IBaseProductGroupFactDTO getDetailFact(PrimaryKey orguKey, PrimaryKey dateKey,
            PrimaryKey prodGrpKey) {
        return detailFactDao.getProductGroupFact(orguKey, dateKey, prodGrpKey, level);
    }

    /**
     * Changes the level used for all later lookups and writes; rows already written at the old
     * level are left as they are.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
