/*
 * Prepares the AirportDisplayer for the airport edit form and puts it in the session, where the
 * other airport actions read it. The displayer is built from a stored airport when a primary key
 * arrives, reused from the session while an edit is in progress, or built around a fresh airport
 * otherwise. In the first and last cases it also gets the price codes and countries offered on the
 * form.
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

public class EditAirportAction extends AbstractAirportAction
{

    /**
     * Keys of the price codes offered on the form, filled once when the class loads.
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
    /**
     * This field hides the helper inherited from AbstractAirportAction, so execute uses this
     * instance. Both are bound to the same action.
     */
    private AirportSessionHelper helper = new AirportSessionHelper(this);

    private String primaryKey;
    private final IAirportService airportService;
    private AirportDisplayer airportDisplayer;

    public EditAirportAction(IAirportService airportService, IPriceCodeService priceCodeService, IGeographicRegionService geographicRegionService)
    {
        this.airportService = airportService;
        this.priceCodeService = priceCodeService;
        this.geographicRegionService = geographicRegionService;
    }


    @Override
    public String execute()
    {
        if (getPrimaryKey() != null) {
            Collection<IPriceCode> codes = getCodes();
            SimplePrimaryKey key = new SimplePrimaryKey(getPrimaryKey());
            Collection<IGeographicRegion> countries = getCountries();
            airportDisplayer = new AirportDisplayer(airportService.getAirport(key), false, codes, countries);
        } else if (helper.isAirportInSession() && (!isAddButtonPressed() && !getAction().equals("add"))) {
            airportDisplayer = helper.retrieveDisplayer();
        }
        else  {
            Collection<IPriceCode> codes = getCodes();
            Collection<IGeographicRegion> countries = getCountries();
            airportDisplayer = new AirportDisplayer(airportService.createAirport(), true, codes, countries);
        }
        // Every branch ends here, so the session always holds the displayer just built or reused,
        // replacing any earlier one.
        helper.store(airportDisplayer);
        return "success";
    }

    public AirportDisplayer getAirportDisplayer()
    {
        return airportDisplayer;
    }

    public void setAirportDisplayer(AirportDisplayer airportDisplayer)
    {
        this.airportDisplayer = airportDisplayer;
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
