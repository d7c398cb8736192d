/*
 * Extends the quick entry form with an integer member type, which AdvanceEntryCtrl sets from the
 * radioSelected request parameter.
 */
package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;

public class AdvanceQuickEntryView extends QuickEntryView {
	
    private int memberType;

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

}
