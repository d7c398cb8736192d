/*
 * Contract for the process objects that handle one change type each. The controller gets one from
 * CentrallyHostedChangesProcessHome.create with the change type and asks it for the screen title.
 * Finding, processing and the two update variants are also declared here, and implementers inherit
 * the shared constants.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.user.IUserContainer;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

public interface ICentrallyHostedChangesProcess extends IBaseCentrallyHostedChanges {

    public String getScreenTitle(MessageResources resources);

	public void findData(MessageResources resources, IOrganisationalUnitBE store, CentrallyHostedChangesView view) throws Exception;

    public void processData(HttpServletRequest request, ActionErrors errors, CentrallyHostedChangesView view, IUserContainer userContainer) throws Exception;

    public void updateData(HttpServletRequest request, Collection list, String orgUnitCodedStr) throws Exception;

	/**
	 * This overload takes a unit of measure and a quantity in place of the organisational unit
	 * code string.
	 */
	public void updateData(HttpServletRequest request, Collection list, String unitOfMeasure, String unitQty) throws Exception;

}
