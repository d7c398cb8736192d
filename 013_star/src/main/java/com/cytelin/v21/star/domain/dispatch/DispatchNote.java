/*
 * Binds DispatchNoteBase's fields and lazy lookups to IDispatchNote without adding members.
 */
package com.cytelin.v21.star.domain.dispatch;

public class DispatchNote extends DispatchNoteBase implements IDispatchNote {
}
