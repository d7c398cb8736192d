/*
 * Turns a product group code range into report parameters and checks that range. validate looks up
 * the level of each non-blank code, adding an error for a code the service rejects and another
 * when both codes resolve to different levels. execute builds the parameter map and asks the
 * service for the level of the whole range under the organisation code.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.service.reporting.IReportComponentProductGroupService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Deprecated
public class ProductGroupComponent extends BaseComponent {
	private String productGroupFrom;
	private String productGroupTo;
	private IReportComponentProductGroupService service;

	public ProductGroupComponent(IReportComponentProductGroupService service) {
		this.service = service;
	}

	/**
	 * Builds the report parameters for the product group range.
	 */
	public Map<String, Object> execute() {
		Map<String, Object> params = new HashMap<String, Object>();
		// defaultString turns a null code into an empty string, so the length checks and map
		// entries below never see null.
		String productGroupFrom = StringUtils.defaultString(getProductGroupFrom());
		String productGroupTo = StringUtils.defaultString(getProductGroupTo());
		params.put("criteria_product_group_code_from", productGroupFrom);
		params.put("criteria_product_group_code_to", productGroupTo);
		// True only when both ends are empty. A code of one space counts as given here, though
		// validate treats it as blank.
		boolean productGroupBlank = productGroupFrom.length() == 0 && productGroupTo.length() == 0;
		// Stored as the string "true" or "false", not as a Boolean.
		params.put("criteria_product_group_blank", Boolean.toString(productGroupBlank));
		// The range level is asked for even when both codes are empty.
		IReportComponentProductGroupService.ProductGroupLevel productGroupLevel = service.getLevel(getOrguCode(), productGroupFrom, productGroupTo);
		params.put("criteria_product_group_level", productGroupLevel.getLevel());
		params.put("criteria_product_group_level_name", productGroupLevel.getName());
		return params;
	}

	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	public String getProductGroupTo() {
		return productGroupTo;
	}

	@Override
	public void init() {
	}

	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}

	public void validate() {
		// Both stay null for a blank or rejected code, so the level comparison below only applies
		// when both codes resolved.
		Integer levelFrom = null;
		Integer levelTo = null;
		if (StringUtils.isNotBlank(getProductGroupFrom())) {
			try {
				levelFrom = service.getLevel(getProductGroupFrom(), getOrguCode());
			} catch (IllegalArgumentException e) {
				addError("errors.isInvalidValue", "Product Group From Code");
			}
		}
		if (StringUtils.isNotBlank(getProductGroupTo())) {
			try {
				levelTo = service.getLevel(getProductGroupTo(), getOrguCode());
			} catch (IllegalArgumentException e) {
				addError("errors.isInvalidValue", "Product Group To Code");
			}
		}
		// Integer.equals compares values: levels 2 and 3 add errors.productGroupNotSameLevel,
		// while 2 and 2, or one blank code, add nothing.
		if (levelFrom != null && levelTo != null && !levelFrom.equals(levelTo)) {
			addError("errors.productGroupNotSameLevel", "");
		}
	}
}
