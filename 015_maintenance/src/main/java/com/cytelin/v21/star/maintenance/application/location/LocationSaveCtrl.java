/*
 * Validates and saves a location together with its location property from the maintenance form.
 * The reference and maximum volume are checked first, and on errors the "fuel" page is shown
 * again. A location already on the view is updated, otherwise a new one is created, and the same
 * applies to the property. Type, category and hazard ids are resolved through validation codes for
 * the current store before both objects go to the location service in one save call.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.domain.location.LocationHome;
import com.cytelin.v21.star.domain.location.LocationPropertyHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves Location and its property
 */
public class LocationSaveCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping,
							 ActionForm form,
							 HttpServletRequest request,
							 HttpServletResponse response) throws Throwable {
		LocationView view = (LocationView) form;
		IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
		// error check
		ActionErrors errors = errorCheck(orgu, view);
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return mapping.findForward("fuel");
		}

		if (view.getLocation() == null) { //new
			view.setLocation(LocationHome.create());
		}

		IValidationCodeService valcService = ValidationCodeServiceHome.create();

		PrimaryKey typeId = valcService.getValidationCodeByConstant(330,
																orgu, view.getType()).getPrimaryKey();

		IValidationCode categoryCode = valcService.getValidationCodeByConstant(787, orgu, view.getCategory());
		// When no category code is found, the location keeps whatever category id it already had.
		if (categoryCode != null)
			view.getLocation().setCategoryId(categoryCode.getPrimaryKey());
		view.getLocation().setTypeId(typeId);
		view.getLocation().setReference(view.getReference());
		view.getLocation().setDescription(view.getDescription());
		view.getLocation().setOrguId(orgu.getPrimaryKey());
		view.getLocation().setMaxVolume(new BigDecimal(view.getMaxVolume()));
		view.getLocation().setUnomIdVolume(new SimplePrimaryKey(view.getSelectedUnomVolume()));
        // dimension and weight units are always fixed to unit of measure 1
		view.getLocation().setUnomIdLocationDimension(new SimplePrimaryKey("1"));
		view.getLocation().setUnomIdLocationWeight(new SimplePrimaryKey("1"));
		// set location hazard
		PrimaryKey hazardId = valcService.getValidationCodeByConstant(330,
																orgu, 33002).getPrimaryKey();
		// The hazard id comes from the same validation code, 330 with 33002, that
		// LocationProcessCtrl uses as the default type, whatever type was chosen on the form.
		view.getLocation().setValcIdLocationHazard(hazardId);

		if (view.getProperty() == null) { // first time adding this property
			view.setProperty(LocationPropertyHome.create());
		}
		view.getProperty().setProperty(view.getSelectedProperty());
		// The product validation code uses 211, the same value LocationProcessCtrl passes when
		// listing the available properties.
		view.getProperty().setProdValCodeId(ProductServiceHome.create().fetchProdValCodeByConstant(211).getPrimaryKey());

		// Runs after the description was copied onto the location, so an empty description is
		// replaced by the reference: reference "T1" with description "" is saved with description
		// "T1".
		if (view.getDescription().equals(""))
			view.getLocation().setDescription(view.getReference());
		LocationServiceHome.create().save(view.getLocation(), view.getProperty());

		return findForward(mapping, "Success");
	}

	/**
	 * Collects field errors without changing the view: the reference must be non-blank and, unless
	 * an edited location keeps its current reference, must not match an existing stock location of
	 * the store.
	 */
	private ActionErrors errorCheck(IOrganisationalUnitBE orgu, LocationView view) throws Throwable {

		ActionErrors errors = new ActionErrors();

		if (GenericValidator.isBlankOrNull(view.getReference())) {
            error(errors, "locationRefRequired", "errors.locationRefRequired");
        } else {
			String currentLocRef = "";
			if (view.getLocation() != null)//edit, do not error if reference is unchanged
				currentLocRef = view.getLocation().getReference();
			// On an edit with the reference unchanged the uniqueness lookup is skipped, so the
			// location does not clash with itself; an add compares against "", so a non-blank
			// reference always triggers the lookup.
			if (!currentLocRef.equals(view.getReference())) {
                if (LocationServiceHome.create().fetchStockLocation(orgu, view.getReference()) != null) {
                    error(errors, "locationRefNonUnique", "errors.locationRefNonUnique");
                }
			}
		}

		BigDecimal maxVolume = null;
		// Parsing is the only volume check: null, or text such as "abc" or "", throws and is
		// caught, while "12.5" passes.
		try {
			maxVolume = new BigDecimal(view.getMaxVolume());
		} catch (Exception e) {
			error(errors, "maxVolumeRequired", "errors.locationMaxVolumeRequired");
		}

		return errors;
	}

}
