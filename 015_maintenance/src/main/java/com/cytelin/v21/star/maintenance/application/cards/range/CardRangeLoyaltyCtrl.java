package com.cytelin.v21.star.maintenance.application.cards.range;

/**
 * Card range controller for the loyalty page: stores the loyalty input data.
 * 
 */
public class CardRangeLoyaltyCtrl extends CardRangeCtrl {

	/**
	 * Only stores the loyalty input. Validation, save checks and the next key come from the
	 * superclass defaults.
	 */
	@Override
	protected void storeViewInDataObject(CardRangeData data, CardRangeView view) {
		CardRangeRoutines.storeViewInDataObject_Loyalty(data, view);
	}


}
