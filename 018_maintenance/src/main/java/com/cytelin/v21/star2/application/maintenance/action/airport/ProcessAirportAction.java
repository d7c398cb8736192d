/*
 * Handles a submit of the airport form. As a ModelDriven action, its model is the session
 * AirportDisplayer, so posted fields bind straight onto it. It rejects a duplicate code for a new
 * airport, routes an existing one to delete, and resolves the chosen country and price code into
 * objects on the airport. It then returns a result named after the pressed button.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.price.IPriceCode;
import com.cytelin.v21.star2.service.airport.IAirportService;
import com.cytelin.v21.star2.service.geog.IGeographicRegionService;
import com.cytelin.v21.star2.service.price.IPriceCodeService;

import java.util.Collection;

public class ProcessAirportAction extends ViewAirportAction implements ModelDriven
{
    private IGeographicRegionService geographicRegionService;
    private IPriceCodeService priceCodeService;

    public ProcessAirportAction(IAirportService airportService, IGeographicRegionService geographicRegionService, IPriceCodeService priceCodeService)
    {
        super(airportService);
        this.geographicRegionService = geographicRegionService;
        this.priceCodeService = priceCodeService;
    }

    @Override
    public String execute() 
    {
        // New airports are checked for a duplicate code before anything else, and the delete
        // button is honoured only for existing ones.
        if (getAirportDisplayer().isNewAirport())
        {
            String code = getAirportDisplayer().getAirport().getCode();
            Collection<IAirport> list = getAirportService().findByCode(code, 0);
            // Any match, even one, returns "input" with a field error before the region and price
            // code are set.
            if (list != null && !list.isEmpty()) {
                addFieldError("airport.code", getText("airport.maintenance.error.duplicateAirportCode"));
                return "input";
            }
        }
        else if (isDeleteButtonPressed()) {
            return "delete";
        }
        String countryCode = getAirportDisplayer().getCountry();
        if (countryCode != null) {
            IGeographicRegion country = geographicRegionService.getByCode(countryCode);
            getAirportDisplayer().getAirport().setRegion(country);
        }
        String priceCodeCode = getAirportDisplayer().getPriceCode();
        if (priceCodeCode != null) {
            IPriceCode priceCode = this.priceCodeService.getByCode(priceCodeCode);
            getAirportDisplayer().getAirport().setPriceCode(priceCode);
        }

        // Save wins over next if both are flagged; with neither, "success" shows the form again.
        if (isSaveButtonPressed()) {
            return "save";
        }
        else if (isNextButtonPressed()) {
            return "next";
        }
        return "success";
    }

    @Override
    public Object getModel()
    {
        // The model is fetched from the session at each call, so field values land on the shared
        // displayer and later actions see them.
        setAirportDisplayer(helper.retrieveDisplayer());
        return getAirportDisplayer();
    }
}
