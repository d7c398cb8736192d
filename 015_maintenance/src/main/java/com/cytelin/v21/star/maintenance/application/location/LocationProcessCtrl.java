/*
 * Prepares the location maintenance form for display, either loading an existing location for
 * editing or filling defaults for a new one. The form is first partly reset. A non-blank
 * primaryKey request parameter then selects the edit branch, which copies the stored location and
 * its first location property into the view; otherwise type, category, category name and volume
 * unit get defaults. Both branches then load the lists for the property and volume-unit choices,
 * and the category decides which forward is returned.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.ILocationProperty;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Resolve all the valid data that needs to be displayed
 */
public class LocationProcessCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping,
							 ActionForm form,
							 HttpServletRequest request,
							 HttpServletResponse response) throws Throwable {


		LocationView view = (LocationView) form;
		IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
		String primaryKey = request.getParameter("primaryKey");

		// Clears the record fields left on the form by an earlier request, so an add never shows a
		// previous edit's location, property or key; type, typeName, category and categoryName are
		// not cleared here but are set again by whichever branch runs below.
		view.partialReset();

		if (!GenericValidator.isBlankOrNull(primaryKey)) {//trying to edit

			ILocation location = LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(primaryKey));

			// If there are none set handle null record and current property selection
			Collection thisProps = LocationServiceHome.create().fetchLocationPropertiesByLocation(new SimplePrimaryKey(primaryKey)).getRecords();
			// Only the first record is shown; with no records the property and selected property
			// stay null from the reset.
			if (thisProps != null && thisProps.size() != 0) {
				ILocationProperty property = (ILocationProperty) thisProps.iterator().next();
				view.setProperty(property);
				view.setSelectedProperty(property.getProperty());
			}
			view.setPrimaryKey(location.getPrimaryKey().toString());
			view.setSelectedUnomVolume(location.getUnomIdVolume().toString());
			// maxVolume stays null from the reset when the location has none.
			if (location.getMaxVolume() != null)
				view.setMaxVolume(location.getMaxVolume().toString());
			view.setType(location.getType());
			view.setTypeName(location.getTypeName());
			view.setCategory(location.getCategory());
			view.setCategoryName(location.getCategoryName());

			view.setReference(location.getReference());
			view.setDescription(location.getDescription());
			view.setLocation(location);
		} else { // adding new, fill with defaults
			IValidationCodeService valc = ValidationCodeServiceHome.create();
			view.setType(33002);
			view.setTypeName(valc.getValidationCodeByConstant(330, orgu,
														  33002).getCode());
			// default the category to fuel
			view.setCategory(78701);
			IUnitOfMeasure unom = UnitOfMeasureServiceHome.create().findByCode("ltr");
			// If no unit has code "ltr", the selected volume unit stays null.
			if (unom != null) {
				view.setSelectedUnomVolume(unom.getPrimaryKey().toString());
			}
			// Looks up the name for the category just defaulted to 78701; a missing code gives an
			// empty name rather than null.
			IValidationCode valCode = valc.getValidationCodeByConstant(787, orgu, view.getCategory());
			if (valCode != null)
				view.setCategoryName(valCode.getCode());
			else
				view.setCategoryName("");

		}

		Collection allProps = LocationServiceHome.create().fetchLocationPropertiesByType(211).getRecords();
		view.setAvailableProperties(allProps);

		Collection unomVolumes = UnitOfMeasureServiceHome.create().findByConstant(4).getRecords();
		view.setAvailableUnomVolumes(unomVolumes);

		String forwardName = null;
		// Only category 78701 maps to a forward name; any other category leaves forwardName null
		// when it is passed to findForward.
		switch (view.getCategory()) {
			case 78701:
				forwardName = "fuel";
				break;
		}


		return findForward(mapping, forwardName);
	}

}
