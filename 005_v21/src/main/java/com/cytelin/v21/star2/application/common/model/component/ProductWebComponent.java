/*
 * Web component for a product code range. validate checks each given end against the service for
 * the logged-on user's organisation and adds one error per invalid end. In report mode only,
 * execute writes both ends and a blank flag into the context values. The service is used only by
 * validate; no level is derived.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.service.reporting.IReportComponentProductService;

import org.apache.commons.lang.StringUtils;

public class ProductWebComponent implements IWebComponent {
	private IReportComponentProductService service;
	private String productFrom;
	private String productTo;
	private String mode;

	public void initialse(WebComponentContext context) {
	}

	public void validate(WebComponentContext context) {
		// May be null when the action is not a BaseSessionAction; it is passed to the service
		// unchanged.
		String orgu = context.getLoggedOnUserOrguCode();
		// A blank or whitespace-only end skips the service call. The two checks are independent,
		// so both errors can be added together.
		if (textProvided(productFrom) && !service.isValidProductCode(productFrom, orgu)) {
			context.addError("errors.isInvalidValue", "Product From Code");
		}
		if (textProvided(productTo) && !service.isValidProductCode(productTo, orgu)) {
			context.addError("errors.isInvalidValue", "Product To Code");
		}
	}

	/**
	 * null, "" and "  " are all not provided; any non-whitespace character counts.
	 */
	private boolean textProvided(String text) {
		return text != null && text.trim().length() > 0;
	}

	public void execute(WebComponentContext context) {
		if ("report".equals(mode)) {
			String productFrom = StringUtils.defaultString(getProductFrom());
			String productTo = StringUtils.defaultString(getProductTo());
			context.setValue("criteria_product_code_from", productFrom);
			context.setValue("criteria_product_code_to", productTo);
			// Only length is tested here, so a whitespace-only end counts as given, though
			// validate treated it as absent.
			boolean productBlank = productFrom.length() == 0 && productTo.length() == 0;
			context.setValue("criteria_product_blank", Boolean.toString(productBlank));
		}
	}

	public String getProductFrom() {
		return productFrom;
	}

	public void setProductFrom(String productFrom) {
		this.productFrom = productFrom;
	}

	public String getProductTo() {
		return productTo;
	}

	public void setProductTo(String productTo) {
		this.productTo = productTo;
	}

	public IReportComponentProductService getService() {
		return service;
	}

	public void setService(IReportComponentProductService service) {
		this.service = service;
	}

	public String getMode() {
		return mode;
	}

	/**
	 * Sets the mode of the component.
	 * 
	 * report - execute provides the criteria values for the reporting engine
	 * 
	 * @param aMode
	 */
	public void setMode(String aMode) {
		this.mode = aMode;
	}
}
