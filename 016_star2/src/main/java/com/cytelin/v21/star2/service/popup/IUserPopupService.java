/*
 * User popup contract that binds the base result type to plain PopupData.
 */
package com.cytelin.v21.star2.service.popup;

public interface IUserPopupService extends IPopupService<PopupData> {

}
