package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.airport.IAirportService;

/**
 * The Class ProcessPopupSearchAirportAction.
 */
public class ProcessPopupSearchAirportAction extends BasePopupSearchAction {

    /** The service. */
    private IAirportService service;

    /** The selected airport. */
    private String selectedAirport;

    /**
     * Instantiates a new process popup search airport action.
     * 
     * @param service
     *            the service
     */
    public ProcessPopupSearchAirportAction(final IAirportService service) {
        this.service = service;
    }

    /**
     * Gets the selected airport.
     * 
     * @return the selected airport
     */
    public String getSelectedAirport() {
        return selectedAirport;
    }

    /**
     * Sets the selected airport.
     * 
     * @param selectedAirport
     *            the new selected airport
     */
    public void setSelectedAirport(final String selectedAirport) {
        this.selectedAirport = selectedAirport;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute() {
        // The selected airport string is wrapped as the primary key, and the lookup is not scoped
        // by organisation.
        IAirport selected = service.getAirport(new SimplePrimaryKey(getSelectedAirport()));
        setInputField((String) getSessionStore().retrieve(INPUT_FIELD_KEY, getScope()));
        setInputResult(selected.getCode());
        // Both field names are read back from the session store under the popup's scope.
        setOutputField((String) getSessionStore().retrieve(OUTPUT_FIELD_KEY, getScope()));
        // The output is the name, a space, then the country name; for example, name "X" and
        // country "Y" give "X Y".
        setOutputResult(selected.getName() + " " + selected.getCountry().getName());

        return "success";
    }
}
