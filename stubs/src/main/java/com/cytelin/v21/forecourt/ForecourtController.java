package com.cytelin.v21.forecourt;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the forecourt (pump) controller device and its client library: the logon is
 * accepted and the prices sent are kept, with no device behind it.
 */
public class ForecourtController implements IForecourt {

    private final IForecourtEventListener listener;
    private String host;
    private final List prices = new ArrayList();

    public ForecourtController(IForecourtEventListener listener) {
        this.listener = listener;
    }

    public void synchronousLogon(String description, int clientId, String password, String host) throws ForecourtException {
        this.host = host;
    }

    public void setPrices(List grades) throws ForecourtException {
        if (host == null) {
            throw new ForecourtException("not logged on to the forecourt controller");
        }
        prices.clear();
        prices.addAll(grades);
    }

    public List getPrices() {
        return prices;
    }
}
