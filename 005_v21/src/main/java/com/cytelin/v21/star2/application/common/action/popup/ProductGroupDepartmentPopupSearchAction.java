package com.cytelin.v21.star2.application.common.action.popup;

/**
 * Struts action which handles the loading list of ProductGroups used to maintain a parent/child relationship between ProductGroups
 */
public class ProductGroupDepartmentPopupSearchAction extends ProductGroupPopupSearchAction
{
}
