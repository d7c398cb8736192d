/*
 * Builds dynamic SQL fragments that walk a five-level product group hierarchy and passes them
 * through the criteria map into the named query that lists branch margin products.
 * findBranchMarginProducts reads the group range and level from the criteria. ProductGroupSql
 * turns these into a select-column list and a chain of joins running from level 5 up to the
 * requested level. Both strings are put back into the caller's map, which is changed in place,
 * before the map is handed to queryForList.
 */
package com.cytelin.v21.star2.persistence.branchmargin;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;

import java.util.Collection;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class BranchMarginDAO extends BaseFactoryAwareSqlMapClientDao implements IBranchMarginDAO
{
	/**
	 * Statement IDs are prefixed with this namespace, so GET_MARGIN_PRODUCTS holds
	 * "BranchMargin.getBranchMarginProducts".
	 */
	private static final String NAMESPACE = "BranchMargin" + ".";
	private static final String GET_MARGIN_PRODUCTS = NAMESPACE + "getBranchMarginProducts";
	
	/**
	 * Holds SQL fragments that are computed once in the constructor and afterwards only read
	 * through the getters.
	 */
	private class ProductGroupSql 
	{
		private String joinSql;
		private String columnsSql;
		private String groupByColumns;
		
		private ProductGroupSql(String productGroupCode, int productGroupLevel)
		{
			new ProductGroupSql(productGroupCode, productGroupCode, productGroupLevel);
		}
		
		/**
		 * Level 5 is always selected and joined from the product link. Each lower level i, down to
		 * productGroupLevel, adds its code and name columns and joins the link whose child is the
		 * parent of level i+1. For level 3 the columns are lvl5, lvl4 and lvl3 code and name,
		 * sortcode set to prgp3.prgp_code, then null lvl1 and lvl2 columns.
		 */
		private ProductGroupSql(String productGroupCodeFrom, String productGroupCodeTo, int productGroupLevel)
		{
			StringBuffer join = new StringBuffer();
			StringBuffer columns = new StringBuffer();
			StringBuffer groupBy = new StringBuffer();
			
			// start with the level 5 product group info for each product
			columns.append("prgp5.prgp_code as lvl5code, ");
			columns.append("prgp5.prgp_name as lvl5name, ");
			groupBy.append("prgp5.prgp_code,");
			groupBy.append("prgp5.prgp_name,");
						
			// At level 5 the sort key is the group name, whereas lower levels sort by code.
			if (productGroupLevel == 5)
			{
				columns.append("prgp5.prgp_name as sortcode, ");
			}

			join.append("inner join prod_pgrp_link ppgl5 on prod.PROD_ID = ppgl5.PROD_ID ");
			join.append("inner join prodgp_str_link pstl5 on ppgl5.PRGP_ID = pstl5.PRGP_CHILD_ID ");
			// Only links belonging to the structure flagged PSTR_CONSTANT = 1 are accepted at
			// level 5.
			join.append("inner join prodgp_structure ps on pstl5.PSTR_ID = ps.PSTR_ID and ps.PSTR_CONSTANT = 1 ");
			join.append("inner join PRODUCT_GROUP prgp5 on pstl5.PRGP_CHILD_ID = prgp5.PRGP_ID ");
			
			for (int i = 4; i >= productGroupLevel; i--)
			{
				columns.append("prgp").append(i).append(".prgp_code as lvl").append(i).append("code, ");
				columns.append("prgp").append(i).append(".prgp_name as lvl").append(i).append("name, ");
				groupBy.append("prgp").append(i).append(".prgp_code,");
				groupBy.append("prgp").append(i).append(".prgp_name,");
				
				if (i == productGroupLevel)
				{
					columns.append("prgp").append(i).append(".prgp_code as sortcode, ");	
				}
				
				// Each alias i is joined to the link of level i+1, so the loop must run downward
				// from 4 so that every referenced alias is already defined.
				join.append("inner join prodgp_str_link pstl").append(i).append(" on pstl").append(i + 1).append(".PRGP_ID = pstl" + i).append(".PRGP_CHILD_ID ");
				join.append("inner join PRODUCT_GROUP prgp").append(i).append(" on pstl").append(i).append(".PRGP_CHILD_ID = prgp").append(i).append(".PRGP_ID ");
			}
			
			// the remaining levels are returned as null values
			for (int i = 1; i < productGroupLevel; i++)
			{
				// Null placeholders keep the lvl1 to lvl5 code and name columns present in the
				// result whatever level is chosen.
				columns.append("cast(null as char(10)) as lvl").append(i).append("code, ");
				columns.append("cast(null as char(10)) as lvl").append(i).append("name, ");
			}
	
			// finally add the product group search clause
			join.append(getProductGroupSearchClause(productGroupCodeFrom, productGroupCodeTo, productGroupLevel));
			
			this.joinSql = join.toString();
			this.columnsSql = columns.toString();
			this.groupByColumns = groupBy.toString();
		}

		private String getProductGroupSearchClause(String productGroupCodeFrom, String productGroupCodeTo, int productGroupLevel)
		{
			StringBuffer clause = new StringBuffer(); 
			//do we have a product group search term
			if (productGroupCodeFrom != null && !productGroupCodeFrom.equals(""))
			{
				// escape quotes so the codes stay inside their SQL literals
				String safeCodeFrom = productGroupCodeFrom.replace("'", "''");
				// A missing To code, or one equal to From ignoring case, gives an exact match.
				// Otherwise the clause is an inclusive range: at level 3, From A10 and To A20 give
				// prgp3.PRGP_CODE between 'A10' and 'A20'.
				if (productGroupCodeTo == null || productGroupCodeTo.equals("") || productGroupCodeFrom.equalsIgnoreCase(productGroupCodeTo))
				{
					clause.append("and prgp").append(productGroupLevel).append(".PRGP_CODE = '").append(safeCodeFrom).append("' ");
				}													
				else
				{
					clause.append("and prgp").append(productGroupLevel).append(".PRGP_CODE between '").append(safeCodeFrom).append("' and '").append(productGroupCodeTo.replace("'", "''")).append("'");
				}
											
				return clause.toString();
			}

			// Without a From code no filter is added, even if a To code is present.
			return "";
		}

		public String getColumnsSql()
		{
			return this.columnsSql;
		}
		
		public String getJoinSql()
		{
			return this.joinSql;
		}

		public String getGroupByColumns() {
			return this.groupByColumns;
		}
	}
	
		
	public Collection findBranchMarginProducts(Map criteria) throws DataAccessException 
	{
		//get the product group info from criteria
		String productGroupFrom = (String)criteria.get("product_group_code_from");
		String productGroupTo = (String)criteria.get("product_group_code_to");
		
		int productGroupLevel = 0;
		try {
			// A missing or non-numeric level leaves productGroupLevel at 0, because any exception
			// here is swallowed.
			productGroupLevel = Integer.parseInt((String)criteria.get("product_group_level"));
		} catch (Exception e) {}
		
		//Create product group sql
		ProductGroupSql sql = new ProductGroupSql(productGroupFrom, productGroupTo, productGroupLevel);

		//add the product group sql
		criteria.put("productGroupSqlJoin", sql.getJoinSql());		
		criteria.put("productGroupSqlColumns", sql.getColumnsSql());		

		return queryForList(GET_MARGIN_PRODUCTS, criteria);
	}

}
