/*
 * Gives safe reconciliation subclasses session event code R on top of the multi-safe behaviour.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;

public class BaseSafeReconciliationAction extends MultiSafeAction {

	@Override
	public String getSessionEvent() {
		return "R";
	}
}
