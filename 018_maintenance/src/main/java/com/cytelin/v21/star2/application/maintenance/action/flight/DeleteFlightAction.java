package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

/**
 * Adds nothing to SessionAwareBaseAction; all behaviour comes from the base class.
 */
public class DeleteFlightAction extends SessionAwareBaseAction {

}
