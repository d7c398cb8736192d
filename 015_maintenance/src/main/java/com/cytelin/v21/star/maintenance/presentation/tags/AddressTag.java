/*
 * Renders an address sub-type chooser: a fieldset holding a radio group and an add button. Only
 * doEndTag does real work. It reads the sub-type collection from SessionObject under the scope
 * from getScope, and for the "customer" or "supplier" address type it also reads the owning DTO.
 * It then writes one radio input per sub-type, checking the one whose constant equals selected.
 * The attributes set through the setters must be in place before doEndTag runs, and the fields
 * keep what doEndTag stored in them after it returns.
 */
package com.cytelin.v21.star.maintenance.presentation.tags;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTOHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.MessageResources;

public class AddressTag extends BodyTagSupport {

	private static ILog log = LogFactory.getLog(AddressTag.class);

	private StringBuffer buffer;

	/**
	 * Filled only by doEndTag, and only when addressType matches; the value stays in the field
	 * after the tag ends.
	 */
	private CustomerDTO customer = null;

	private SupplierDTO supplier = null;

	private String addressType;

	/**
	 * Constant of the sub-type to pre-check. Zero means none was given, and doEndTag replaces it
	 * with 1 as soon as one sub-type exists. For example, sub-types with constants 1 and 2 and
	 * selected 0 render the one with constant 1 as checked.
	 */
	private int selected;

	private String scope;
	private String url;
	private String addUrl;

	public String getAddressType() {
		return addressType;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns the scope persistence attribute which currently defaults to a
	 * transient or TEMP store in the session
	 * 
	 * @return
	 */
	public String getScope() {
		// Null and the empty string are treated alike, so scope='' still resolves to TEMP.
		if (scope == null || "".equals(scope)) {
			return "TEMP";
		} else {
			return scope;
		}
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getAddUrl() {
		return addUrl;
	}

	public void setAddUrl(String addUrl) {
		this.addUrl = addUrl;
	}

	// Constructor for tag class
	public AddressTag() {
	}

	public int doStartTag() throws JspException {
		// The tag body is written straight to the page, so it appears before the fieldset that
		// doEndTag prints.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {

		String name = "";
		// A new buffer is created on each call, so a reused tag instance does not carry markup
		// from an earlier page.
		buffer = new StringBuffer();

		// get message resources
		MessageResources messageResources = (MessageResources) pageContext
				.getRequest().getAttribute(
						"org.apache.struts.action.MESSAGE");

		// The sub-type collection drives the radio group; if it is null, the first cell is left
		// empty.
		Collection addressSubTypes = (Collection) SessionObject.retrieve("addressSubType", getScope(), (HttpServletRequest)pageContext.getRequest());
		List addresses = (List) SessionObject.retrieve("address", getScope(), (HttpServletRequest)pageContext.getRequest());

		// For any other addressType no DTO is read. For a matching type the DTO must be present in
		// scope, because its name is read straight away.
		if ("customer".equals(addressType)) {
			// Get the CustomerDTO from the session
			customer = (CustomerDTO) SessionObject.retrieve("CUSTOMER_DTO", getScope(), (HttpServletRequest)pageContext.getRequest());
			name = customer.getName();
		} else if ("supplier".equals(addressType)) {
			// Get the SupplierDTO from the session
			supplier = (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", getScope(), (HttpServletRequest)pageContext.getRequest());
			name = supplier.getSupplierName();
		}
		AddressSubTypeDTO dto = null;
		buffer.append("<fieldset><table border='0' width='100%'><tr>");
		buffer.append("<td>");

		// If creating the home fails, the error is only logged and rendering goes on.
		try {
			dto = AddressSubTypeDTOHome.create();
		} catch (PersistenceConfigException e) {
			log.error("Caught: ", e);
		}
		if (addressSubTypes != null) {
			Iterator i = addressSubTypes.iterator();
			// The counter a starts at 1 and gives each radio a distinct id (subType1, subType2,
			// and so on). All radios share the name subType, so the browser submits only the
			// checked value.
			int a = 0;
			while (i.hasNext()) {
				a++;
				dto = (AddressSubTypeDTO) i.next();
				if (selected == 0) {
					selected = 1;
				}
				// Only a sub-type whose constant equals selected is marked CHECKED; if none match,
				// the group renders with nothing checked.
				if (selected == dto.getConstant()) {
					buffer.append("<input type='radio' id='subType" + a
							+ "' name='subType' value='" + dto.getConstant()
							+ "' CHECKED>" + dto.getName() + "</input><br>");
				} else {

					buffer.append("<input type='radio' id='subType" + a
							+ "' name='subType' value='" + dto.getConstant()
							+ "'>" + dto.getName() + "</input><br>");
				}
			}
		}
		buffer.append("</td>");
		// The context path is prefixed so that addUrl resolves inside the web application: context
		// /maintenance and addUrl address/add.do give /maintenance/address/add.do.
		String contextPath = ((HttpServletRequest) pageContext.getRequest())
				.getContextPath();
		// openNewAddressWindow must be defined on the page. The popup title comes from the key
		// address.addressDetails, and the button label comes from tag.add in the request's
		// MessageResources, which must be present.
		buffer
				.append("<td><input type='button' onClick=\"javascript:openNewAddressWindow('"
						+ contextPath + "/" + addUrl + "', '"
						+ MessageUtils.message(((HttpServletRequest)pageContext.getRequest()), "address.addressDetails")
						+ "')\" name='addButton' value='"
						+ messageResources.getMessage("tag.add")
						+ "' class='buttonClass'/></td>");

		buffer.append("</tr></table></fieldset>");


		// save to the screen
		try {
			// A write failure is wrapped in a JspException together with its cause.
			pageContext.getOut().println(buffer.toString());
		} catch (IOException ioe) {
			throw new JspException("Error writing addressTag: ", ioe);
		}

		return SKIP_BODY;
	}
}
