package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Controller class that sets up a new product model and form for a quick product add
 */
public class QuickProductAddCtrl extends BaseCtrl{

   /**
    * Builds a fresh model and form. The model is stored under the same mapping-parameter key,
    * defaulting to "TEMP", that the tab controllers use to retrieve it.
    */
   public ActionForward process( ActionMapping ctrl, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable {

	   /* Describes how the data from this form is to be stored by the applications/journeys */
	   String model = (ctrl.getParameter( ) == null)?"TEMP":ctrl.getParameter();

		// --------
		// Populate ProductModel
		// ---------
		ProductView prodForm = (ProductView)form;
		MessageResources messageResources = getResources(request);

		ProductModel pm = new ProductModel(
				StrutsActionHelper.getStoreOrgu(request),
				StrutsActionHelper.getCompanyOrgu(request)
		);
		// Must run before the general tab is initialised, because that step reads the new
		// product's SKU from the model.
		pm.createNewModel();

		// The form is reset first, so the flags set after it are not undone.
		prodForm.reset();
		prodForm.setName(null);
		prodForm.setAllowSave(false);
		prodForm.setCentralProd(false);
		prodForm.setDisableCode(false);
		prodForm.setNewProduct(true);
		ProductHelper.initialiseGeneralDetailsTab(prodForm, pm.getProductDTO().getProductSku(), pm.getStoreOrganisationalUnitDTO(), pm.getCompanyOrganisationalUnitDTO(), messageResources.getMessage("prod.fpiLocalChangeAllowed"));

		OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);

		// The last argument, 11, is the same constant that is set as the status constant below.
		DeprecatedValidationCodeDTO liveValidationCodeDTO = ValidationCodeServiceHome.create().findByConstant( 150, storeOu, 11 );

		//if there is a Live status then use this as the default
		if(liveValidationCodeDTO != null)
			prodForm.setStatus(liveValidationCodeDTO.getPrimaryKey().getStringRepresentation() );

		// New product scenario so set status field constant to 'Live'
		prodForm.setStatusConstant("11");

		prodForm.setHeaderCSS(  "" );

		// As we are creating a new product then flag to the model that we are accessing a new supplier
		pm.setNewSupplier(true);

		// then store the model back in the session
		SessionObject.store("PRODUCT_MODEL", model, pm, request);

		// ----
		// There are no errors so redirect to forward page
		// ----

		return findForward(ctrl, "Success");
    }
}
