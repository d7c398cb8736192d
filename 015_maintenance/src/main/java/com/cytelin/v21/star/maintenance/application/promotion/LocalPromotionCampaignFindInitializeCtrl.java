/*
 * Subclasses PromotionCampaignFindInitializeCtrl without adding or overriding anything, so it
 * behaves exactly like its parent.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

public class LocalPromotionCampaignFindInitializeCtrl
    extends PromotionCampaignFindInitializeCtrl
{
}
