package com.cytelin.v21.star.persistence.stockcount;

import com.itellium.jack.bo.BOException;

import java.util.Collection;

public class StockTakeListDTO 
    extends StockTakeListBaseDTO 
    {
    StockTakeListDTO()
        throws BOException
    {
    }
    
    /**
     * null means not loaded; setLines(null) restores that state.
     */
    private Collection lines = null; // will hold a collection of StockTakeListLineDTO
    
        // Cache the frequency data POJO
    private StockCountFrequencyData frequencyData = null;
        
    /**
    * Retrieve the Lines associated with this header
    */
    public java.util.Collection getLines() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // A persisted DTO needs setLines first or this throws. A new one gets an empty Vector that
        // is kept for later calls.
        if(lines == null) 
        {
        // If Lines not set and DTO not new then throw ex
            if( !isNew() ) {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Lines not set on the StockFormDTO use retrieveFullFormDetails() in StockTakeList");
            } else {
        // If the Lines not set and DTO is new, return an empty Collection
                lines = new java.util.Vector();
            }
        } 
        return lines;
    }
    
    /**
    * Check if the Lines associated with this header have been loaded yet
    */
    public boolean linesLoaded()
    {
        
        // For a new DTO this stores an empty Vector, as getLines would.
        if( isNew() && lines == null)
        {
        // Lines are considered loaded for a new DTO
            lines = new java.util.Vector();
        } 
        
        return lines != null;
    }
    
    /**
    * Set the Lines associated with this header
    */
    public void setLines(Collection lines)
    {
        this.lines = lines;
    }
    
    /**
    * Retrieve the frequency data POJO
    */
    public StockCountFrequencyData getFrequencyData()
    {
        // If frequency data has not yet been set then build it from the current count frequency
        if (frequencyData == null)
            frequencyData = new StockCountFrequencyData( super.getCountFrequency() );
        
        // Built once from countFrequency; a later setCountFrequency does not rebuild it.
        return frequencyData;
    }

     /**
     * Update the frequency data POJO
     */
    public void setFrequencyData(StockCountFrequencyData data)
    {
        // Update the count frequency with the POJO value
        super.setCountFrequency( data.getFrequency() );
        // data must be non-null. Its frequency has already been written through setCountFrequency.
        frequencyData = data;
    }
}
