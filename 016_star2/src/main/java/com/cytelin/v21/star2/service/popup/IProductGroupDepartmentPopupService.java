/*
 * Product group popup contract variant that adds nothing to the product group methods.
 */
package com.cytelin.v21.star2.service.popup;

public interface IProductGroupDepartmentPopupService extends IProductGroupPopupService {

}
