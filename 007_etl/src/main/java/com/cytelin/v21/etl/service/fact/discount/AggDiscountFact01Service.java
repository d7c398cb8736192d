/*
 * Adds each discount line into one aggregate row per organisation unit, date, promotion, product
 * group and product. insertDiscountFact looks the row up through discountFactDao, builds an empty
 * DTO when none is found, adds the amount and counts, then inserts or updates it. The two vectors
 * passed in are shared across calls and record which promotions and promotion/product pairs have
 * already been counted, so the transaction counts rise once per pair, not once per line. The app
 * user, time, transaction type and detail type key hooks return null here.
 */
package com.cytelin.v21.etl.service.fact.discount;

import com.cytelin.v21.etl.persistence.fact.discount.AggDiscountFact01DTO;
import com.cytelin.v21.etl.persistence.fact.discount.IAggDiscountFact01DTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

public class AggDiscountFact01Service extends DiscountFactService implements IAggDiscountFact01Service {

    @Override
    protected void insertDiscountFact(CommonTxnHeader commonTxnHeader, CommonTxnDetail commonTxnDetail, BigInteger discountNumber, BigDecimal amount, String promotionCode, String discountCode, String discountType, boolean postVoid, Vector<PrimaryKey> promotionCodes, Vector<String> promotionProductCodes) {

        // A sale adds 1 to each count and a post void adds -1, which decrements them; the amount
        // itself is added exactly as passed.
        BigDecimal numberToAdd = BigDecimal.ONE;

        if (postVoid) {
            numberToAdd = BigDecimal.ONE.negate();
        }

        // promKey is both part of the fact key and the entry stored in promotionCodes.
        PrimaryKey promKey = promotionDimensionService.getStorePromotionPrimaryKey(promotionCode, commonTxnHeader.storeCode);

        //Get the aggregate discount fact
        IAggDiscountFact01DTO discountFact = discountFactDao.getAggDiscountFact01(commonTxnHeader.orguKey, commonTxnHeader.dateKey, promKey, commonTxnDetail.prodGroupKey, commonTxnDetail.productKey);
        // Decides at the end whether the row is inserted or updated.
        boolean newRecord = false;

        //If no discount fact exists for this store/date/promotion/productgroup/product create an empty discount fact
        if (discountFact == null) {
            discountFact = new AggDiscountFact01DTO();
            discountFact.setOrguKey(commonTxnHeader.orguKey);
            discountFact.setDateKey(commonTxnHeader.dateKey);
            discountFact.setPromKey(promKey);
            discountFact.setProdGroupKey(commonTxnDetail.prodGroupKey);
            discountFact.setProductKey(commonTxnDetail.productKey);
            newRecord = true;
        }

        // A null amount counts as zero: the total is unchanged and, by the check below,
        // discountCount is not touched.
        if (amount == null) {
            amount = BigDecimal.ZERO;
        }

        //Add discount value to total discount value
        discountFact.setDiscountAmount(discountFact.getDiscountAmount().add(amount));

        // Only non-zero discounts are counted; for example, 2.50 on a post void adds 2.50 to the
        // amount and -1 to discountCount.
        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            discountFact.setDiscountCount(discountFact.getDiscountCount().add(numberToAdd));
        }

        // Trace for promotion P: a line for product A adds 1 to transCount and prodTransCount and
        // stores P and "P#A"; a line for product B then adds only to prodTransCount; a second A
        // line adds to neither.
        if (!promotionCodes.contains(promKey)) {
            discountFact.setTransCount(discountFact.getTransCount().add(numberToAdd));
            promotionCodes.add(promKey);

            String key = promKey + "#" + discountFact.getProductKey();
            discountFact.setProdTransCount(discountFact.getProdTransCount().add(numberToAdd));
            promotionProductCodes.add(key);

        }else{

            // The key joins the string forms of promKey and productKey with '#', so it must match
            // the key built in the branch above.
            String key = promKey + "#" + discountFact.getProductKey();
            if(!promotionProductCodes.contains(key)) {
                discountFact.setProdTransCount(discountFact.getProdTransCount().add(numberToAdd));
                promotionProductCodes.add(key);
            }
        }

        // A row that was found is updated; the row built above is inserted.
        if (!newRecord) {
            discountFactDao.updateAggDiscountFact01(discountFact);
        } else {
            discountFactDao.insertAggDiscountFact01(discountFact);
        }
    }


    /**
     * The organisation unit is resolved at store level from store code and company code.
     */
    protected PrimaryKey getOrguKey(String tillNumber, String storeCode, String companyCode) {
        return organisationUnitDimensionService.getStorePrimaryKey(storeCode, companyCode);
    }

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

    @Override
    protected PrimaryKey getTransDetailTypeKey(String transactionDetailType) {
        return null;
    }


    /**
     * Reads the row by the same five keys insertDiscountFact uses.
     */
    @Override
    public IAggDiscountFact01DTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey, PrimaryKey prodGroupKey, PrimaryKey productKey) {
        return discountFactDao.getAggDiscountFact01(orguKey, dateKey, promKey, prodGroupKey, productKey);

    }
}
