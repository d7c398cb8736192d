/*
 * Keeps the same discount totals at a coarser grain, one row per organisation unit, date and
 * promotion. It replaces the parent's insertDiscountFact so product group and product are neither
 * looked up nor stored, and its product and product group key hooks return null. The shared
 * promotionCodes vector limits transCount to one change per promotion across the lines it has
 * seen; the amount and discountCount are accumulated as in the parent.
 */
package com.cytelin.v21.etl.service.fact.discount;

import com.cytelin.v21.etl.persistence.fact.discount.AggDiscountFact02DTO;
import com.cytelin.v21.etl.persistence.fact.discount.IAggDiscountFact02DTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

public class AggDiscountFact02Service extends AggDiscountFact01Service implements IAggDiscountFact02Service {

    @Override
    protected void insertDiscountFact(CommonTxnHeader commonTxnHeader, CommonTxnDetail commonTxnDetail, BigInteger discountNumber, BigDecimal amount, String promotionCode, String discountCode, String discountType, boolean postVoid,Vector<PrimaryKey> promotionCodes, Vector<String> promotionProductCodes) {

        // 1 for a sale and -1 for a post void, applied to the counts only.
        BigDecimal numberToAdd = BigDecimal.ONE;

        if (postVoid) {
            numberToAdd = BigDecimal.ONE.negate();
        }

        // Resolved from the promotion code and the header's store code; the row key is this plus
        // orguKey and dateKey.
        PrimaryKey promKey = promotionDimensionService.getStorePromotionPrimaryKey(promotionCode, commonTxnHeader.storeCode);

        //Get the aggregate discount fact
        IAggDiscountFact02DTO discountFact = discountFactDao.getAggDiscountFact02(commonTxnHeader.orguKey, commonTxnHeader.dateKey, promKey);
        boolean newRecord = false;

        //If no discount fact exists for this store/date/promotion create an empty discount fact
        if (discountFact == null) {
            discountFact = new AggDiscountFact02DTO();
            discountFact.setOrguKey(commonTxnHeader.orguKey);
            discountFact.setDateKey(commonTxnHeader.dateKey);
            discountFact.setPromKey(promKey);
            newRecord = true;
        }

        // Treated as zero so the sum below works and discountCount stays unchanged.
        if (amount == null) {
            amount = BigDecimal.ZERO;
        }

        //Add discount value to total discount value
        discountFact.setDiscountAmount(discountFact.getDiscountAmount().add(amount));

        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            discountFact.setDiscountCount(discountFact.getDiscountCount().add(numberToAdd));
        }

        // Unlike the parent, there is no per-product count, so a second line for the same
        // promotion changes only the amount and discountCount.
        if (!promotionCodes.contains(promKey)) {
            discountFact.setTransCount(discountFact.getTransCount().add(numberToAdd));
            promotionCodes.add(promKey);
        }

        // Found rows are updated, newly built rows inserted.
        if (!newRecord) {
            discountFactDao.updateAggDiscountFact02(discountFact);
        } else {
            discountFactDao.insertAggDiscountFact02(discountFact);
        }
    }

    @Override
    protected PrimaryKey getProductKey(String skuCode, String storeCode) {
        return null;
    }

    @Override
    protected PrimaryKey getProdGroupKey(String level5Code, String companyCode) {
        return null;
    }


    /**
     * Reads the row by the three keys used when inserting.
     */
    @Override
    public IAggDiscountFact02DTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey) {
        return discountFactDao.getAggDiscountFact02(orguKey, dateKey, promKey);
    }
}
