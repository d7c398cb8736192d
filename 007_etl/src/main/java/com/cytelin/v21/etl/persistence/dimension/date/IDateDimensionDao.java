package com.cytelin.v21.etl.persistence.dimension.date;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Reads and writes DW_DAY rows, where a day is identified by its date together with its company
 * code.
 */
public interface IDateDimensionDao {
    
    /**
     * Retrieves a Primary Key for a row of the DW_DAY dimension table if it already exists.
     * @param date
     * @param companyCode
     */
    public PrimaryKey getDayPrimaryKey(String date, String companyCode);
    
    /**
     * Create and insert a row for the DW_DAY dimension table.
     * @param dayDTO
     */
    public PrimaryKey insertDay(IDayDimensionDTO dayDTO);
    
    /**
     * Creates a new IDayDimensionDTO from the db.
     * @param primaryKey
     */
    public IDayDimensionDTO getDay(PrimaryKey primaryKey);
}
