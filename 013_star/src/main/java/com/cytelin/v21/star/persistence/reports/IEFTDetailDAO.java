/*
 * Declares the paged EFT detail lookups: one general fetch keyed by a store PrimaryKey and one
 * cashback fetch. Card type ids and monetary bounds are BigDecimal. Periods, operator codes, till
 * names, hour bounds, report types and card numbers are Strings. Both return a RecordBlock for a
 * start/blockSize window.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.math.BigDecimal;

/**
 * DAO interface of the EFTDetailDbDAO.
 */
public interface IEFTDetailDAO extends IDbDAO {

    /**
     * The parameters run as follows: three operator codes, three till names and five hour from/to
     * pairs. Three report types follow, each with value bounds. reportType2 takes its negative
     * bounds as valueToNeg1 then valueFromNeg1, with the to before the from. reportType3 takes a
     * positive from/to pair, then valueToNeg2 and valueFromNeg2 in the same reversed order.
     */
    public RecordBlock fetchAllEft(ITransactionContext transactionContext, PrimaryKey storeKey, String periodFrom, String periodTo, BigDecimal cardTypeId1, BigDecimal cardTypeId2, String operCode1, String operCode2, String operCode3, String tillName1, String tillName2, String tillName3, String timeFromHH1, String timeToHH1, String timeFromHH2, String timeToHH2, String timeFromHH3, String timeToHH3, String timeFromHH4, String timeToHH4, String timeFromHH5, String timeToHH5, String reportType1, BigDecimal valueFrom1, BigDecimal valueTo1, String reportType2, BigDecimal valueToNeg1, BigDecimal valueFromNeg1, String reportType3, BigDecimal valueFrom2, BigDecimal valueTo2, BigDecimal valueToNeg2, BigDecimal valueFromNeg2, String cardNumber1, String cardNumber2, int start, int blockSize) throws PersistenceException;

    /**
     * Takes no store key, and leads with the negative value bounds, to before from, ahead of the
     * period range. It reuses the card type, operator, till and hour filters of fetchAllEft, but
     * has only reportType1 and no positive value ranges.
     */
    public RecordBlock fetchEftCashback(ITransactionContext transactionContext, BigDecimal valueToNeg1, BigDecimal valueFromNeg1, String periodFrom, String periodTo, BigDecimal cardTypeId1, BigDecimal cardTypeId2, String operCode1, String operCode2, String operCode3, String tillName1, String tillName2, String tillName3, String timeFromHH1, String timeToHH1, String timeFromHH2, String timeToHH2, String timeFromHH3, String timeToHH3, String timeFromHH4, String timeToHH4, String timeFromHH5, String timeToHH5, String reportType1, String cardNumber1, String cardNumber2, int start, int blockSize) throws PersistenceException;

}
