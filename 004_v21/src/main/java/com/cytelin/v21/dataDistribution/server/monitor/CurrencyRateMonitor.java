/*
 * Sends the media info of the foreign-currency payment media to the organisational unit named in
 * each currency rate change, emitted with code 4 under the system client's mapping. On first use,
 * a table mapping currency code to beanstore media number is built from payment media whose media
 * type has constant 2, and it is reused after that. Each rate's toCurrency selects the media
 * number, which with the cached media type fetches the media info to emit.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DCurrencyRateData;
import com.cytelin.v21.iface.IDMediaType;
import com.cytelin.v21.iface.IDMediaTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaMediaTypeIndexLookup;

import java.util.Hashtable;

import uk.co.calvanex.beanstore.posbase.IMediaInfo;
import uk.co.calvanex.beanstore.posbase.IMediaInfoLookup;
import uk.co.calvanex.beanstore.posbase.IMediaType;
import uk.co.calvanex.beanstore.posbase.IMediaTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class CurrencyRateMonitor extends ChangeMonitor {
	private IMediaInfoLookup mediaInfoLookup = null;
	private IMediaTypeLookup blsMediaTypeLookup = null;
	private IDPaymentMediaMediaTypeIndexLookup mediaLookup = null;
	private IDMediaTypeConstantIndexLookup mediaTypeLookup = null;
	/**
	 * Currency code to Integer beanstore media number; null until first built, then kept for the
	 * life of this monitor.
	 */
	private Hashtable foreignList = null;
	private IMediaType mediaType = null;

	protected void initializeMonitor() throws VException {
		mediaInfoLookup =
			(IMediaInfoLookup) this.getLookup("MediaInfoLookup");
		mediaLookup =
			(IDPaymentMediaMediaTypeIndexLookup) this.getLookup("DPaymentMediaMediaTypeIndexLookup");
		mediaTypeLookup =
			(IDMediaTypeConstantIndexLookup) this.getLookup("DMediaTypeConstantIndexLookup");
		blsMediaTypeLookup =
			(IMediaTypeLookup) this.getLookup("MediaTypeLookup");
	}

	protected void processChangeRequest(IChangeRequest ichgReq)
		throws PosException{
		Object[] changes = ichgReq.getChanges();
		DCurrencyRateData[] rates =
			(DCurrencyRateData[]) checkForDataTypes(changes , DCurrencyRateData.class);
		if (rates == null)
			return;
		
		// One mapping, the system client's, applies to every rate in the request.
		setMapping(getSystemClient());

		if ( foreignList == null )
			setupForeignCurrencies();
		
		for ( int i = 0; i< rates.length; i++ ) {
			processRates(rates[i]);
		}
	}

	private void processRates(DCurrencyRateData rateChange ) 
	throws PosException {
		// Get payment media for toCurrency(code) Value in hashtable
		log.logTrace("Looking for fc of "+rateChange.toCurrency+", ("+rateChange.fromCurrency+")");
		// A currency with no payment media of the foreign type is logged and skipped; the other
		// rates in the request still go out.
		Integer id = (Integer)foreignList.get(rateChange.toCurrency);

		if (id == null) {
			log.logError("Unable to create Delta for currency rate change as No foreign currency for payment media "+rateChange.toCurrency);
			return;
		}
		IMediaInfo mediaInfo = 
			mediaInfoLookup.fetchEqual(mediaType, id.shortValue());
		if (mediaInfo == null) {
			log.logError("Unable to create delta for currency rate change as No MediaInfo found for "+mediaType.getMediaType()+","+id );	
			return;
		}
		emitXML2(mediaInfo, rateChange.orgUnit, 4 );
	}
	
	
	/**
	 * Only the first media type with constant 2 is used. Its constant, 2, becomes short 2 for the
	 * beanstore media type lookup.
	 */
	private void setupForeignCurrencies() throws PosException {
		// Get Mediatype for Foreign Currency (Constant ==2)
		IDMediaType []type = mediaTypeLookup.fetchByConstant(2);
		if (type.length == 0)
			throw new VException("No Foreign MediaTYpe loaded!!!");

		short bls = new Integer(type[0].getConstant()).shortValue();
		mediaType = blsMediaTypeLookup.fetchEqual(bls);
				
		// Get Payment media for that media type
		IDPaymentMedia medias[] = mediaLookup.fetchByMediaType(type[0].getId());
		// For each payment media add currency code as key to hashtable 
		Hashtable list = new Hashtable();
		for (int x = 0; x < medias.length; x++) {
			log.logTrace("Adding "+medias[x].getCurrency()+","+medias[x].getBeanstoreMediaNr()+" as fc");
			// A later payment media with the same currency replaces the earlier entry. Hashtable
			// throws NullPointerException on a null currency.
			list.put(medias[x].getCurrency(), new Integer (medias[x].getBeanstoreMediaNr()));
		}
		// The table is published only when complete, so if a lookup throws, foreignList stays null
		// and the next request tries to build it again.
		foreignList = list;

	}
}
