package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAppUserRoleLinkData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IApplicationUserRoleLink;
import uk.co.calvanex.beanstore.posbase.IApplicationUserRoleLinkLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Emits user/role link changes. A change is routed to the user's home org unit, or to the system
 * client.
 */
public class ApplicationUserRoleLinkMonitor extends ChangeMonitor {

	IApplicationUserRoleLinkLookup applicationUserRoleLinkLookup = null;
	IDAppUserLookup userLookup = null;
	BigDecimal orguId = null;

	protected void initializeMonitor() throws VException {
		applicationUserRoleLinkLookup = (IApplicationUserRoleLinkLookup) getLookup("ApplicationUserRoleLinkLookup");
		userLookup = (IDAppUserLookup) getLookup("DAppUserLookup");
	}

	protected void processChangeRequest(IChangeRequest request)
			throws PosException {

		BigDecimal sysClient = this.getSystemClient();
		// The target is resolved for each row from the user's home org unit, or the system client.
		BigDecimal target = null;
		if (!setMapping(sysClient)) {
			return;
		}
		Object[] data = request.getChanges();
		DAppUserRoleLinkData[] dtData = (DAppUserRoleLinkData[]) checkForDataTypes(
				data, DAppUserRoleLinkData.class);

		for (int i = 0; i < dtData.length; i++) {

			IApplicationUserRoleLink applicationUserRoleLink = null;
			// Built from the change row's ids alone.
			if (dtData[i]._action == 1) {
				IDAppUser user = userLookup.fetchEqual(dtData[i].appUser);
				if (user != null && user.getOrguIdHome() != null) {
					target = user.getOrguIdHome();
				} else {
					target = sysClient;
				}
				if (!this.setMapping(target)) {
					continue;
				}
				applicationUserRoleLink = applicationUserRoleLinkLookup
						.fetchEmpty();
				applicationUserRoleLink.setApplicationUserId(dtData[i].appUser);
				applicationUserRoleLink.setRoleId(dtData[i].role);
			} else {
				// The user may no longer be stored, so the result is checked before use.
				IDAppUser user = userLookup.fetchEqual(dtData[i].appUser);
				// Users without a home org unit are sent to the system client
				if (user != null && user.getOrguIdHome() != null) {

					target = user.getOrguIdHome();
				} else {

					target = sysClient;
				}
				// If the target has no mapping the row is skipped; if no stored link has this role,
				// the link is built from the change row's ids.
				if (this.setMapping(target)) {

					IApplicationUserRoleLink[] links = applicationUserRoleLinkLookup
							.fetchByApplicationUserId(dtData[i].appUser);
					for (int x = 0; x < links.length; x++) {
						// The first stored link with a matching role id is used.
						if (links[x].getRoleId().equals(dtData[i].role)) {
							applicationUserRoleLink = links[x];
							break;
						}
					}
				} else {
					continue;
				}
			}
			if (applicationUserRoleLink == null) {
				applicationUserRoleLink = applicationUserRoleLinkLookup
						.fetchEmpty();
				applicationUserRoleLink.setApplicationUserId(dtData[i].appUser);
				applicationUserRoleLink.setRoleId(dtData[i].role);
			}
			// The row's own action code is passed through unchanged.
			emitXML2(applicationUserRoleLink, target, dtData[i]._action);
		}

	}
}
