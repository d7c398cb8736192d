/*
 * Declares the lookup of a single time band by a time string and a store code.
 */
package com.cytelin.v21.star2.persistence.timeband;

import org.springframework.dao.DataAccessException;

public interface ITimeBandDao
{

    ITimeBandDTO getTimeBand(String time, String storeCode) throws DataAccessException;

}
