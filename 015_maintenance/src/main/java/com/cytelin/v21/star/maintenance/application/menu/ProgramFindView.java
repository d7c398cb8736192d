/*
 * Search form for the program find controllers, which read its search text and selection from
 * BaseFindView.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * View for ProgramDetailFind
 */
public class ProgramFindView extends BaseFindView {

	public ProgramFindView() {
		super();
	}

}
