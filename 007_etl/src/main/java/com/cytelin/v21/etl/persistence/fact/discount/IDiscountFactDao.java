package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

import org.springframework.dao.DataAccessException;

/**
 * Data-access contract for discount facts: inserting and looking up detail rows, and get, insert
 * and update for the two aggregates. Each aggregate getter takes the key fields its DTO holds,
 * five for the first and three for the second. A caller can therefore fetch the current row for a
 * key before choosing insert or update. DiscountFactDbDao implements it.
 */
public interface IDiscountFactDao {

    void insertDiscountFact(IDiscountFactDTO discountFactDTO) throws DataAccessException;

    IDiscountFactDTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey tillKey,
                                            BigDecimal transactionNum, BigDecimal transLineNumber,
                                            BigDecimal discountLineNum);

    void insertAggDiscountFact01(IAggDiscountFact01DTO aggDiscountFacat01DTO) throws DataAccessException;

    void updateAggDiscountFact01(IAggDiscountFact01DTO aggDiscountFacat01DTO) throws DataAccessException;

    IAggDiscountFact01DTO getAggDiscountFact01(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey,
            PrimaryKey prodGroupKey, PrimaryKey productKey);

    void insertAggDiscountFact02(IAggDiscountFact02DTO aggDiscountFact02DTO) throws DataAccessException;

    void updateAggDiscountFact02(IAggDiscountFact02DTO aggDiscountFact02DTO) throws DataAccessException;

    IAggDiscountFact02DTO getAggDiscountFact02(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey);
}
