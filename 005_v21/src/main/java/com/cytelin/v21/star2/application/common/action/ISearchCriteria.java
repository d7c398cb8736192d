/*
 * Empty marker interface: implementers have no methods to provide.
 */
package com.cytelin.v21.star2.application.common.action;

public interface ISearchCriteria {
}
