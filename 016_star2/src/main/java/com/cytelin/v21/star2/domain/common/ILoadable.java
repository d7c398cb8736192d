/*
 * Contract for objects that populate themselves through a single load call.
 */
package com.cytelin.v21.star2.domain.common;

public interface ILoadable {
	public void load();
}
