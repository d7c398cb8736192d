package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPriceBandData;

import uk.co.calvanex.beanstore.posbase.IPriceBand;
import uk.co.calvanex.beanstore.posbase.IPriceBandLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Turns price band change records into price band messages for org units; incoming actions 1, 2
 * and 3 map to outgoing actions 1 and 4.
 */
public class PriceBandMonitor extends ChangeMonitor 
{
	// Lookups/business objects
	IPriceBandLookup	priceBandLookup	= null;
	
	// Members
	protected void initializeMonitor() throws VException 
	{
		priceBandLookup	= ( IPriceBandLookup )getLookup( "PriceBandLookup" );
	}

	protected void processChangeRequest( IChangeRequest request )
	    throws PosException, VException 
	{
		// Working vars
		IPriceBand	priceBand	= null;
		
		// Check we've got a connection - as we may get called before the system's up!
		getSystemClient();
	    // If the mapping to the system client cannot be set, the whole request is dropped and
	    // nothing is emitted.
	    if( !setMapping( getSystemClient() ) ) return;			

		// Extract change data
		Object[]	data		= request.getChanges() ;
		DPriceBandData[] priceBandData =
			( DPriceBandData[] )checkForDataTypes( data, DPriceBandData.class );
		
		// Process each item of data
		for( int x = 0; x < priceBandData.length; x++ )
		{
			// Action 3: fetch the price band and emit it with action 4
			if( priceBandData[ x ]._action == 3 )
			{
				// Extract the price band based on the code
				priceBand = priceBandLookup.fetchEqual( priceBandData[ x ].code );
				// A missing band is logged rather than thrown, so the rest of the batch is still
				// sent.
				if( priceBand != null )
					emitXML2( priceBand, priceBandData[ x ].orgUnit, 4 );
			   	else
			   		logNoData( priceBandData[ x ].code, "PRICE_BAND" );
			}
								
			// Action 2: emit the price band for the new points
			if( priceBandData[ x ]._action == 2 )
			{
				// Extract the price band based on the code and Store
				priceBand = priceBandLookup.fetchEqual( priceBandData[ x ].code );
				if( priceBand != null )
					emitXML2( priceBand, priceBandData[ x ].orgUnit, 4 );
			   	else
			   		logNoData( priceBandData[ x ].code, "PRICE_BAND" );

				// If the old points are different to the new points then send a delete
			    if( priceBandData[ x ].orgUnit.compareTo( priceBandData[ x ].old_orgUnit ) != 0 )
				{
    				// Build an empty price band for the code and emit it to the old points
					priceBand = priceBandLookup.fetchEmpty();
					priceBand.setPriceBand( priceBandData[ x ].code );
					// The band was re-sent to the new points above, so the old points get an
					// action 1 message built from the code alone.
					emitXML2( priceBand, priceBandData[ x ].old_orgUnit, 1 );
				}
			}
			
			// Action 1: build an empty price band for the code and emit it with action 1
			if( priceBandData[ x ]._action == 1 )
			{
				priceBand = priceBandLookup.fetchEmpty();
				priceBand.setPriceBand( priceBandData[ x ].code );

				emitXML2( priceBand, priceBandData[ x ].orgUnit, 1 );
			}
		}
	}
}
