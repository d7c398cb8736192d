/*
 * Implements IStockMoveDAO on BaseIBatisDAO. Each finder packs its arguments into a Map, converts
 * both dates with PersistenceDates.databaseDate and passes the map to queryForList under a named
 * statement, returning the RecordBlock it gives back. No method checks its arguments, so null keys
 * or dates go into the conversion and the map as given.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StockMoveDAO extends BaseIBatisDAO 
implements   IStockMoveDAO
{

    public RecordBlock findByDateRange(PrimaryKey orgUnitKey, 
                                       Date dateFrom, 
                                       Date dateTo)
      throws PersistenceException
    {
        // The keys fromDate, toDate and orgUnit are the names the mapped statement reads its
        // parameters by. They must stay the same in all three finders and in the statements.
        Map<String,Object> map = new HashMap<String,Object>();
        
        // Both dates pass through PersistenceDates.databaseDate before they go into the map, so
        // all three finders hand the statements dates in the same form.
        map.put("fromDate",PersistenceDates.databaseDate(dateFrom));
        map.put("toDate",  PersistenceDates.databaseDate(dateTo));
        map.put("orgUnit", orgUnitKey);

        return this.queryForList("getMovesByDate",map);
    }
    
    public RecordBlock findSummaryByDateRange(PrimaryKey orgUnitKey, 
                                              Date dateFrom, 
                                              Date dateTo)
      throws PersistenceException
    {
        Map<String,Object> map = new HashMap<String,Object>();
        
        map.put("fromDate",PersistenceDates.databaseDate(dateFrom));
        map.put("toDate",  PersistenceDates.databaseDate(dateTo));
        map.put("orgUnit", orgUnitKey);

        return this.queryForList("getMovementSummaryByDate",map);
    }
    
    public RecordBlock findStockPositionSummary(PrimaryKey orgUnitKey, 
                                                PrimaryKey product, 
                                                Date dateFrom, 
                                                Date dateTo,
                                                Integer[] moveTypes)
         throws PersistenceException
    {
        Map<String,Object> map = new HashMap<String,Object>();
        
        // The product key goes in under productId before the branch below, so both summary
        // statements receive it.
        map.put("productId", product);
        map.put("fromDate",  PersistenceDates.databaseDate(dateFrom));
        map.put("toDate",    PersistenceDates.databaseDate(dateTo));
        map.put("orgUnit",   orgUnitKey);

        // Only a null array selects the unfiltered statement. An empty array still takes the else
        // branch and is passed to getSPMovementSummaryByType.
        if (moveTypes == null)   
        {
            return this.queryForList("getSPMovementSummary",map);
        }
        else
        {
            // moveTypes is added only in this branch, so getSPMovementSummary never receives that
            // key.
            map.put("moveTypes", moveTypes);
            return this.queryForList("getSPMovementSummaryByType",map);
        }
                        
    }

}
