/*
 * Prepares the flight displayer for the maintenance form and keeps it in the session so later
 * actions act on the same flight. A primary key loads a stored flight for editing. Without one,
 * the displayer already in the session is reused unless the user asked to add. Otherwise a new
 * flight is created for one of the user's organisations. Each path ends by storing the chosen
 * displayer through the session helper.
 */
package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.FlightDisplayer;
import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.flight.IFlightService;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.user.IUserService;

import java.util.Collection;

public class EditFlightAction extends SessionAwareBaseAction implements IUserAware {

	private IUser user;
	private String primaryKey;
	private final IFlightService flightService;

	private FlightDisplayer flightDisplayer;
	/**
	 * The helper is bound to this action, so its session reads and writes use this action's
	 * session store and scope.
	 */
	private FlightSessionHelper helper = new FlightSessionHelper(this);
	private final IOrganisationalUnitService orgService;
	private final IUserService userService;

	public EditFlightAction(IFlightService flightService, IOrganisationalUnitService orgService, IUserService userService) {
		this.flightService = flightService;
		this.orgService = orgService;
		this.userService = userService;
	}

	@Override
	public String execute() throws Exception {
		// A supplied primary key takes priority over anything in the session, so opening a flight
		// from a list always shows the stored version rather than unsaved edits.
		if (primaryKey != null) {
			IFlight flight = flightService.getFlight(primaryKey);
			flightDisplayer = new FlightDisplayer(flight,false);//this is editing
		} else if (helper.isFlightInSession() && !isAddButtonPressed() && !getAction().equals("add")) {
			flightDisplayer = helper.retrieveDisplayer();
		} else {
			// New flights are created for the organisation of the user's preferred permission,
			// or of their first permission when none is marked preferred.
			IOrgPermission found = getPrefferedOrg();
			// This fallback runs only when no permission is marked preferred and the user has at
			// least one permission.
			if (found == null && !user.getOrgPermissions().isEmpty()) {
				found = (IOrgPermission) user.getOrgPermissions().iterator().next();
			}
			// The code needs found to be non-null here, which holds only when the user has at
			// least one organisation permission.
			IOrganisationalUnit orgu = found.getOrganisation();
			flightDisplayer = new FlightDisplayer(flightService.createFlight(orgu),true);//this is adding
		}
		// Storing replaces any earlier displayer under the same session key; the save, delete and
		// process actions read it back from there.
		helper.store(flightDisplayer);//store in session
		return SUCCESS;
	}

	/**
	 * Scans every permission without stopping early, so if several are marked preferred the last
	 * one in iteration order is returned; it returns null when none is.
	 */
	private IOrgPermission getPrefferedOrg() {
		Collection<IOrgPermission> orgPermissions = user.getOrgPermissions();
		IOrgPermission found = null;
		for (IOrgPermission orgPermission : orgPermissions) {
			if (orgPermission.isPreferred()) {
				found = orgPermission;
			}
		}
		return found;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public FlightDisplayer getFlightDisplayer() {
		return flightDisplayer;
	}

	public void setFlightDisplayer(FlightDisplayer flightDisplayer) {
		this.flightDisplayer = flightDisplayer;
	}

	public IUser getUser() {
		return user;
	}

	public void setUser(IUser user) {
		this.user = user;
	}
}
