/*
 * One search strategy per entry bar search type, returning a collection of displayers for the
 * matches.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import java.util.Collection;

public interface ISearchModule {
    Collection search(SearchCriteria criteria);
}
