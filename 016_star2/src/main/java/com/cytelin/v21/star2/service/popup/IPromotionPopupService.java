/*
 * Popup service contract for promotions, adding no methods to the base.
 */
package com.cytelin.v21.star2.service.popup;

public interface IPromotionPopupService extends IPopupService {

}
