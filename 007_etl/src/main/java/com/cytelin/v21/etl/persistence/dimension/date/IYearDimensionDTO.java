/*
 * Root of the date dimension contracts: trad year, fin year and company code, plus the persistence
 * entity and info contracts every lower level inherits.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IYearDimensionDTO extends IPersistenceEntity, IPersistenceInfo {
    //TradYear
    public String getTradYear();
    public void setTradYear(String tradYear);
    //FinYear
    public String getFinYear();
    public void setFinYear(String finYear);
    //CompanyCode
    public String getCompanyCode();
    public void setCompanyCode(String companyCode);
}
