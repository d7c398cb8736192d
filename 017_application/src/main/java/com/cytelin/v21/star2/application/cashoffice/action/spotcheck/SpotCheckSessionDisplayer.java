/*
 * Holds one safe session's spot-check rows in local and foreign collections and works out totals
 * from them. Each total is recalculated from the rows on every call, not kept up to date. Counted
 * and expected totals skip denomination rows, so only media rows are added. The difference totals
 * call the counted and expected totals afresh each time. backup snapshots the current collections
 * into new lists, and reload puts those lists back. A reload before any backup therefore leaves
 * both collections null.
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SpotCheckSessionDisplayer extends MonetarySessionDisplayer
{

	 /**
	  * Local rows, read by the local total methods. reload replaces this with the backup list
	  * itself.
	  */
	 protected Collection<SpotCheckMediaDisplayer> localMediaDisplayers;

	    /**
	     * Holds all of the foreign SpotCheckMediaDisplayer objects.
	     */
	    protected Collection<SpotCheckMediaDisplayer> foreignMediaDisplayers;

	    /**
	     * Holds backup of all of the local MediaDisplayer objects.
	     */
	    protected List<SpotCheckMediaDisplayer> backUpLocalMediaDisplayers;
	    
	    /**
	     * Holds backup of all of the foreign MediaDisplayers 
	     */
	    
	    protected List<SpotCheckMediaDisplayer> backUpForeignMediaDisplayers;

	    /**
	     * Holds the total of all the local denominations / cash. Recalculated each time it is requested.
	     */
	    private BigDecimal localTotal;

	    /**
	     * Holds the total of all the foreign denominations / cash. Recalculated each time it is requested.
	     */
	    private BigDecimal foreignTotal;
	    
	    /**
	     * Holds the local expected amount
	     */
	    private BigDecimal localExpectedTotal;
	    
	    /**
	     * Holds the foreign expected amount
	     */
	    private BigDecimal foreignExpectedTotal;
	    
	    /**
	     * Holds the total local difference
	     */
	    private BigDecimal localDifferenceTotal;
	    
	    /**
	     * Holds the total foreign difference
	     */
	    private BigDecimal foreignDifferenceTotal;
	    
	    /**
	     * Only stored and returned here. Nothing in this class reads it.
	     */
	    private boolean spotCheckBlind;
	    
	    public SpotCheckSessionDisplayer(ISafeMonetarySession session)
	    {
	    	super(session);
	    }

		public Collection<SpotCheckMediaDisplayer> getLocalMediaDisplayers() {
			return localMediaDisplayers;
		}

		public void setLocalMediaDisplayers(
				Collection<SpotCheckMediaDisplayer> localMediaDisplayers) {
			this.localMediaDisplayers = localMediaDisplayers;
		}

		public Collection<SpotCheckMediaDisplayer> getForeignMediaDisplayers() {
			return foreignMediaDisplayers;
		}

		public void setForeignMediaDisplayers(
				Collection<SpotCheckMediaDisplayer> foreignMediaDisplayers) {
			this.foreignMediaDisplayers = foreignMediaDisplayers;
		}
		
	    /**
	     * Sums only media rows and skips denomination rows. A null or empty counted value counts as
	     * zero; any other value must be a numeric string, or the BigDecimal constructor throws. Loans values are included through
	     * getValue. A null or empty collection gives zero.
	     */
	    public BigDecimal getLocalTotal()
	    {
	        // Reset on every call so repeated requests do not add onto an earlier result.
	        localTotal = BigDecimal.ZERO;

	        if (getLocalMediaDisplayers() != null && getLocalMediaDisplayers().size() > 0)
	        {
	            for (Iterator<SpotCheckMediaDisplayer> iterator = getLocalMediaDisplayers().iterator(); iterator.hasNext();)
	            {
	                SpotCheckMediaDisplayer spotCheck = iterator.next();

	                // getValue is recomputed on each call, so each row's amount includes any loans
	                // row attached to it.
	                if (!spotCheck.isDenominationDisplayer() && spotCheck.getValue() != null && !spotCheck.getValue().isEmpty())
	                {
	                    localTotal = localTotal.add(new BigDecimal(spotCheck.getValue()));
	                }
	            }
	        }

	        return localTotal;
	    }

	    /**
	     * Same rules as getLocalTotal, applied to the foreign rows.
	     */
	    public BigDecimal getForeignTotal()
	    {
	        foreignTotal = BigDecimal.ZERO;

	        if (getForeignMediaDisplayers() != null && getForeignMediaDisplayers().size() > 0)
	        {

	            for (Iterator<SpotCheckMediaDisplayer> iterator = getForeignMediaDisplayers().iterator(); iterator.hasNext();)
	            {
	            	SpotCheckMediaDisplayer spotCheck = iterator.next();

	                if (!spotCheck.isDenominationDisplayer() && spotCheck.getValue() != null && !spotCheck.getValue().isEmpty())
	                {
	                    foreignTotal = foreignTotal.add(new BigDecimal(spotCheck.getValue()));
	                }
	            }
	        }

	        return foreignTotal;
	    }
	    
	    /**
	     * Skips denomination rows, like getLocalTotal. However, it does not check for null or
	     * empty values: each media row's expected value must be a numeric string, or the
	     * BigDecimal constructor throws. A null or empty collection gives zero.
	     */
	    public BigDecimal getLocalExpectedTotal()
	    {
	    	localExpectedTotal = BigDecimal.ZERO;
	    	
	    	if (getLocalMediaDisplayers() != null && getLocalMediaDisplayers().size() > 0)
	    	{
	    		for (Iterator<SpotCheckMediaDisplayer> iterator = getLocalMediaDisplayers().iterator(); iterator.hasNext();){
	    			SpotCheckMediaDisplayer spotCheck = iterator.next();
	    			
	    			if(!spotCheck.isDenominationDisplayer()){
	    				localExpectedTotal = localExpectedTotal.add(new BigDecimal(spotCheck.getExpectedValue()));
	    			}
	    		}
	    	}
	    	
	    	return localExpectedTotal;
	    }
	    
	    /**
	     * Same rules as getLocalExpectedTotal, applied to the foreign rows.
	     */
	    public BigDecimal getForeignExpectedTotal()
	    {
	    	foreignExpectedTotal = BigDecimal.ZERO;
	    	
	    	if (getForeignMediaDisplayers() != null && getForeignMediaDisplayers().size() > 0)
	    	{
	    		for (Iterator<SpotCheckMediaDisplayer> iterator = getForeignMediaDisplayers().iterator(); iterator.hasNext();){
	    			SpotCheckMediaDisplayer spotCheck = iterator.next();
	    			
	    			if(!spotCheck.isDenominationDisplayer()){
	    				foreignExpectedTotal = foreignExpectedTotal.add(new BigDecimal(spotCheck.getExpectedValue()));
	    			}
	    		}
	    	}
	    	
	    	return foreignExpectedTotal;
	    }
	    
	    public BigDecimal getLocalDifferenceTotal()
	    {
	    	// Example: counted 150.00 minus expected 160.00 gives -10.00, a shortfall. Both totals
	    	// are rebuilt from the rows on this call.
	    	localDifferenceTotal = getLocalTotal().subtract(getLocalExpectedTotal());
	    	
	    	return localDifferenceTotal;
	    }
	    
	    public BigDecimal getForeignDifferenceTotal()
	    {
	    	foreignDifferenceTotal = getForeignTotal().subtract(getForeignExpectedTotal());
	    	
	    	return foreignDifferenceTotal;
	    }
	    
	    public List<SpotCheckMediaDisplayer> getBackUpLocalMediaDisplayers()
	    {
	    	return backUpLocalMediaDisplayers;
	    }
	    
	    public List<SpotCheckMediaDisplayer> getBackUpForeignMediaDisplayers()
	    {
	    	return backUpForeignMediaDisplayers;
	    }
	    
	    /**
	     * Takes a shallow snapshot. The new lists hold the same displayer objects, so later edits
	     * to a row object also show in the backup. Only which rows are present, and their order,
	     * is preserved. Both collections must be non-null, or addAll throws.
	     */
	    public void backup()
	    {
	    	// backup local
	    	List<SpotCheckMediaDisplayer> destLocalList = new ArrayList<SpotCheckMediaDisplayer>();
	    	destLocalList.addAll(getLocalMediaDisplayers());
	    	SpotCheckMediaDisplayer[] destLocalArray = new SpotCheckMediaDisplayer[destLocalList.size()];
	    	// Collections.copy needs a destination at least as long as the source. The list is
	    	// therefore pre-filled with as many nulls as there are rows, and those nulls are then
	    	// overwritten in iteration order.
	    	backUpLocalMediaDisplayers = new ArrayList<SpotCheckMediaDisplayer>(Arrays.asList(destLocalArray));
	    	Collections.copy(backUpLocalMediaDisplayers, destLocalList);
	    	
	    	
	    	//backup foreign
	    	List<SpotCheckMediaDisplayer> destForeignList = new ArrayList<SpotCheckMediaDisplayer>();
	    	destForeignList.addAll(getForeignMediaDisplayers());	    	
	    	SpotCheckMediaDisplayer[] destForeignArray = new SpotCheckMediaDisplayer[destForeignList.size()];
	    	backUpForeignMediaDisplayers = new ArrayList<SpotCheckMediaDisplayer>(Arrays.asList(destForeignArray));
	    	Collections.copy(backUpForeignMediaDisplayers, destForeignList);
	    	
	    }
	    
	    public void reload()
	    {
	    	// Assigns the backup lists themselves, not copies. After this, changing a collection
	    	// changes the backup too, until the next backup call.
	    	this.localMediaDisplayers = backUpLocalMediaDisplayers;
	    	this.foreignMediaDisplayers = backUpForeignMediaDisplayers;
	    }

		public boolean isSpotCheckBlind() {
			return spotCheckBlind;
		}

		public void setSpotCheckBlind(boolean spotCheckBlind) {
			this.spotCheckBlind = spotCheckBlind;
		}
}
