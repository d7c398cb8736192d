/*
 * Base of the date dimension DTO chain, holding trad year, fin year and company code on top of
 * PersistenceEntity. Month, week and day DTOs all extend it and each overrides getTableName, so
 * SD_YEAR is reported only by a plain year DTO.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class YearDimensionDTO extends PersistenceEntity implements IYearDimensionDTO {

    private static final long serialVersionUID = 1931879720532642187L;
    private String tradYear;
    private String finYear;
    /**
     * Together with the date string, this is what DateDimensionDbDao.getDayPrimaryKey passes to
     * the key lookup.
     */
    private String companyCode;

    public String getTradYear() {
        return tradYear;
    }

    public void setTradYear(String tradYear) {
        this.tradYear = tradYear;
    }

    public String getFinYear() {
        return finYear;
    }

    public void setFinYear(String finYear) {
        this.finYear = finYear;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getTableName() {
        return "SD_YEAR";
    }

}
