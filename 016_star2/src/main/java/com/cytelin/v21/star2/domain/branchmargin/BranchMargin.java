package com.cytelin.v21.star2.domain.branchmargin;

import com.cytelin.v21.star2.persistence.branchmargin.BranchMarginDTO;

import java.math.BigDecimal;

public class BranchMargin extends BranchMarginDTO implements IBranchMargin{
	/**
	 * Calculate Pack Size as per below Format
     * A. For packs of 1 (one):
     *	1.If pack w/vol and unit of measure are stored on the product record then join these 
     *	values with a space, eg “750 MLS”
     *	
     *	2.If pack w/vol is not stored then use the case size measure, eg, “6 XP BT BX”.
     *	
     * B. For multiple packs, prefix the pack size with the pack quantity plus an asterisk (*):
     *	1.If pack w/vol is stored on the product then eg, “6*375 MLS”
     *	2.If pack w/vol is not stored then eg, “4*6 XPRM BT BX”
     *	
     * If neither is stored an empty string is returned.
	 */
	public String getPackSize()
	{
		String packSize = "";
		// Only a quantity strictly above one gets the "n*" prefix, so a null quantity or a
		// quantity of 1 adds none.
		if(this.getPackQty() != null && this.getPackQty().compareTo(BigDecimal.ONE) > 0)
		{
			// BigDecimal prints its own scale, so a stored 4.00 gives "4.00*" rather than "4*".
			packSize = this.getPackQty()+"*";
		}
		if(this.getPackWVL() != null)
		{
			packSize += this.getPackWVL()+" "+this.getPackUnomCode();
		}
		else if(this.getCaseSizeMeasure() != null)
		{
			packSize += this.getCaseSizeMeasure();
		}
		else
		{
			// Clearing here also drops any prefix built above, so a pack quantity alone never
			// produces output.
			packSize = "";
		}
		
		return packSize;
	}
}
