/*
 * Popup service contract for campaign lookups, adding no methods.
 */
package com.cytelin.v21.star2.service.popup;

public interface ICampaignPopupService extends IPopupService {

}
