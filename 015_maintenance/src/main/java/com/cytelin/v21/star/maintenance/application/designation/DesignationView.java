/*
 * A find view that also holds a second collection named unfilteredList and an initial string, each
 * stored and returned as given.
 */
package com.cytelin.v21.star.maintenance.application.designation;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

public class DesignationView extends BaseFindView {

	private Collection unfilteredList;
	private String initial;


	public Collection getUnfilteredList() {
		return unfilteredList;
	}


	public void setUnfilteredList(Collection unfilteredList) {
		this.unfilteredList = unfilteredList;
	}


	public String getInitial() {
		return initial;
	}


	public void setInitial(String initial) {
		this.initial = initial;
	}

}
