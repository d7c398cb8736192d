/*
 * Forwards payment media changes to the org units that are linked to them. processChangeRequest
 * splits a change request into three kinds of record: payment media, payment media to org unit
 * links, and card ranges. With no payment media record, or when the first one has action 3, each
 * link record goes to processPaymLinks; actions 2 and 1 are handled inline. For each target org
 * unit that setMapping accepts, media info, media type and card range objects are fetched or built
 * and passed to emitXML2 with code 1 or 4. The lookups and the working fields such as paymId,
 * paymIds, medtCon and targetOrgUnit are shared by both methods and reassigned before each use.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DCardRangeData;
import com.cytelin.v21.codegen.server.DPaymentMediaData;
import com.cytelin.v21.codegen.server.DPaymentMediaOrgUnitLinkData;
import com.cytelin.v21.iface.IDCardRange;
import com.cytelin.v21.iface.IDCardRangeLookup;
import com.cytelin.v21.iface.IDMediaType;
import com.cytelin.v21.iface.IDMediaTypeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;
import com.cytelin.v21.iface.IDPaymentMediaLookup;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLink;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.beanstore.db.ICardRangeLookup;
import uk.co.calvanex.beanstore.db.IMediaInfoLookup;
import uk.co.calvanex.beanstore.db.IMediaTypeLookup;
import uk.co.calvanex.beanstore.posbase.IMediaInfo;
import uk.co.calvanex.beanstore.posbase.IMediaType;
import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * PaymentMediaMonitor
 * <p>
 * Change monitor that sends payment media, media types and card ranges to the linked org units.
 */
public class PaymentMediaMonitor extends ChangeMonitor
{
	/**
	 * These lookups are resolved by name in initializeMonitor, and both processing methods
	 * dereference them, so initializeMonitor has to run before any change is processed.
	 */
	IMediaInfoLookup mediaInfoLookup = null;
	ICardRangeLookup cardRangeLookup = null;
	IDCardRangeLookup dCardRangeLookup = null;
	IDPaymentMediaOrgUnitLinkLookup paymentMediaOrgUnitLinkLookup = null;
	IDPaymentMediaLookup paymentMediaLookup = null;
	IDPaymentMediaBoKeyLookup paymentMediaBoKeyLookup = null;  
	IMediaTypeLookup mediaTypeLookup = null;
	IDMediaTypeLookup dMediaTypeLookup = null;
	/**
	 * Working state shared by processChangeRequest and processPaymLinks. processPaymLinks
	 * overwrites paymId, paymIds, medtCon and targetOrgUnit, so after each call they hold the
	 * values for the last link it handled.
	 */
	BigDecimal orguId = null;
	BigDecimal paymId = null;
	BigDecimal medtId = null;
	BigDecimal targetOrgUnit = null;
	/**
	 * paymIds and medtCon are the short keys passed to the IMediaInfo and IMediaType lookups. They
	 * are narrowed from the BigDecimal payment media id and from the int media type constant.
	 */
	short paymIds = 0;
	BigDecimal cardId = null;
	int medtConstant = 0;
	short medtCon = 0;
	long medtIdl = 0;
	Long medtIdL = null;
	short medtIds = 0;
	IMediaInfo mi = null;
	ICardRange cr = null;
	
  /**
   * Constructor
   */
  public PaymentMediaMonitor()
  {
  }

  /**
   * Resolves every lookup the monitor uses through getLookup and casts each one to its interface;
   * a name bound to another type fails here with a ClassCastException.
   */
  protected void initializeMonitor() throws VException
  {
  	paymentMediaLookup = (IDPaymentMediaLookup) getLookup("DPaymentMediaLookup");
  	cardRangeLookup =  (ICardRangeLookup)  getLookup("CardRangeLookup");
  	dCardRangeLookup = (IDCardRangeLookup) getLookup("DCardRangeLookup");
  	paymentMediaOrgUnitLinkLookup = (IDPaymentMediaOrgUnitLinkLookup) getLookup("DPaymentMediaOrgUnitLinkLookup");
  	mediaInfoLookup = (IMediaInfoLookup) getLookup("MediaInfoLookup");
  	paymentMediaBoKeyLookup = (IDPaymentMediaBoKeyLookup) getLookup("DPaymentMediaBoKeyLookup");
  	mediaTypeLookup = (IMediaTypeLookup) getLookup("MediaTypeLookup");
 	dMediaTypeLookup = (IDMediaTypeLookup) getLookup ("DMediaTypeLookup");
  }

