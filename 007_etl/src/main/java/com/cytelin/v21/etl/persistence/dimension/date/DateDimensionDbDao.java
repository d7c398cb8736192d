/*
 * Looks up, inserts and loads day rows of the date dimension through mapped statements in the
 * DateDimension namespace. The key lookup takes the date as a String together with a company code,
 * while insert and load work with IDayDimensionDTO; no state is kept between calls.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class DateDimensionDbDao extends BaseSqlMapClientDao implements IDateDimensionDao {

    private static final String NAMESPACE = "DateDimension.";
    private static final String GET_KEY = NAMESPACE + "getDayPrimaryKey";
    private static final String INSERT = NAMESPACE + "insertDay";
    private static final String GET = NAMESPACE + "getDay";



    public PrimaryKey getDayPrimaryKey(String date, String companyCode) {
        // Both "date" and "companyCode" go to the key statement under these names, so renaming a
        // map key changes the parameter the statement sees.
        Map parm = new HashMap();
        parm.put("date", date);
        parm.put("companyCode", companyCode);
        return (PrimaryKey) queryForObject(GET_KEY, parm);

    }


    public PrimaryKey insertDay(IDayDimensionDTO dayDTO) {
        // Returns whatever key the DTO holds after the insert; nothing in this method assigns it.
        insert(INSERT, dayDTO);
        return dayDTO.getPrimaryKey();
    }


    public IDayDimensionDTO getDay(PrimaryKey primaryKey) {
        Map parm = new HashMap();
        parm.put("primaryKey", primaryKey);
        return (IDayDimensionDTO) queryForObject(GET, parm);
    }
}
