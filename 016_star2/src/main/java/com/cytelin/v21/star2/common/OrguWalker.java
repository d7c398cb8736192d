package com.cytelin.v21.star2.common;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This abstract class contains the behaviour for walking an organisational units structure, from the given unit up
 * through its parents, looking for values.
 * 
 * @param <X>
 *            any type you may wish to return from the two methods.
 */
public abstract class OrguWalker<X> {
	/**
	 * Returns the first non-null result, starting at orgu and moving up through parents. Returns
	 * null if no level gives one, or if orgu is null. orgu must be an IOrganisationalUnitPI or the
	 * cast fails.
	 */
	public final X walk(final IOrganisationalUnit orgu) {

		X thing = null;
		IOrganisationalUnitPI currentOrgu = (IOrganisationalUnitPI) orgu;

		while (currentOrgu != null) {
			thing = processOrganiastion(currentOrgu);
			if (thing != null) {
				return thing;
			} else {
				currentOrgu = currentOrgu.getParentOrgUnit();
			}
		}

		return null;
	}

	/**
	 * Merges every level's results into a TreeSet, so X must be Comparable. The output is sorted,
	 * and items equal by compareTo are dropped.
	 */
	public final List<X> walkAll(final IOrganisationalUnit orgu) {
		// in order to remove duplicates
		Set<X> all = new TreeSet<X>();
		List<X> list = null;

		IOrganisationalUnitPI currentOrgu = (IOrganisationalUnitPI) orgu;

		while (currentOrgu != null) {
			list = processByOrganisation(currentOrgu);
			if (list != null && !list.isEmpty()) {
				for (X curr : list) {
					all.add(curr);
				}
			}
			currentOrgu = currentOrgu.getParentOrgUnit();
		}
		// The last level's list is cleared and refilled as the result, so processByOrganisation
		// must return mutable lists.
		if (list == null) {
			list = new ArrayList<X>();
		}
		list.clear();
		list.addAll(all);

		return list;
	}

	protected abstract X processOrganiastion(IOrganisationalUnitPI orgu);

	protected abstract List<X> processByOrganisation(IOrganisationalUnitPI orgu);

}
