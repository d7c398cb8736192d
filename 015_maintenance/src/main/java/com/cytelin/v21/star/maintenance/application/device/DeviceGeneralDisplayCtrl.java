package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads a device into the device form and stores it in session for later steps.
 */
public class DeviceGeneralDisplayCtrl extends BaseCtrl
{
	
	public ActionForward process( ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response )
	throws Throwable
	{

		DeviceView view = ( DeviceView ) form;
		DeviceDTO dto = null;
		DevicePersonalityDTO devicePersonalityDTO = null;
		
		//checking if search selection has been passed into the request
		//if so we populate the form with that
		String searchSelection = request.getParameter("searchSelection");

		// With a searchSelection parameter only the personality code is set; no device is loaded
		// and nothing is stored in session.
		if (searchSelection != null) {
			view.setPersonality(searchSelection);
		}
		else
		{
			//Load the device by the primary key held in the view
			String primaryKey = view.getPrimaryKey();

			if (log.isDebugEnabled()) log.debug("primaryKey = "+primaryKey);


			// With no primary key, dto stays null and is still passed to storeDTOInView and stored
			// in session.
			if (primaryKey!=null)
			{
				dto = (DeviceDTO) DeviceServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(primaryKey));

			}


			DeviceRoutines.storeDTOInView(dto, view);

			SessionObject.store( "DEVICE_DTO", dto, request );
			
			String devicePersonalityCode = view.getPersonality();
			
			// Personality id and name are replaced only when the service finds the code; otherwise
			// they keep their current values.
			if ( devicePersonalityCode != null )
			{
				devicePersonalityDTO = DevicePersonalityServiceHome.create().findByCode( devicePersonalityCode );
				
				if (devicePersonalityDTO!= null) {
					view.setPersonalityId( devicePersonalityDTO.getPrimaryKey() );
					view.setPersonality  ( devicePersonalityDTO.getCode() );
					view.setPersonalityName( devicePersonalityDTO.getName() );
					SessionObject.store( "DEVICE_PERSONALITY_DTO", devicePersonalityDTO, request );
				}
			}
		}
		
		//expose whether pump authorisation is visible to the page
		request.setAttribute("pumpAuthorisationVisible", setPumpAuthorisationVisibility(view));
		
		return findForward( mapping, "Success" );		
	}

	/**
	 * This method sets variable pumpAuthorisationVisible with "true" or "false"
	 * check if PersonalityName is FUEL.
	 * @param view DeviceView 
	 */
	private String setPumpAuthorisationVisibility( final DeviceView view ) {

		// Exact, case-sensitive match on "FUEL"; a null personality gives false. Returned as a
		// string for the request attribute.
		final String fuelPersonalityName = "FUEL";
		view.setPumpAuthorisationVisible( fuelPersonalityName.equals( view.getPersonality() ) );

		if( view.isPumpAuthorisationVisible() )
			return "true";
		else
			return "false";

	}//end setPumpAuthorisationVisibility()

}
