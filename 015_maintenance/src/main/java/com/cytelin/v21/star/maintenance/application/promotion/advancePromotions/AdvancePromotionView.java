/*
 * Advanced-promotion view that adds nothing to PromotionView, which it extends.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.maintenance.application.promotion.PromotionView;

public class AdvancePromotionView extends PromotionView{
	
}
