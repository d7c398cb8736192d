/*
 * Inherits all request handling from PromotionPopPromotionCampaignCtrl, adding nothing.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

public class LocalPromotionPopPromotionCampaignCtrl extends PromotionPopPromotionCampaignCtrl
{
}
