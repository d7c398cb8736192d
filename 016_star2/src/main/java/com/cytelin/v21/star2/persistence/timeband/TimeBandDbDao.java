/*
 * Looks up a time band through a named SQL map statement. getTimeBand puts the time and store code
 * into a parameter map, runs the statement named by GET and casts the single result to
 * ITimeBandDTO.
 */
package com.cytelin.v21.star2.persistence.timeband;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class TimeBandDbDao extends BaseSqlMapClientDao implements ITimeBandDao
{
    private static final String NAMESPACE = "TimeBand.";
    /**
     * Built as the namespace prefix plus the statement name, so the two must together match the id
     * of the mapped statement.
     */
    public static final String GET = NAMESPACE + "getTimeBand";

    public ITimeBandDTO getTimeBand(String time, String storeCode) throws DataAccessException
    {
        Map params = new HashMap();
        params.put("time", time);
        params.put("storeCode", storeCode);

        // A null result passes the cast unchanged; a non-null result that does not implement
        // ITimeBandDTO throws ClassCastException.
        return (ITimeBandDTO) queryForObject(GET, params);
    }
}
