package com.cytelin.v21.star.maintenance.application.promotion;

/**
 * Handles Campaign searching.
 */
public class LocalPromotionCampaignFindDisplayCtrl extends LocalPromotionCampaignFindCtrl {



}
