/*
 * Declares data access for detail facts: inserting and looking up single detail lines, and get,
 * insert and update for product-day and product-group rows. Each get takes the key fields of the
 * row it finds. A caller can therefore read the current row for a key before choosing between
 * insert and update.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

import org.springframework.dao.DataAccessException;

public interface IDetailFactDao
{
    void insertDetailFact(IDetailFactDTO detailFact) throws DataAccessException;

    /**
     * Looks up one detail line by tillKey, orguKey, dateKey, transaction number and line number.
     */
    IDetailFactDTO getDetailFact(PrimaryKey tillKey, PrimaryKey orguKey, PrimaryKey dateKey,
                                        BigDecimal transactionNum, BigDecimal transLineNumber);

    void insertProductDayDetailFact(IProductDayDetailFactDTO dayDetailFactDTO) throws DataAccessException;

    IProductDayDetailFactDTO getProductDayDetailFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey productKey,
                                        PrimaryKey prodGroupKey);

    void updateProductDayDetailFact(IProductDayDetailFactDTO dayDetailFactDTO) throws DataAccessException;

    /**
     * The int argument goes with the group fact in insert, update and get alike.
     * ProductGroupL1FactDTO to ProductGroupL5FactDTO all implement IBaseProductGroupFactDTO, and
     * each names its own table.
     */
    void insertProductGroupFact(IBaseProductGroupFactDTO prodGroupFactDTO, int i) throws DataAccessException;

    void updateProductGroupFact(IBaseProductGroupFactDTO prodGroupFactDTO, int i) throws DataAccessException;

    IBaseProductGroupFactDTO getProductGroupFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey productGroupKey, int i);
}
