package com.cytelin.v21.star2.application.common.action;

/**
 * Returns nothing, unlike IUpdateFieldValueAction, so the call acts only on the implementer's
 * state.
 */
public interface IUpdateRowValueAction extends ISMDAction {

	/**
	 * Defines the uxtags converter element call which allows the UX framework to delegate conversion onto
	 * the underlying struts actionsupport class for any UX tag defined within TM attributes.
	 * @param rowkey
	 * @param fieldname
	 * @param fieldvalue
	 */
	public void updateRowValueForField( String rowkey, String fieldname, String fieldvalue );

}
