/*
 * Supplies a product code range to a report. The from and to codes are bound through setters.
 * validate checks each non-blank bound against the injected product service, using the unit code
 * from getOrguCode. execute returns both codes as criteria_* parameters, with a flag saying
 * whether both were left empty.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.service.reporting.IReportComponentProductService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ProductComponent extends BaseComponent {
 
	private String productFrom; 
	private String productTo;
	private IReportComponentProductService service;
	
	public ProductComponent(IReportComponentProductService reportComponentProductService){
		service = reportComponentProductService;
	}
	 
	public Map<String, Object> execute() {
		Map<String, Object> params = new HashMap<String, Object>();
		String productFrom = StringUtils.defaultString(getProductFrom());
		String productTo = StringUtils.defaultString(getProductTo());
		params.put("criteria_product_code_from", productFrom);
		params.put("criteria_product_code_to", productTo);
		
		// The blank test uses the untrimmed values, so from "" and to null give "true". A
		// whitespace-only code counts as present here, even though exists treats it as absent in
		// validate.
		boolean productBlank = (productFrom.length()==0 && productTo.length()==0);
		params.put("criteria_product_blank", Boolean.toString(productBlank));
		return params;
	}

	public String getProductFrom() {
		return productFrom;
	}

	public String getProductTo() {
		return productTo;
	}

	public void setProductFrom(String productFrom) {
		this.productFrom = productFrom;
	}

	public void setProductTo(String productTo) {
		this.productTo = productTo;
	}

	public void validate() {
		String context = getOrguCode();
        // Empty or whitespace-only bounds are skipped, so they are never sent to the service for
        // checking.
        if(exists(productFrom) && !service.isValidProductCode(productFrom, context))
        {
            addError("errors.isInvalidValue", "Product From Code");
        }
        if(exists(productTo) && !service.isValidProductCode(productTo, context))
        {
            addError("errors.isInvalidValue", "Product To Code");
        }		
	}

	private boolean exists(String text) {
		return text!=null && text.trim().length()>0;
	}
}
