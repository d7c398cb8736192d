/*
 * Persists discount facts through named mapped statements in the DiscountFact namespace, using the
 * insert and queryForObject methods inherited from BaseSqlMapClientDao. Inserts and updates pass
 * the DTO itself as the statement parameter. Lookups build a HashMap whose keys must match the
 * parameter names the statement binds. For each aggregate, get, insert and update let a caller
 * read the current row for a key and then write a new or changed one.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class DiscountFactDbDao extends BaseSqlMapClientDao implements IDiscountFactDao {

    /**
     * Prefix joined to every statement id, so the statements must be registered under it; for
     * example, GET resolves to DiscountFact.getDiscountFact.
     */
    private static final String NAMESPACE = "DiscountFact.";

    private static final String INSERT_DISCOUNT_FACT = NAMESPACE + "insertDiscountFact";
    private static final String GET = NAMESPACE + "getDiscountFact";

    private static final String INSERT_AGG01_DISCOUNT_FACT = NAMESPACE + "insertAggDiscountFact01";
    private static final String UPDATE_AGG01_DISCOUNT_FACT = NAMESPACE + "updateAggDiscountFact01";
    private static final String GET_AGG01 = NAMESPACE + "getAggDiscountFact01";
    
    private static final String INSERT_AGG02_DISCOUNT_FACT = NAMESPACE + "insertAggDiscountFact02";
    private static final String UPDATE_AGG02_DISCOUNT_FACT = NAMESPACE + "updateAggDiscountFact02";
    private static final String GET_AGG02 = NAMESPACE + "getAggDiscountFact02";
    
    @Override
    public void insertDiscountFact(IDiscountFactDTO discountFactDTO)  throws DataAccessException {
        insert(INSERT_DISCOUNT_FACT, discountFactDTO);
    }
    
    @Override
    public IDiscountFactDTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey tillKey, 
                                            BigDecimal transactionNum, BigDecimal transLineNumber,
                                            BigDecimal discountLineNum) {

        // Map keys must match the statement's parameter names exactly; values go in as given,
        // nulls included.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("orguKey", orguKey);
        params.put("dateKey", dateKey);
        params.put("tillKey", tillKey);
        params.put("transactionNum", transactionNum);
        params.put("transLineNumber", transLineNumber);
        params.put("discountLineNum", discountLineNum);

        // The result is cast to IDiscountFactDTO, so the statement's result mapping has to build
        // an object of that type.
        return (IDiscountFactDTO) queryForObject(GET, params);
        
    }

    @Override
    public void insertAggDiscountFact01(IAggDiscountFact01DTO aggDiscountFact01DTO) throws DataAccessException {
        insert(INSERT_AGG01_DISCOUNT_FACT, aggDiscountFact01DTO);
    }

    @Override
    public void updateAggDiscountFact01(IAggDiscountFact01DTO aggDiscountFact01DTO) throws DataAccessException {
        // Runs the UPDATE_AGG01_DISCOUNT_FACT statement through the inherited insert call. Which
        // columns change is set by that mapped statement.
        insert(UPDATE_AGG01_DISCOUNT_FACT, aggDiscountFact01DTO);
    }
    
    @Override
    public IAggDiscountFact01DTO getAggDiscountFact01(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey,
                                                      PrimaryKey prodGroupKey, PrimaryKey productKey) {
        // The five map keys are the three base keys plus prodGroupKey and productKey, the key
        // fields of AggDiscountFact01DTO.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("orguKey", orguKey);
        params.put("dateKey", dateKey);
        params.put("promKey", promKey);
        params.put("prodGroupKey", prodGroupKey);
        params.put("productKey", productKey);

        return (IAggDiscountFact01DTO) queryForObject(GET_AGG01, params);
        
    }

    @Override
    public void insertAggDiscountFact02(IAggDiscountFact02DTO aggDiscountFact02DTO) throws DataAccessException {
        insert(INSERT_AGG02_DISCOUNT_FACT, aggDiscountFact02DTO);
    }
    
    @Override
    public void updateAggDiscountFact02(IAggDiscountFact02DTO aggDiscountFact02DTO) throws DataAccessException {
        // Like updateAggDiscountFact01, this runs the update statement id through insert.
        insert(UPDATE_AGG02_DISCOUNT_FACT, aggDiscountFact02DTO);
    }

    @Override
    public IAggDiscountFact02DTO getAggDiscountFact02(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey) {
        // Only the three base keys are needed, because AggDiscountFact02DTO adds no key field of
        // its own.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("orguKey", orguKey);
        params.put("dateKey", dateKey);
        params.put("promKey", promKey);

        return (IAggDiscountFact02DTO) queryForObject(GET_AGG02, params);
        
    }
}
