/*
 * Routes a submit of the airport stores page by its button: save first, then add, else "success".
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

public class ProcessAirportStoresAction extends AbstractAirportAction
{

    @Override
    public String execute()
    {
        if (isSaveButtonPressed()) {
            return "save";
        }
        else if (isAddButtonPressed()) {
            return "add";
        }
        return "success";
    }

}
