/*
 * Joins the airport accessors with persistence info and fixes the table name that AirportDTO
 * reports.
 */
package com.cytelin.v21.star2.persistence.airport;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * PI for the Airport class
 */
public interface IAirportPI extends IAirportDTO, IPersistenceInfo
{
    public static final String  TABLE_NAME =  "AIRPORT";
}
