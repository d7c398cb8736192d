/*
 * Exposes the collection of web components a type is built from.
 */
package com.cytelin.v21.star2.application.common.model.component;

public interface Componentised {
	WebComponentCollection getWebComponents();
}
