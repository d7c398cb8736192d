package com.cytelin.v21.star.framework.presentation.tags;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

/**
 * Tank Gauge Submit Tag
 */

public class DisplayTankGaugeSubmitTag extends ConditionalTagBase {

	/**
	 * Both attributes are typed Object but must hold Strings; any other type throws
	 * ClassCastException in condition().
	 */
	private Object tankVariancePage;
	private Object editableMode;
		
	public Object getEditableMode() {
		return editableMode;
	}

	public void setEditableMode(Object isEditable) {
		this.editableMode = isEditable;
	}

	public Object getTankVariancePage() {
		return tankVariancePage;
	}

	public void setTankVariancePage(Object isTankVariance) {
		this.tankVariancePage = isTankVariance;
	}

	

	/**
	 * The button shows only when editableMode is not "false" and tankVariancePage is "true", both
	 * case ignored. An unset editableMode counts as editable.
	 */
	protected boolean condition() throws JspException {
		
		/*
		 *  condition:
		 *  		if not in editable mode not allowed to see the Tank Gauge Submit
		 *  		otherwise shown only on the tank variance page
		 */
		
		// first, check the readOnly mode
		if (editableMode != null && ((String) editableMode).equalsIgnoreCase("false")) {
			return false;
		}
		
		// then, we are in a non-readOnly mode
		// checked if it is the tank-variance page
		if (tankVariancePage != null && ((String) tankVariancePage).equalsIgnoreCase("true")) {
			//	show the submit for the tank variance page
			return true;
		}
		return false;
		
	}
}
