/*
 * Decides which organisational unit a logging-on user works in, by checking the choice against the
 * user's store links kept under STORES in the LOGON session scope. When Next is pressed, the
 * preferred link is taken. Otherwise the posted key must match one of the links. Problems are
 * added to errors for the inherited logon flow to report.
 */
package com.cytelin.v21.star.maintenance.application.logon;

import com.cytelin.v21.star.application.logon.LogonView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class StoreSelectionCtrl extends com.cytelin.v21.star.application.logon.LogonCtrl
{

	protected boolean setOrganisationalInformation(HttpServletRequest request
												   , LogonView view
												   , ActionErrors errors
												   , LogonDTO logonDTO) throws Throwable
	{
		// On the Next path, the first link flagged preferred becomes the current unit on both the
		// DTO and the view. Any later preferred links are not looked at.
		if (view.isNextPressed())
		{
			if (log.isDebugEnabled())
				log.debug("Next pressed, checking user has a home store");

			Collection orgu_links = (Collection) SessionObject.retrieve("STORES", "LOGON", request);
			Iterator orgu_link_iter = orgu_links.iterator();
			boolean home = false;
			while (orgu_link_iter.hasNext())
			{
				UserOrguLinkDTO link = (UserOrguLinkDTO) orgu_link_iter.next();
				if (link.getPreferred())
				{
					logonDTO.setCurrentOrgUnit(link.getOrguId());
					view.setCurrentOrgUnit(link.getOrguId());
					home = true;
					break;
				}
			}
			// If no link is preferred, nothing is set and an orgUnit error is raised instead.
			if (!home)
			{
				error(errors, "orgUnit", "errors.userOrgUnitNoStore");
			}
			// This path returns false whether or not a home store was found; the outcome shows
			// only through errors and the unit set on logonDTO.
			return false;
		}
		else
		{
			String orgu = request.getParameter("orgUnitPrimaryKey");
			if (orgu == null)
			{
				error(errors, "orgUnit", "errors.userOrgUnitNoStoreSelected");
			}
			else
			{
				// The posted key is wrapped so that it compares with the link ids through equals.
				// A key that is not among the user's links is rejected, so the request cannot pick
				// a store the user is not linked to.
				SimplePrimaryKey selected = new SimplePrimaryKey(orgu);
				boolean linked = false;
				Iterator orgu_link_iter = ((Collection) SessionObject.retrieve("STORES", "LOGON", request)).iterator();
				while (orgu_link_iter.hasNext())
				{
					UserOrguLinkDTO link = (UserOrguLinkDTO) orgu_link_iter.next();
					if (selected.equals(link.getOrguId()))
					{
						linked = true;
						break;
					}
				}
				if (!linked)
				{
					error(errors, "orgUnit", "errors.userOrgUnitNoStoreSelected");
					return false;
				}
				if (log.isDebugEnabled())
					log.debug("Org Unit selected: " + orgu);
				// Only the DTO is updated here, unlike the Next path, which also sets the view.
				logonDTO.setCurrentOrgUnit(selected);
			}
			return false;
		}
	}

}
