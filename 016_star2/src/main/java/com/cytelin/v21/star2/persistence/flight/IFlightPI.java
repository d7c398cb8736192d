/*
 * Joins the flight fields with persistence info and names the FLIGHT table.
 */
package com.cytelin.v21.star2.persistence.flight;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IFlightPI extends IFlightDTO, IPersistenceInfo
{
    public static final String TABLE_NAME = "FLIGHT";
    
}
