/*
 * Web-component form of the product group range. In report mode, execute writes the code range, a
 * blank flag and the range level from the service into the context values. initialse and validate
 * do nothing, so no code is checked here. The service must be set before execute runs in report
 * mode.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.service.reporting.IReportComponentProductGroupService;

import org.apache.commons.lang.StringUtils;

public class ProductGroupWebComponent implements IWebComponent {
	private IReportComponentProductGroupService service;
	/**
	 * Only "report" is acted on; see setMode.
	 */
	private String mode;
	private String productGroupFrom;
	private String productGroupTo;

	public void initialse(WebComponentContext context) {
	}

	public void validate(WebComponentContext context) {
	}

	public void execute(WebComponentContext context) {
		// Any other mode, null included, leaves the context untouched. The constant is written
		// first so a null mode cannot throw.
		if ("report".equals(mode)) {
			String productGroupFrom = StringUtils.defaultString(getProductGroupFrom());
			String productGroupTo = StringUtils.defaultString(getProductGroupTo());
			context.setValue("criteria_product_group_code_from", productGroupFrom);
			context.setValue("criteria_product_group_code_to", productGroupTo);
			// For example, from "" and to "B" gives "false"; a null end counts as empty because
			// defaultString turned it into "".
			boolean productGroupBlank = productGroupFrom.length() == 0 && productGroupTo.length() == 0;
			context.setValue("criteria_product_group_blank", Boolean.toString(productGroupBlank));
			// The organisation code is null when the action is not a BaseSessionAction.
			IReportComponentProductGroupService.ProductGroupLevel productGroupLevel = service.getLevel(context.getLoggedOnUserOrguCode(), productGroupFrom, productGroupTo);
			context.setValue("criteria_product_group_level", productGroupLevel.getLevel());
			context.setValue("criteria_product_group_level_name", productGroupLevel.getName());
		}
	}

	public void setService(IReportComponentProductGroupService service) {
		this.service = service;
	}

	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

	public String getProductGroupTo() {
		return productGroupTo;
	}

	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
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
