/*
 * Binds the inherited DispatchNoteLineBase state to IDispatchNoteLine, adding no members.
 */
package com.cytelin.v21.star.domain.dispatch;

public class DispatchNoteLine extends DispatchNoteLineBase implements
		IDispatchNoteLine {
}
