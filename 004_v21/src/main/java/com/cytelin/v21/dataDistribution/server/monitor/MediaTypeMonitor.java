/*
 * Fans each Media Type change out to every org unit that accepts it through a payment media link.
 * For each DMediaTypeData in the request, processMediaType walks from media type to payment media
 * to org unit links and collects the distinct org unit ids. It then emits one record per org unit.
 * Unlike the other monitors, mapping is checked per target org unit rather than for the system
 * client, and only for changes whose action is not 1.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DMediaTypeData;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaMediaTypeIndexLookup;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLink;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkLookup;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.TreeSet;

import uk.co.calvanex.beanstore.posbase.IMediaType;
import uk.co.calvanex.beanstore.posbase.IMediaTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * This provides monitor methods for a change to Media Type records.
 * 
 */

public class MediaTypeMonitor extends ChangeMonitor
{
	private IMediaTypeLookup mediaTypeLookup = null;
	private IDPaymentMediaMediaTypeIndexLookup paymentMediaMediaTypeLookup = null;
	private IDPaymentMediaOrgUnitLinkLookup paymOrguLinkLookup = null;
	
	protected void initializeMonitor() throws VException 
	{
		mediaTypeLookup = (IMediaTypeLookup) this.getLookup("MediaTypeLookup");
		paymentMediaMediaTypeLookup = (IDPaymentMediaMediaTypeIndexLookup) this.getLookup("DPaymentMediaMediaTypeIndexLookup");
      paymOrguLinkLookup = (IDPaymentMediaOrgUnitLinkLookup) this.getLookup("DPaymentMediaOrgUnitLinkLookup"); 
	}

	protected void processChangeRequest(IChangeRequest request) throws PosException 
	{
		Object[] changes = request.getChanges();
		DMediaTypeData[] mediaTypes = (DMediaTypeData[]) this.checkForDataTypes(changes, DMediaTypeData.class);  
		// Returns quietly when the request holds no media type data.
		if (mediaTypes == null)
			return;
				
		for (int i = 0; i < mediaTypes.length; i++) 
			processMediaType(mediaTypes[i]);		
		
		return;
	}
	
	/**
    * Emit the media type record to every org unit linked to one of its payment media.
    */
   private void processMediaType (DMediaTypeData cdbMediaType) throws PosException  
   {
		// TreeSet drops duplicates, so an org unit linked through several payment media gets one
		// record; for example, media A and B both linked to unit 7 produce a single emission to 7.
		// Ids come out in ascending order.
		TreeSet orguIds = new TreeSet ();
	   BigDecimal orguId = null;
		IDPaymentMedia[] paymentMedia = paymentMediaMediaTypeLookup.fetchByMediaType(cdbMediaType.id);
		IDPaymentMediaOrgUnitLink[] paymOrguLinks;
		for (int i = 0; i < paymentMedia.length; i++) 
		{
			paymOrguLinks = paymOrguLinkLookup.fetchByPaymentMedia(paymentMedia[i].getId());
			for (int j = 0; j < paymOrguLinks.length; j++) 
				orguIds.add(paymOrguLinks[j].getOrgUnit());
			}
         
      // Iterate through the collected org units and emit the mediatype to each.
		Iterator orguIdList = orguIds.iterator ();
		// Action 1 needs no stored row and skips setMapping; its record carries only the media
		// type constant.
		boolean delete = (cdbMediaType._action == 1);
		while (orguIdList.hasNext())
		{
			orguId = (BigDecimal)orguIdList.next();
			IMediaType mediaType = null;
	        if ( delete ) 
			{
	           mediaType = mediaTypeLookup.fetchEmpty ();
		  			  // The narrowing cast to short keeps only the low 16 bits of the constant.
		  			  mediaType.setMediaType ((short)cdbMediaType.constant);
				  emitXML2(mediaType, orguId, cdbMediaType._action);
			}
			else if (setMapping(orguId))
			{
				// Media type rows are keyed by the constant, not the change's id; a missing row is
				// logged once for each org unit visited.
				mediaType = mediaTypeLookup.fetchEqual((short)cdbMediaType.constant);
				if (mediaType == null)
					logNoData("" + cdbMediaType.constant, "MEDIATYPE");
				else
				   emitXML2(mediaType, orguId, cdbMediaType._action);
			}			
		}
   }
}
