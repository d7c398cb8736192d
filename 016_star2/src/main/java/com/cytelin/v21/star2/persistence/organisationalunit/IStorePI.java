/*
 * Adds persistence members to the store view: the OUTLET table name constant, an outlet lcount
 * value, a settable table name and the trade cut-off setter.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import java.math.BigDecimal;

public interface IStorePI extends IStoreDTO, IOrganisationalUnitPI {

    final String TABLE_NAME = "OUTLET";
    
    public void setOutletLCount(BigDecimal outletLCount);
    
    public BigDecimal getOutletLCount();

    public void setTableName(String tableName);
    public String getTableName();
    
    public void setTradeCutOffTime(String tradeCutOffTimeAt);

}
