/*
 * Filters branch margin product records by the margin range held in the selection map.
 * findBranchMarginProducts passes the map to the DAO first. It then filters unless all products
 * are chosen or the report type is NEGATIVE_MARGIN. When filtering, it reads the range bounds and
 * report type from the map and removes every record that is not beyond the requested side of the
 * range. The filtering removes records through the iterator of the collection the DAO returned,
 * and returns that same collection.
 */
package com.cytelin.v21.star2.domain.branchmargin;

import com.cytelin.v21.star2.inf.domain.BaseFactoryAwareManager;
import com.cytelin.v21.star2.persistence.branchmargin.IBranchMarginDAO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class BranchMarginManager extends BaseFactoryAwareManager implements IBranchMarginManager {
	
	private IBranchMarginDAO branchMarginDAO;
	
	public BranchMarginManager(IBranchMarginDAO branchMarginDAO) {
		this.branchMarginDAO = branchMarginDAO;
	}
	
	@SuppressWarnings("unchecked")
	public Collection<IBranchMargin> findBranchMarginProducts(Map branchMarginSelectionParms) {
		Collection<IBranchMargin> branchMarginRecords = getBranchMarginDAO().findBranchMarginProducts(branchMarginSelectionParms);
		// Filtering is skipped when all_products is ALL_PRODUCTS, or when report_type_06 equals
		// NEGATIVE_MARGIN ignoring case. Any other report type, including none at all, goes
		// through range filtering.
		if(!isAllProductsSelected(branchMarginSelectionParms) && (getCriteria(branchMarginSelectionParms, "report_type_06") == null || !getCriteria(branchMarginSelectionParms, "report_type_06").equalsIgnoreCase("NEGATIVE_MARGIN")))
		{
			// percentage_03 is used only by the below-range test, and percentage_04 only by the
			// above-range test.
			BigDecimal startRange = getBDCriteria(branchMarginSelectionParms, "percentage_03");
			BigDecimal endRange = getBDCriteria(branchMarginSelectionParms, "percentage_04");
			// Within this branch, any report type other than ABOVE_MARGIN, including a missing
			// one, selects the below-range test.
			boolean aboveRange = "ABOVE_MARGIN".equalsIgnoreCase(getCriteria(branchMarginSelectionParms, "report_type_06"));
			branchMarginRecords = processProductsByRange(branchMarginRecords, startRange, endRange, aboveRange);
		}
		
		return branchMarginRecords;
	}
	
	@SuppressWarnings("unchecked")
	private String getCriteria(Map map, String criteriaName)
	{
		if(map != null && map.size() > 0)
		{
			return (String)map.get(criteriaName);
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	private BigDecimal getBDCriteria(Map map, String criteriaName)
	{
		if(map != null && map.size() > 0)
		{
			return (BigDecimal)map.get(criteriaName);
		}
		// A null or empty map yields zero here, whereas getCriteria yields null for the same
		// input.
		return BigDecimal.ZERO;
	}
	
	private Collection<IBranchMargin> processProductsByRange(Collection<IBranchMargin> branchMarginRecords, BigDecimal startRange, BigDecimal endRange, boolean aboveRange)
	{
		Iterator<IBranchMargin> itr = branchMarginRecords.iterator();
		IBranchMargin branchMargin = null;
		//Remove all products from collection which falls into range
		while(itr.hasNext())
		{
			branchMargin = itr.next();
			// A record is kept only when its margin lies strictly beyond the chosen bound. For
			// example, with aboveRange and endRange 20, a margin of 25 stays, while margins of 20
			// or 15 and a null margin are removed.
			if((aboveRange && isAboveMargin(branchMargin, endRange)) || (!aboveRange && isBelowMargin(branchMargin, startRange)))
			{
				continue;
			}
			itr.remove();
		}
		return branchMarginRecords;
	}
	
	private boolean isBelowMargin(IBranchMargin branchMargin, BigDecimal startRange)
	{
		// The comparison is strictly less than, so a margin equal to startRange is not below, and
		// a null margin never counts as below.
		return (branchMargin.getCurrentMargin() != null && branchMargin.getCurrentMargin().compareTo(startRange) < 0);
	}
	
	private boolean isAboveMargin(IBranchMargin branchMargin, BigDecimal endRange)
	{
		return (branchMargin.getCurrentMargin() != null && branchMargin.getCurrentMargin().compareTo(endRange) > 0);
	}
	
	@SuppressWarnings("unchecked")
	private boolean isAllProductsSelected(Map criteriaMap) {
		if (criteriaMap != null && criteriaMap.size() > 0){
			// The value must equal ALL_PRODUCTS exactly and is case-sensitive, unlike the report
			// type comparisons.
			return criteriaMap.containsKey("all_products") && criteriaMap.get("all_products").equals("ALL_PRODUCTS");
		}
		return false;
	}
	
	public IBranchMarginDAO getBranchMarginDAO() {
		return branchMarginDAO;
	}
}
