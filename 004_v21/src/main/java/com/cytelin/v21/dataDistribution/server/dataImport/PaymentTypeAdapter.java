/*
 * Updates an existing payment media record from a payment type message, keyed by its beanstore
 * media number. update uses the first matching media and keeps a clone. It then sets currency from
 * the legal tender code, media type from a constant, the euro flag, name and optional display
 * text, and writes back only when something changed. post runs the same update with a static flag
 * raised, so a missing record is routed to insert, which always throws; plain update throws its
 * own lookup error instead. Insert and delete are rejected, and initializeAdapter must run first
 * to fill the lookups.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PaymentTypeData;
import com.cytelin.v21.iface.IDCardRangeLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDMediaType;
import com.cytelin.v21.iface.IDMediaTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDMediaTypeLookup;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;
import com.cytelin.v21.iface.IDPaymentMediaLookup;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkLookup;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class PaymentTypeAdapter extends CDBAdapter
{
	/**
	 * Static, so the flag is shared by every instance of this adapter for the length of a post
	 * call; update reads it only when no media matches.
	 */
	protected static boolean post = false;
	/**
	 * This lookup and those below stay null until initializeAdapter fills them.
	 */
	IDPaymentMediaLookup paymentMediaLookup = null;
	IDPaymentMediaBoKeyLookup paymentMediaBoKeyLookup = null;
	IDCurrencyBoKeyLookup currencyBoKeyLookup = null;
	IDMediaTypeLookup mediaTypeLookup = null;
	IDMediaTypeConstantIndexLookup mediaTypeConstantIndexLookup = null;
	IDPaymentMediaOrgUnitLinkLookup paymentMediaOrgUnitLinkLookup = null;
	IDCardRangeLookup cardRangeLookup = null;

	public String getName()
	{
		return "PAYMENT_TYPE";
	}

	public void initializeAdapter(IInstanceComponent ic) throws VException
	{
		// Returns early when the inherited initialized flag is already set, so the lookups are not
		// fetched again.
		if (initialized)
			return;

		super.initializeAdapter(ic);

		paymentMediaLookup = (IDPaymentMediaLookup)getLookup("DPaymentMediaLookup");
		paymentMediaBoKeyLookup = (IDPaymentMediaBoKeyLookup)getLookup("DPaymentMediaBoKeyLookup");
		currencyBoKeyLookup = (IDCurrencyBoKeyLookup)getLookup("DCurrencyBoKeyLookup");
		mediaTypeLookup = (IDMediaTypeLookup)getLookup("DMediaTypeLookup");
		mediaTypeConstantIndexLookup = (IDMediaTypeConstantIndexLookup)getLookup("DMediaTypeConstantIndexLookup");
		paymentMediaOrgUnitLinkLookup = (IDPaymentMediaOrgUnitLinkLookup)getLookup("DPaymentMediaOrgUnitLinkLookup");
		cardRangeLookup = (IDCardRangeLookup)getLookup("DCardRangeLookup");
	}

	public ICDBData createData(Document domData)
	{
		PaymentTypeData data = new PaymentTypeData();
		data.setData(domData);
		return data;
	}

	protected void insert(ICDBData theData) throws UpdateFailedException
	{
		throw new UpdateFailedException("CREATE is not valid for PAYMENT_TYPE");
	}

	protected void post(ICDBData theData) throws UpdateFailedException
	{
		// The finally block clears the flag even when update throws, so a failed post does not
		// leave later plain updates treated as posts.
		post = true;
		try
		{
			update(theData);
		}
		finally
		{
			post = false;
		}
	}

	protected void update(ICDBData theData) throws UpdateFailedException
	{
		PaymentTypeData data = null;

		data = (PaymentTypeData)theData;

		IDPaymentMedia[] paymentMediaList = null;
		IDPaymentMedia paymentMedia = null;
		IDPaymentMedia origPaymentMedia = null;

		QQuery mediaQuery = new QQuery();

		// Filters payment media on the beanstore media number from the message, wrapped as an
		// Integer for the query condition.
		QCondition condition1 = new QCondition(new QField("IDPaymentMedia", "beanstoreMediaNr"), 0, new Integer(data.getBeanstoreMediaNr()));
		mediaQuery.setCondition(condition1);

		try
		{
			paymentMediaList = paymentMediaLookup.fetchQuery(mediaQuery);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PAYMENT_MEDIA for MEDIA_NUMBER - " + data.getBeanstoreMediaNr() + " Payment Media lookup failed)", ve));
		}

		// Only the first match is changed; no match leads to the post or error branch below.
		if (paymentMediaList.length > 0)
		{
			paymentMedia = paymentMediaList[0];
			// The clone is compared with the edited record below so an unchanged message writes
			// nothing.
			origPaymentMedia = (IDPaymentMedia)paymentMedia.clone();

			// LEGAL TENDER CODE
			String ltc = data.getLegalTenderCode();

			// The currency changes only when the code element is present and non-empty; an empty
			// code leaves the stored currency in place, and an unknown code fails the message.
			if (data.isElementPresent() && ltc.length() > 0)
			{
				try
				{
					IDCurrency[] currencyList = currencyBoKeyLookup.fetchByCode(ltc);

					if (currencyList.length > 0)
					{
						paymentMedia.setCurrency(currencyList[0].getId());
					}
					else
					{
						throw new UpdateFailedException(getAdapterName() + " (cannot update PAYMENT_MEDIA - " + data.getBeanstoreMediaNr() + " lookup of CURRENCY for LEGAL TENDER CODE - " + ltc + " failed");
					}
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PAYMENT_MEDIA - " + data.getBeanstoreMediaNr() + " cannot find CURRENCY for LEGAL TENDER CODE - " + ltc + ")", ve));
				}
			}

			// MEDIA TYPE
			int mediaTypeTC = data.getMediaType();
			// Unlike the legal tender code, the media type is required: an unmatched constant
			// fails the message, and otherwise the first matching media type id is used.
			try
			{
				IDMediaType[] mediaTypeList = null;

				mediaTypeList = mediaTypeConstantIndexLookup.fetchByConstant(mediaTypeTC);

				if (mediaTypeList.length > 0)
				{
					paymentMedia.setMediaType(mediaTypeList[0].getId());
				}
				else
				{
					throw new UpdateFailedException(getAdapterName() + " (cannot update PAYMENT_MEDIA - " + data.getBeanstoreMediaNr() + " lookup of MEDIA_TYPE for CONSTANT - " + mediaTypeTC + " failed)");
				}
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PAYMENT_MEDIA - " + data.getBeanstoreMediaNr() + " cannot find MEDIA_TYPE for CONSTANT - " + mediaTypeTC + ")", ve));
			}

			// Euro flag and name are copied with no presence check, so they overwrite the stored
			// values on every update.
			paymentMedia.setAlwaysEuro(data.getIsEuro());
			paymentMedia.setName(data.getName());

			// Display text is optional: it replaces the stored text only when the isElementPresent
			// check right after this read passes, and stays unchanged otherwise.
			String displayText = data.getDisplayText();

			// OPTIONAL FIELDS
			if (data.isElementPresent())
			{
				paymentMedia.setDisplayText(displayText);
			}

			if (!origPaymentMedia.equals(paymentMedia))
			{
				try
				{
					paymentMediaLookup.update(paymentMedia);
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(" cannot update PAYMENT_MEDIA - " + data.getBeanstoreMediaNr() + " Payment Media update failed", ve));
				}
				// Reached only after the payment media update succeeds.
				saveData(paymentMedia, 2);
			}
		}
		else
		{
			// With the post flag raised, insert is called and throws its CREATE-not-valid error,
			// so a posted unknown media number still fails, only with that message.
			if (post)
			{
				insert(theData);
			}
			else
			{
				throw new UpdateFailedException(getAdapterName() + " (cannot update PAYMENT_MEDIA - " + data.getBeanstoreMediaNr() + " Payment Media lookup failed)");
			}
		}
	}

	protected void delete(ICDBData theData) throws UpdateFailedException
	{
		throw new UpdateFailedException("DELETE is not valid for PAYMENT_TYPE");
	}

	public Object fetchEqual(Object[] key) throws UpdateFailedException
	{
		return null;
	}

	public Object fetchXML1(Object[] key) throws UpdateFailedException
	{
		return null;
	}
}
