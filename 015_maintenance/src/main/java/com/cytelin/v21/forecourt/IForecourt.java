package com.cytelin.v21.forecourt;

import java.util.List;

/**
 * A session with the forecourt controller: log on, then send the grade prices.
 */
public interface IForecourt {

    void synchronousLogon(String description, int clientId, String password, String host) throws ForecourtException;

    /**
     * @param grades IGrade objects with the new prices
     */
    void setPrices(List grades) throws ForecourtException;
}
