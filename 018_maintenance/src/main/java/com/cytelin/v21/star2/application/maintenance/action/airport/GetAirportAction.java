/*
 * Prepares the AirportDisplayer for the airport form and stores it in the session, using the
 * session store directly through BaseAirportAction's key instead of AirportSessionHelper. A given
 * primary key loads that airport. An existing session displayer is reused unless the action is
 * "add", and otherwise a new airport is created. Loaded and new airports get the price codes and
 * countries offered on the form.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.application.maintenance.displayer.AirportDisplayer;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.price.IPriceCode;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.airport.IAirportService;
import com.cytelin.v21.star2.service.geog.IGeographicRegionService;
import com.cytelin.v21.star2.service.price.IPriceCodeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetAirportAction extends BaseAirportAction
{
    /**
     * Keys of the price codes offered on the form, filled once in the static block below.
     */
    private static final List<String> CODE_KEYS = new ArrayList<>();

    static 
    {
        CODE_KEYS.add("3");
        CODE_KEYS.add("9");
        CODE_KEYS.add("10");
    }
    private final IPriceCodeService priceCodeService;
    private final IGeographicRegionService geographicRegionService;

    private String primaryKey;

    public GetAirportAction(IAirportService userService, IPriceCodeService priceCodeService, IGeographicRegionService geographicRegionService)
    {
        super(userService);
        this.priceCodeService = priceCodeService;
        this.geographicRegionService = geographicRegionService;
    }


    @Override
    public String execute() 
    {
        AirportDisplayer displayer;
        if (getPrimaryKey() != null) {
            Collection<IPriceCode> codes = getCodes();
            SimplePrimaryKey key = new SimplePrimaryKey(getPrimaryKey());
            Collection<IGeographicRegion> countries = getCountries();
            displayer = new AirportDisplayer(getAirportService().getAirport(key), false, codes, countries);
        }
        else if (getSessionStore().hasValue(AIRPORT_SESSION_KEY, getScope()) && (!getAction().equals("add"))) {
            displayer = (AirportDisplayer) getSessionStore().retrieve(AIRPORT_SESSION_KEY, getScope());
        }
        else  {
            Collection<IPriceCode> codes = getCodes();
            Collection<IGeographicRegion> countries = getCountries();
            displayer = new AirportDisplayer(getAirportService().createAirport(), true, codes, countries);
        }
        // The displayer is stored whichever branch ran, so a loaded or created airport replaces
        // any session displayer. The key is the same one AirportSessionHelper uses.
        setAirportDisplayer(displayer);
        getSessionStore().store(AIRPORT_SESSION_KEY, getScope(), getAirportDisplayer());
        return "success";
    }

    private Collection<IGeographicRegion> getCountries() {
        return geographicRegionService.getRegionsOfType(2);
    }

    private Collection<IPriceCode> getCodes() {
        return priceCodeService.getCodes(CODE_KEYS);
    }


    public String getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

}
