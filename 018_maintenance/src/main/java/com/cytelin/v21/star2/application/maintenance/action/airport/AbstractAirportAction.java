/*
 * Gives each airport action that extends it one AirportSessionHelper bound to itself, for airport
 * state kept in the session.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

public abstract class AbstractAirportAction extends SessionAwareBaseAction
{
    protected AirportSessionHelper helper = new AirportSessionHelper(this);
}
