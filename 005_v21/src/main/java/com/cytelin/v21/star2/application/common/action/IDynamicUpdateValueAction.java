package com.cytelin.v21.star2.application.common.action;

/**
 * Similar to IUpdateFieldValueAction but returns an array of string values which may be used to resolve the fieldname or fieldvalue to a dynamic container of data items.
 * return the fieldname and fieldvalue into the string array i.e. [resolvedfieldname, resolvedfieldvalue]. Additional array elements can be added as dynamic name value pairs.
 */
public interface IDynamicUpdateValueAction extends ISMDAction{

  /**
   * Defines the uxtags converter element call which allows the UX framework to delegate conversion onto
   * the underlying struts actionsupport class for any UX tag defined within TM attributes.
   *
   * @param fieldname
   * @param fieldvalue
   * @return returns an array of String values which will be dynamically bound to the calling view.
   */
  public String[] dynamicUpdateRowValue( String fieldname, String fieldvalue);

}