  /**
   * Sends the payment media changes of a change request to the affected org units.
   * @param request  details of what has changed
   */
  protected void processChangeRequest(IChangeRequest request) throws PosException, VException
  {
  	IMediaType mediaType = null;
	IDOrgUnit orgUnit = null;
	IDMediaType dMediaType = null;
  	
    // Get changes from change request
  	Object[] data = request.getChanges();

	IDPaymentMediaOrgUnitLink[] paymentMediaOrgUnitLinks = null;
	
    DPaymentMediaData paymData[] = null;
    DPaymentMediaOrgUnitLinkData paymLinkData[] = null;
	DCardRangeData cardRangeData[] = null;
    // checkForDataTypes is called once per record class over the same change list, giving three
    // arrays; the code treats length 0 as none of that kind.
    paymData = (DPaymentMediaData[]) checkForDataTypes(data, loadClass("com.cytelin.v21.codegen.server.DPaymentMediaData") );
	paymLinkData = (DPaymentMediaOrgUnitLinkData[]) checkForDataTypes(data, loadClass("com.cytelin.v21.codegen.server.DPaymentMediaOrgUnitLinkData") );
	cardRangeData = (DCardRangeData[]) checkForDataTypes(data, loadClass("com.cytelin.v21.codegen.server.DCardRangeData") );
	
	
	// With no payment media record, only link changes arrived, so each link is handled on its own
	// by processPaymLinks, which looks up the payment media through the link.
	if (paymData.length == 0)  // Sends new data to target hierarchy.
	  {
		for (int loop = 0; loop < paymLinkData.length; loop++)
		{
	      processPaymLinks(data, paymLinkData[loop], cardRangeData);
		}
	  	return;
  }
  // Only the first payment media record is used; any later ones in the same request are not read.
  // longValue then shortValue keeps the low 16 bits, so an id of 70000 becomes 4464.
  paymId = paymData[0].id;
  long paymIdl = paymId.longValue();
  Long paymIdL = new Long(paymIdl);
  paymIds = paymIdL.shortValue();
  medtId = paymData[0].mediaType;
	medtIdl=medtId.longValue();
	medtIdL = new Long(medtIdl);
	medtIds = medtIdL.shortValue();
	// The media type id is resolved to its D media type, whose int constant, narrowed into
	// medtCon, is the key for the IMediaType lookup.
	dMediaType = dMediaTypeLookup.fetchEqual(medtId);
		dMediaType.getConstant();
			medtConstant = dMediaType.getConstant();
			Integer mc = new Integer(medtConstant);
			medtCon = mc.shortValue();
			
			
  // Action 3 takes the same route as a request with no payment media record: each link record goes
  // to processPaymLinks.
  if (paymData[0]._action == 3)
    {
  	for (int loop = 0; loop < paymLinkData.length; loop++)
  	{
      processPaymLinks(data, paymLinkData[loop], cardRangeData);
  	}
    return;
    }
    
  if (paymData[0]._action == 2)
    {
    // Action 2 resends to the org units that already hold a link to this payment media; with none,
    // it throws and nothing is sent.
    paymentMediaOrgUnitLinks = paymentMediaOrgUnitLinkLookup.fetchByPaymentMedia(paymId);
	  if (paymentMediaOrgUnitLinks.length == 0)
	  	{
		throw new VException ("No valid data received");
	  	}
	  boolean linksSent = false;
	  for (int x = 0; x < paymentMediaOrgUnitLinks.length; x++)
	  	{	  		
			// For each existing link whose org unit setMapping accepts, the stored media info is
			// fetched by media type and short number and emitted with code 4. A missing media type
			// throws and ends the request, while missing media info is only logged.
			targetOrgUnit = paymentMediaOrgUnitLinks[x].getOrgUnit();
			if (setMapping(targetOrgUnit))
			{				
				mediaType = mediaTypeLookup.fetchEqual(medtCon);
				if (mediaType == null)
				{
					throw new VException("No valid data received");
				}
				mi = mediaInfoLookup.fetchEqual(mediaType, paymIds);
				if (mi == null)
				{
					logNoData(paymData[0].name, "PAYMENT_MEDIA");
				}
				else
				{
					emitXML2(mi, targetOrgUnit, 4);
				}
				
				// This block runs inside the loop over existing links, but only for the first existing
				// link that setMapping accepts. Only link records with action 1 are sent.
				paymLinkData = (DPaymentMediaOrgUnitLinkData[]) checkForDataTypes(data, loadClass("com.cytelin.v21.codegen.server.DPaymentMediaOrgUnitLinkData") );
	  boolean process = true;
		if (paymLinkData.length > 0 && !linksSent)
		{
		   linksSent = true;
		   for (int loop = 0; loop < paymLinkData.length; loop++)
		   	{
			  if (paymLinkData[loop]._action == 1)
			  	{
			  	targetOrgUnit = paymLinkData[loop].orgUnit;
				if (setMapping(targetOrgUnit))
				{
					process = true;
				}
				else
				{
			    	process = false;
				}

					if (process)
					{
						// A newly linked org unit gets a fresh media info holding only the media
						// type and number, emitted with code 1, followed by the media type fetched
						// for the existing link, emitted with code 4.
						mi = mediaInfoLookup.fetchEmpty();
	  					mi.setMediaType(mediaType);
						mi.setMediaNumber(paymIds);
					if (mi == null)
					{
					logNoData(paymData[0].name, "PAYMENT_MEDIA");
					}
					else
					{
						emitXML2(mi, targetOrgUnit, 1);
					}

					if (mediaType == null)
						{
						logNoData(paymData[0].name, "PAYMENT_MEDIA");
						}
					else
						{
						emitXML2(mediaType, targetOrgUnit, 4);
						}
					}							
			  	}
		   }
		}
			}
			}
		return;
	}
	
  // Action 1 needs link records in the same request to name the target org units; without them it
  // throws.
  if (paymData[0]._action == 1)
  {
  paymLinkData = (DPaymentMediaOrgUnitLinkData[]) checkForDataTypes(data, loadClass("com.cytelin.v21.codegen.server.DPaymentMediaOrgUnitLinkData") );
  cardRangeData = (DCardRangeData[]) checkForDataTypes(data, loadClass("com.cytelin.v21.codegen.server.DCardRangeData") );
  paymId = paymData[0].id;
  if (paymLinkData.length == 0)
  {
  throw new VException ("No valid paymLinkData received");
  }
  for (int y = 0; y < paymLinkData.length; y++) // Sends new data to target hierarchy.
  {
  targetOrgUnit = paymLinkData[y].orgUnit;
  if (setMapping(targetOrgUnit))
  {
	 	// Both objects are built empty and carry keys only: the media type holds medtCon, and the
	 	// media info holds that media type and paymIds. Media info goes out with code 1 and the
	 	// media type with code 4.
	 	mediaType = mediaTypeLookup.fetchEmpty();
		mediaType.setMediaType(medtCon);
		if (mediaType == null)
			{
			throw new VException("No valid data received");
			}
	  mi = mediaInfoLookup.fetchEmpty();
	  mi.setMediaType(mediaType);
	  mi.setMediaNumber(paymIds);
		if (mi == null)
		{
		logNoData(paymData[0].name, "PAYMENT_MEDIA");
		}
		else
		{
		emitXML2(mi, targetOrgUnit, 1);
		}
		if (mediaType == null)
			{
			logNoData(paymData[0].name, "PAYMENT_MEDIA");
			}
		else
			{
			emitXML2(mediaType, targetOrgUnit, 4);
			}
	}
  }

  // Card ranges are found in the D card range table by payment media id. Each is sent to every
  // link target that setMapping accepts, as an empty ICardRange with only its id set, using code
  // 1. With no card ranges, the method returns without sending any.
  IDCardRange cardRange[] = null;
  		QQuery query = new QQuery();
				QCondition condition1 = new QCondition(new QField ("IDCardRange","paymentMediaId"),0,paymId);
					query.setCondition(condition1);
	  cardRange = dCardRangeLookup.fetchQuery(query);
	  if (cardRange.length > 0)
		{
				for (int z = 0; z < paymLinkData.length; z++)
		{
		targetOrgUnit = paymLinkData[z].orgUnit;
		if (setMapping(targetOrgUnit))
		{
			for (int c = 0; c < cardRange.length; c++)
			{
			cardId = cardRange[c].getId();
			cr = cardRangeLookup.fetchEmpty();
			cr.setId(cardId);
				emitXML2(cr, targetOrgUnit, 1);
			}
				}
				}
		return;
		}
  return;
  }
  } // End of processChangeRequest.
/**
 * Handles one link record. It resolves the link's payment media, media type constant and short ids
 * into the shared fields, and returns early if setMapping rejects the link's own org unit. Actions
 * 2 and 3 resend the stored objects to that unit and to its linked descendants, and action 3 also
 * sends stored card ranges. Action 1 sends new objects and card ranges, then stored ones when an
 * ancestor is linked, then stored ones to linked descendants.
 */
private void processPaymLinks (Object[] data, DPaymentMediaOrgUnitLinkData paymLinkData, DCardRangeData cardRangeData[])  throws PosException, VException     
  {
  IDPaymentMediaOrgUnitLink[]paymentMediaOrgUnitLinks = null;
  IDPaymentMediaOrgUnitLink paymentMediaOrgUnitLink = null;  
  IDCardRange[] cardRange = null;
  IDMediaType dMediaType = null;
  IMediaType mediaType = null;
  orguId = paymLinkData.orgUnit;
  paymId = paymLinkData.paymentMedia;  
  long paymIdl = paymId.longValue();
  Long paymIdL = new Long(paymIdl);
  paymIds = paymIdL.shortValue();

	IDPaymentMedia paymMedia = null;
	paymMedia = paymentMediaLookup.fetchEqual(paymId);
		// The derivation matches the one in processChangeRequest but starts from the payment media
		// that the link refers to.
		medtId = paymMedia.getMediaType();
			medtIdl = medtId.longValue();
			medtIdL = new Long(medtIdl);
			medtIds	= medtIdL.shortValue();
			dMediaType = dMediaTypeLookup.fetchEqual(medtId);
				dMediaType.getConstant();
				medtConstant = dMediaType.getConstant();
				Integer mc = new Integer(medtConstant);
				medtCon = mc.shortValue();
				targetOrgUnit = orguId;
	  
  	if (!setMapping(targetOrgUnit))
	  	{
	  	 return;
	  	}
  		mediaType = mediaTypeLookup.fetchEqual(medtCon); // Media type to send to the target org units.
  
 	// Actions 3 and 2 resend the stored media info and media type to the link's own org unit with
 	// code 4.
 	if (paymLinkData._action == 3 || paymLinkData._action == 2)
   	{
   	 mi = mediaInfoLookup.fetchEqual(mediaType, paymIds);
   				if (mi == null)
					{
				  logNoData(paymLinkData.paymentMedia + "", "PAYMENT_MEDIA");
					}
				else
					{
   					emitXML2(mi, targetOrgUnit, 4);
					}
				if (mediaType == null)
						{
						logNoData(paymLinkData.paymentMedia + "", "PAYMENT_MEDIA");
						}
					else
						{
						emitXML2(mediaType, targetOrgUnit, 4);
						}
   	  					
   	  // Descendants from orgUnitCache receive data only when they have their own link to this
   	  // payment media. targetOrgUnit ends on the last linked descendant, and the card ranges below
   	  // go to orguId instead.
   	  Vector vector1 = new Vector();
	  vector1 = super.orgUnitCache.getDescendants(orguId, null, false);
		if(vector1!=null && vector1.size()>0)
				{
				for(int x = 0 ; x < vector1.size() ; x++)
					{
					paymentMediaOrgUnitLink = paymentMediaOrgUnitLinkLookup.fetchEqual(paymId,(BigDecimal) vector1.get(x));
					if (paymentMediaOrgUnitLink != null)
						 {
					targetOrgUnit = (BigDecimal) vector1.get(x); // targetOrgUnit = descendants from source org unit.
	  				if (setMapping(targetOrgUnit))
	  				{
	  					mi = mediaInfoLookup.fetchEqual(mediaType, paymIds);
   						if (mi == null)
   							{
				  			logNoData(paymLinkData.paymentMedia + "", "PAYMENT_MEDIA");
							}
						else
   							{
   							emitXML2(mi, targetOrgUnit, 4);
   							}
						if (mediaType == null)
   							{
   							logNoData(paymLinkData.paymentMedia + "", "PAYMENT_MEDIA");
   							}
   						else
   							{
   							emitXML2(mediaType, targetOrgUnit, 4);
   						    }
	  				}
						 }
					}	
				}
				

    }


  paymentMediaOrgUnitLinks = paymentMediaOrgUnitLinkLookup.fetchByPaymentMedia(paymId);
  // Action 3 also sends each stored card range of the payment media to the link's own org unit
  // with code 4, looking each one up by id; ids that no longer resolve are logged.
  if (paymLinkData._action == 3)
  {
  
  		QQuery query = new QQuery();
  		QCondition condition1 = new QCondition(new QField ("IDCardRange","paymentMediaId"),0,paymId);
		query.setCondition(condition1);
  		cardRange = dCardRangeLookup.fetchQuery(query);
		if (cardRange.length > 0)
		{
		 						for (int z = 0; z < cardRange.length; z++)
									{
										cardId = cardRange[z].getId();
										cr = cardRangeLookup.fetchEqual(cardId);
										if (cr == null)
									{
									logNoData(cardId.toString(), "CARD_RANGE");
									}
									else
									{
										emitXML2(cr, orguId, 4);
									}
						}
		}
  } // End of delete action.

   
   
   // targetOrgUnit still equals orguId here, because the descendant loop above runs only for
   // actions 2 and 3.
   if (paymLinkData._action == 1)
   {
   	mi = mediaInfoLookup.fetchEmpty();
	mi.setMediaType(mediaType);
   	mi.setMediaNumber(paymIds);
  		if (mi == null)
   		{
			logNoData(paymLinkData.paymentMedia + "", "PAYMENT_MEDIA");
		}
   		else
   	{
   			emitXML2(mi, targetOrgUnit, 1);
   	}
   	if (mediaType == null)
   	{
   			logNoData(paymLinkData.paymentMedia + "", "PAYMENT_MEDIA");
   	}
   	else
   	{
   			emitXML2(mediaType, targetOrgUnit, 4);
   	}
   	
   	// Send new card ranges to the target org unit.
   	
	QQuery query1 = new QQuery();
  	QCondition condition1 = new QCondition(new QField ("IDCardRange","paymentMediaId"),0,paymId);
		query1.setCondition(condition1);
  		cardRange = dCardRangeLookup.fetchQuery(query1);

  // Each card range is emitted with code 1 as an empty object carrying only its id.
  for (int z = 0; z < cardRange.length; z++)
	{
		cardId = cardRange[z].getId();
		cr = cardRangeLookup.fetchEmpty();
		cr.setId(cardId);
			emitXML2(cr, targetOrgUnit, 1);
	}
   	
   }

  
   
   // Searches the ancestors of the new link's org unit for the first one also linked to this
   // payment media, and done stops the loop there. When one is found, the stored media info, media
   // type and card ranges are sent to orguId with code 4, after the code 1 objects above.
   if (paymLinkData._action == 1)
   {
   Vector vector = new Vector();
   vector = super.orgUnitCache.getAncestors(orguId, null, false);
   boolean done = false;
   if(vector != null && vector.size()>0)
		{
			for(int y = 0 ; y < vector.size() && done == false; y++)
			{
				paymentMediaOrgUnitLink = paymentMediaOrgUnitLinkLookup.fetchEqual(paymId,(BigDecimal) vector.get(y));
				if (paymentMediaOrgUnitLink != null)
				{	
				done = true;
				 // targetOrgUnit is still orguId, so this checks the mapping for the link's own
				 // unit, not for the ancestor that was found.
				 if (setMapping(targetOrgUnit)) 
					 {
					 mi = mediaInfoLookup.fetchEqual(mediaType, paymIds);
					if (mi == null)
					{
					logNoData(paymLinkData.paymentMedia + "", "MEDIA_INFO");
					}
					else
					{
					emitXML2(mi, orguId, 4);		
					} 
					     mediaType = mediaTypeLookup.fetchEqual(medtCon);
						if (mediaType == null)
						{
				  		logNoData(paymLinkData.paymentMedia + "", "MEDIA_TYPE");
				 		 }
   						else
						{
						emitXML2(mediaType, orguId, 4);
						}
						}					   
				}					
			}
		}
		if (done)
		{
		QQuery query1 = new QQuery(); // Send card ranges to the org unit linked through an ancestor.
  		QCondition condition1 = new QCondition(new QField ("IDCardRange","paymentMediaId"),0,paymId);
		query1.setCondition(condition1);
  		cardRange = dCardRangeLookup.fetchQuery(query1);
 		if (cardRange.length == 0)
 		{
 			((BeansApplet)this).log.logWarn("No valid card ranges found.");
 		}
 		else
 		{
  		for (int z = 0; z < cardRange.length; z++)
		{
		cardId = cardRange[z].getId();
		cr = cardRangeLookup.fetchEqual(cardId);
			if (cr == null)
			{
			logNoData(cardId.toString(), "CARD_RANGE");
			}
			else
			{
			emitXML2(cr, orguId, 4);
			}
		}
 		}
  		}
   	
   	
   	
   	
   	
   	
   	  paymentMediaOrgUnitLink = null;
	  
   	  // Each linked descendant of orguId that setMapping accepts gets the stored media info and
   	  // media type with code 4.
   	  Vector vector2 = new Vector(); // Send data to descendant org units.
   	  vector2 = super.orgUnitCache.getDescendants(orguId, null, false);
   	  		// cardRange is reset so the query below runs once. After the first linked, accepted
   	  		// descendant it is non-null, even when empty, so card ranges go to that descendant
   	  		// only.
   	  		cardRange = null;
   	  		if(vector2!=null && vector2.size()>0)
				{
   	  		  for(int x = 0 ; x < vector2.size() ; x++)
				{
				paymentMediaOrgUnitLink = paymentMediaOrgUnitLinkLookup.fetchEqual(paymId,(BigDecimal) vector2.get(x));
				 if (paymentMediaOrgUnitLink != null)
						 {
					targetOrgUnit = (BigDecimal) vector2.get(x);
  	   				if (setMapping(targetOrgUnit))
   					{
					mi = mediaInfoLookup.fetchEqual(mediaType, paymIds);
					if (mi == null)
				  	{
				  	logNoData(paymLinkData.paymentMedia + "", "MEDIAINFO");
					}
   					else
   					{
   					emitXML2(mi, targetOrgUnit, 4);
   					}
   					mediaType = mediaTypeLookup.fetchEqual(medtCon); 
   					if (mediaType == null)
   					{
   					logNoData(paymLinkData.paymentMedia + "", "MEDIA_TYPE");
   					}
   					else
   					{
   					emitXML2(mediaType, targetOrgUnit, 4);
   					}
   	   				if (cardRange == null)
   	   				{
   	   				QQuery query2 = new QQuery(); // Send card ranges to the first linked descendant.
  					QCondition condition2 = new QCondition(new QField ("IDCardRange","paymentMediaId"),0,paymId);
					query2.setCondition(condition2);
  					cardRange = dCardRangeLookup.fetchQuery(query2);
 					if (cardRange.length > 0)
			 		{
 						for (int z = 0; z < cardRange.length; z++)
							{
								cardId = cardRange[z].getId();
								cr = cardRangeLookup.fetchEqual(cardId);
							if (cr == null)
							{
							logNoData(cardId.toString(), "CARD_RANGE");
							}
							else
							{
							emitXML2(cr, targetOrgUnit, 4);
							}
						}
 					}
   	   				}
   				}
				}
				}
				}  				
 
		return;  
   } // End of create action.
  } // End of processPaymLinks.
/**
 * Resolves a class by name and turns the checked ClassNotFoundException into a
 * NoClassDefFoundError, so callers need not declare it.
 */
static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
