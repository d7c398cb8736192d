/*
 * Adds a barcode (selling code) to the product being edited in quick-product maintenance and
 * writes it into the session's ProductModel. The submitted code is checked as a valid barcode if
 * it is unknown, zero-padded, and looked up again to find any other product that already owns it.
 * A duplicate needs a second round trip: the first request sets a Confirm_1 or Confirm_2 warning
 * on the ProductView form, and resubmitting with confirmed=1 or 2 lets the add go ahead. Every
 * normal exit forwards to "Success", and the page reads the outcome from request attributes and
 * form fields.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class QuickProductBarcodeAddCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
			throws Throwable {

		// With no mapping parameter, session objects are read and stored under the TEMP scope, so
		// this action shares state with actions using the same scope.
		String scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());

		ProductView pview = (ProductView) form;
		ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
		BarcodeView bview = (BarcodeView) SessionObject.retrieve("barcodeView", scope, request);

		MessageResources messageResources = getResources( request );
		String selCode = "";
		String fullUnitOfMeasure = "";
		String fullRetailPrice = "";

		// The BarcodeView is created and stored once, so later requests in the same scope reuse it
		// and keep what was entered.
		if(bview==null)
		{
			bview = new BarcodeView();
			SessionObject.store("barcodeView", scope, bview, request);

		}

		// These defaults clear the selling-code error message; later branches overwrite them or
		// set the errorFieldID2 or errorFieldID attributes.
		request.setAttribute("errorFieldID1", "sellingCodeError");
		request.setAttribute("errorMessage1", "");

		ProductHelper.initialiseBarcodeDetailForm(bview, pm);
		String confirmed = request.getParameter("confirmed");

		// "-1" means nothing has been confirmed yet; "1" and "2" answer the two duplicate warnings
		// below.
		if(confirmed == null)
			confirmed = "-1";

		selCode = request.getParameter("newSellingCode");
		fullUnitOfMeasure = request.getParameter("fullUnitOfMeasure");
		fullRetailPrice = request.getParameter("fullRetailPrice");

		if(selCode != null && !selCode.equals("")) {

			// Only codes not yet on file are checked as barcodes; a code that already exists skips
			// this check and goes to duplicate handling.
			if (SellingCodeServiceHome.create().findByCodeOnly(selCode) == null) {
				if (!(SellingCodeServiceHome.create().validBarcode(selCode, true)))
				{
					request.setAttribute("targetCssClassValue", "x");
					request.setAttribute("errorFieldID", "newSellingCodeError");
					request.setAttribute("errorMessage", MessageUtils.message( request, null, "errors.barcodeIsInvalid", null ));
					return findForward(mapping, "Success");
				}
			}

			DecimalFormat df = new DecimalFormat("0000000000000");

			// Pads the code to 13 digits, for example "12345" becomes "0000000012345". A
			// non-numeric code makes Long.parseLong throw NumberFormatException out of process.
			bview.setBarcode(df.format(Long.parseLong(selCode.trim())));
			// This second lookup uses the padded form, so a short code can match an existing
			// 13-digit code here even when the raw lookup above found nothing.
			DeprecatedSellingCodeDTO sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(bview.getBarcode().trim());
			if (sellingCodeDTO != null) {
				DeprecatedProductDTO product = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
				String errorMsg1 = messageResources.getMessage("errors.scReassignMsg2", new String[] {product.getProductName() , product.getProductSku() });
				String errorMsg2 = messageResources.getMessage("errors.scReassignFailure", new String[] {product.getProductName() , product.getProductSku() });

				log.debug("SELLING CODE ALREADY EXISTS");
				ResourceBundle applicationRes = ResourceBundle.getBundle("application", request.getLocale());

				request.setAttribute("SELLINGCODE_IS_DUPLICATE", "TRUE");
				request.setAttribute("SELLINGCODE_IS_DUPLICATE_MESSAGE", applicationRes.getString("sellingCode.duplicate"));

				// A code created at a location can be reassigned once the user confirms with
				// confirmed=1.
				if (sellingCodeDTO.getOrguIdLocationCreate() != null) { //check that it has a loc orgid
					log.debug("SC LOCATION ORGID - " + sellingCodeDTO.getOrguIdLocationCreate());

					if (confirmed == null || !confirmed.equalsIgnoreCase("1")) { //not confirmed yet: show the duplicate warning and stop
						log.debug("Confirm_1");

						pview.setShowDuplicateBarCodeWarning("Confirm_1");
						pview.setDuplicateBarCodeWarning(errorMsg1);
						request.setAttribute("errorFieldID", "newSellingCodeError");
						request.setAttribute("errorMessage", pview.getDuplicateBarCodeWarning());

						return findForward(mapping, "Success");

					} else {
						log.debug("Confirmed_1");
						pview.setShowDuplicateBarCodeWarning("");
						pview.setDuplicateBarCodeWarning("");
					}
				} else {
					log.debug("SELLING CODE HAS NO LOCATION ORGID - " + sellingCodeDTO.getOrguIdLocationCreate());

					// With no location, the code's status is resolved to a validation code to
					// decide whether the code may be reassigned.
					IValidationCode valc = ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("" + sellingCodeDTO.getStatus()));

					// 14: selling code is marked for delete
					if (valc.getConstant() == 14) {
						log.debug("SELLING CODE MARKED FOR DELETE");

						if (confirmed == null || !confirmed.equalsIgnoreCase("2")) { //not confirmed yet: show the duplicate warning and stop
							log.debug("Confirm_2");
							pview.setShowDuplicateBarCodeWarning("Confirm_2");
							pview.setDuplicateBarCodeWarning(errorMsg1);
							return findForward(mapping, "Success");
						} else { //2
							log.debug("Confirmed_2");
							pview.setShowDuplicateBarCodeWarning("");
							pview.setDuplicateBarCodeWarning("");
						}
					} else {
						log.debug("SELLING CODE NOT MARKED FOR DELETE");
						// A code that is neither location-owned nor marked for delete cannot be
						// reassigned; Confirm_3 shows the failure message and the model is left
						// unchanged.
						pview.setShowDuplicateBarCodeWarning("Confirm_3");
						pview.setDuplicateBarCodeWarning(errorMsg2);
						return findForward(mapping, "Success");
					}
				}
			} else {
				log.debug("A NEW SELLING CODE");
				// "-2" marks a code that is not on file, so it is added below without any
				// confirmation.
				confirmed = "-2"; //special case to distinguish from a dup which is ok
			}

			if (fullUnitOfMeasure == null) {
				fullUnitOfMeasure = "";
			}
			if (fullUnitOfMeasure.equals("")) {
				request.setAttribute("errorFieldID1", "fullUnitOfMeasureError");
				request.setAttribute("errorMessage1", MessageUtils.message( request, null, "errors.unitOfMeasure", null ));
				return findForward(mapping, "Success");

			} else {
				// Price is compared as text, so only an empty value or exactly "0.00" is rejected
				// here.
				if (fullRetailPrice == null || fullRetailPrice.equals("") || fullRetailPrice.equals("0.00")) {
					request.setAttribute("errorFieldID2", "fullRetailPriceError");
					request.setAttribute("errorMessage2", MessageUtils.message( request, null, "errors.invalidRetailPrice", null ));
					return findForward(mapping, "Success");
				} else {

					if ( request.getParameter("targetFieldID") != null ) {
						request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
					}
					if ( request.getParameter("targetFieldID1") != null ) {
						request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
					}

					bview.setBarcodeFullUnitOfMeasure(fullUnitOfMeasure);
					bview.setBarcodeFullRetailPrice(fullRetailPrice);
					pview.setFullUnitOfMeasure(fullUnitOfMeasure);
					pview.setFullRetailPrice(fullRetailPrice);

					if(bview.getBarcode()==null)
					{
						bview.setBarcode("");
					}
					pview.setNewSellingCode(bview.getBarcode());
					pview.setSellingCode(bview.getBarcode());

					// Confirmed duplicates update the model and then fall through to the final
					// forward.
					if (confirmed.equalsIgnoreCase("1") || confirmed.equalsIgnoreCase("2")) {
						pm.updateModelFromQuickBarcodeAdd(bview, pview, request);
						request.setAttribute("targetFieldValue1", bview.getBarcode());
						pview.setShowDuplicateBarCodeWarning("");
						pview.setDuplicateBarCodeWarning("");
					}

					if (confirmed.equalsIgnoreCase("0")) {
						pm.updateModelFromQuickBarcodeAdd(bview, pview, request);
						request.setAttribute("targetFieldValue1", bview.getBarcode());
						pview.setShowDuplicateBarCodeWarning("");
						pview.setDuplicateBarCodeWarning("");
						return findForward(mapping, "Success");
					}

					if (confirmed.equalsIgnoreCase("-2")) {
						pm.updateModelFromQuickBarcodeAdd(bview, pview, request);
						request.setAttribute("targetFieldValue1", bview.getBarcode());
						pview.setShowDuplicateBarCodeWarning("");
						pview.setDuplicateBarCodeWarning("");
						return findForward(mapping, "Success");
					}

					return findForward(mapping, "Success");
				}
			}
		} else {
			// A null code sets no error and just redisplays the page, while an empty code reports
			// the numeric-code error.
			if(selCode != null && selCode.equals("")) {
				request.setAttribute("errorFieldID", "newSellingCodeError");
				request.setAttribute("errorMessage", MessageUtils.message( request, null, "errors.sellingCodeMustBeNumeric", null ));
				return findForward(mapping, "Success");
			}
			return findForward(mapping, "Success");
		}
	}
}
