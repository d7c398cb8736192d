/*
 * Holds the one delivery note number FuelDeliveryCtrl runs its report for; clearView resets it to
 * null before the form is displayed.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class FuelDeliveryView extends BaseValidatorView {	
	
	private String deliveryNoteNo;
	
	public String getDeliveryNoteNo() {
		return deliveryNoteNo;
	}
	
	public void setDeliveryNoteNo(String deliveryNoteNo) {
		this.deliveryNoteNo = deliveryNoteNo;
	}
	
	public void clearView() {
		setDeliveryNoteNo(null);
	}	
}
