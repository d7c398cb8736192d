/*
 * Turns changed validation code records into outbound distribution messages, one for each target
 * organisational unit. processChangeRequest clears the shared validation code cache, picks out the
 * DValidationCodeData entries and hands each one to processValidationCode. That method resolves
 * the target org units and emits the code itself through generateXML2. Then, depending on the
 * validation type's constant, it also emits a matching promotion type, device type or SKU status
 * record. initializeMonitor has to run before any change is processed, because the processing code
 * uses the lookup fields directly.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.mapping.DefinedDeviceTypeServer;
import com.cytelin.mapping.PromotionTypeServer;
import com.cytelin.mapping.SkuStatusServer;
import com.cytelin.v21.codegen.server.DValidationCodeData;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;
import com.cytelin.v21.iface.IDValidationType;
import com.cytelin.v21.iface.IDValidationTypeLookup;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.IDefinedDeviceType;
import uk.co.calvanex.beanstore.posbase.IDefinedDeviceTypeLookup;
import uk.co.calvanex.beanstore.posbase.ISkuStatus;
import uk.co.calvanex.beanstore.posbase.ISkuStatusLookup;
import uk.co.calvanex.beanstore.posbase.IValidationCode;
import uk.co.calvanex.beanstore.posbase.IValidationCodeLookup;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionType;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QConstants;
import uk.co.calvanex.system.query.QField;

public class ValidationCodeMonitor
extends ChangeMonitor implements QConstants
{
	// Cached lookups for accessing validation codes
	private IValidationCodeLookup validationCodeLookup = null;
	private IDefinedDeviceTypeLookup definedDeviceTypeLookup = null;
	private ISkuStatusLookup skuStatusLookup = null;
	private IPromotionTypeLookup promotionTypeLookup = null;
	private IDValidationCodeLookup	dValidationCodeLookup = null;
	private IDValidationTypeLookup	dValidationTypeLookup = null;
	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
	 */
	protected void initializeMonitor()
	throws VException
	{
		// Each lookup is fetched by name from the base monitor and kept for every later change
		// request.
		validationCodeLookup = (IValidationCodeLookup) getLookup("ValidationCodeLookup");
		definedDeviceTypeLookup = (IDefinedDeviceTypeLookup) getLookup("DefinedDeviceTypeLookup");
		skuStatusLookup = (ISkuStatusLookup) getLookup("SkuStatusLookup");
		promotionTypeLookup = (IPromotionTypeLookup) getLookup("PromotionTypeLookup");
		dValidationCodeLookup = (IDValidationCodeLookup) getLookup("DValidationCodeLookup");
		dValidationTypeLookup = (IDValidationTypeLookup) getLookup("DValidationTypeLookup");
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#processChangeRequest(uk.co.calvanex.system.iface.IChangeRequest)
	 */
	protected void processChangeRequest(IChangeRequest request)
	throws PosException
	{
		// The cache is cleared before the changes are inspected, so it is invalidated even when
		// the request holds no validation code data.
		super.dataCache.invalidateValidationCodeCache();
		Object[] changes = request.getChanges();
		DValidationCodeData[] dValidationCodes = null;
		dValidationCodes =
			(DValidationCodeData[]) checkForDataTypes(
				changes,
				DValidationCodeData.class);
		// checkForDataTypes yields null when no change of that class is present, and then there is
		// nothing to emit.
		if (dValidationCodes == null)
			return;
		//-----------------------------------
		// For each validationcode generate xml
		//-----------------------------------
		for (int i = 0; i < dValidationCodes.length; i++)
		{
			processValidationCode(dValidationCodes[i]);
		}
	}
	private void processValidationCode(DValidationCodeData dValidationCode)
	throws PosException
	{
		System.out.println("************** Processing Validation Code "+dValidationCode.id);
		System.out.println("************** Org Unit is "+dValidationCode.orgUnit);
		//---------------------------------------------
		// need to check if a row exists for a child org unit
		//---------------------------------------------
		BigDecimal validationType = dValidationCode.type;
		QField typeField = new QField("IDValidationCode", "type");
		QCondition typeCondition = new QCondition(typeField, 0, validationType);
		// The source-side type record supplies the constant that later decides which additional
		// record, if any, is emitted alongside the code.
		IDValidationType dValidationType = dValidationTypeLookup.fetchEqual(validationType);
		int valtConstant = dValidationType.getConstant();
		//------------------------------------------------
		// we are assuming at most 2 levels deep,
		// would need to qualifiy the whole thing with constant in this case
		//------------------------------------------------

		Integer constant = new Integer(dValidationCode.constant);
		QField constantField = new QField("IDValidationCode", "constant");
		QCondition constantCondition =
			new QCondition(constantField, 0, constant);
		// The type and constant conditions are joined once here and reused for every child org
		// unit query below.
		QCondition typeAndConstCondition =
			new QCondition(typeCondition, 8, constantCondition);

		QField orguField = new QField("IDValidationCode", "orgUnit");

		Vector orguIds = new Vector();
		BigDecimal orguId = dValidationCode.orgUnit;
		// Org type 1 targets the unit itself, and 1024 fans out to its descendants from the org
		// unit cache. Any other type throws, which also stops processing of any later codes in the
		// same request.
		switch (getOrgType(orguId))
		{
			case 1 :
				System.out.println("************** Company Org U   "+orguId);
				orguIds.add(orguId);
				break;
			case 1024 :
				// The returned vector replaces the empty one and is pruned in place through its
				// iterator.
				orguIds = super.orgUnitCache.getDescendants(orguId, new Integer(1), true);
				System.out.println("************** Children Org Us "+orguIds.size());
				Iterator orguList = orguIds.iterator();
				// drop children that already have their own code of this type and constant
				while (orguList.hasNext())
				{
					BigDecimal thisOrguId = (BigDecimal) orguList.next();
					System.out.println("************** Child Org Unit  "+thisOrguId);
					QCondition orguCondition = new QCondition(orguField, 0, thisOrguId);
					QCondition condition =
						new QCondition(typeAndConstCondition, 8, orguCondition);
					// A child that already has a code of the same type and constant keeps its own
					// code, so this one is not sent there. For example, with children A and B
					// where B has a matching code, only A remains.
					IDValidationCode[] codes = dValidationCodeLookup.fetchCondition(condition);
					if (codes != null && codes.length > 0)
					{
						System.out.println("************** Removing Child  "+thisOrguId);
						orguList.remove();
					}
				}
				break;
			default :
				System.out.println("************** Bad Org Unit    "+orguId);
				throw new PosException("OrganizationTypeNotRecognised");
		}
		System.out.println("************** Child OrgU Left "+orguIds.size());
		Iterator orgusLeft = orguIds.iterator();
		// Action 1 is handled as a delete, and every other action is treated as an insert or
		// update.
		boolean delete = dValidationCode._action == 1;
		while (orgusLeft.hasNext())
		{
			BigDecimal orgUnitId = (BigDecimal) orgusLeft.next();
			IValidationCode validationCode = null;
			if (delete)
			{
				System.out.println("************** Deleting        "+dValidationCode.id);
				// A delete needs only the key, so an empty bean carrying just the code ID is
				// emitted instead of reading the stored record.
				validationCode = validationCodeLookup.fetchEmpty();
				validationCode.setValidationCodeID(dValidationCode.id);
			} else
			{
				System.out.println("************** Insert/Updating "+dValidationCode.id);
				// Org units whose mapping cannot be set are skipped, and this check happens only
				// on the insert/update path.
				if (!setMapping(orgUnitId))
					continue;
				validationCode = validationCodeLookup.fetchEqual(dValidationCode.id);
			}
			// generateXML2 returns false when the fetched record is missing, and then no
			// additional record is emitted for that org unit.
			if (generateXML2(
				validationCode,
				orgUnitId,
				dValidationCode,
				"VALIDATION_CODE"))
			{
				// We only need to send out additional data for validation codes in certain categories
				switch (valtConstant)
				{
					// For example, a code whose type constant is 130 is followed by a
					// DEFINED_DEVICE_TYPE record for the same org unit, carrying the same action.
					case 120 :
						emitPromotionType(dValidationCode, orgUnitId, delete);
						break;
					case 130 :
						emitDefinedDeviceType(dValidationCode, orgUnitId, delete);
						break;
					case 150 :
						emitSkuStatus(dValidationCode, orgUnitId, delete);
						break;
					default :
						break;
				}
			}
		}
	}
	/**
	 * Maps the code's constant to a device type key. If no key is found, the bean stays null and
	 * generateXML2 logs missing data instead of emitting anything.
	 */
	private void emitDefinedDeviceType(
		DValidationCodeData dValidationCode,
		BigDecimal targetOrguId,
		boolean delete)
	throws PosException
	{
		System.out.println("************** Device Type XML "+dValidationCode.id);
		String key = DefinedDeviceTypeServer.findDeviceTypeString(dValidationCode.constant);
		System.out.println("************** BS Key          "+key);
		IDefinedDeviceType deviceType = null;
		if (key != null)
		{
			if (delete)
			{
				deviceType = definedDeviceTypeLookup.fetchEmpty();
				deviceType.setType(key);
			} else
			{
				deviceType = definedDeviceTypeLookup.fetchEqual(key);
			}
		}
		generateXML2(deviceType, targetOrguId, dValidationCode, "DEFINED_DEVICE_TYPE");
	}
	/**
	 * Follows the same pattern as the device type, except that the mapping reports no match with
	 * -1 instead of null.
	 */
	private void emitSkuStatus(
		DValidationCodeData dValidationCode,
		BigDecimal targetOrguId,
		boolean delete)
	throws PosException
	{
		System.out.println("************** Sku Status XML  "+dValidationCode.id);
		short key = SkuStatusServer.findSkuStatusShort(dValidationCode.constant);
		System.out.println("************** BS Key          "+key);
		ISkuStatus skuStatus = null;
		if (key != -1)
		{
			if (delete)
			{
				skuStatus = skuStatusLookup.fetchEmpty();
				skuStatus.setSkuStatus(key);
			} else
			{
				skuStatus = skuStatusLookup.fetchEqual(key);
			}
		}
		generateXML2(skuStatus, targetOrguId, dValidationCode, "SKU_STATUS");
	}
	/**
	 * Follows the same pattern again, keyed by a promotion type string taken from the code's
	 * constant.
	 */
	private void emitPromotionType(
		DValidationCodeData dValidationCode,
		BigDecimal targetOrguId,
		boolean delete)
	throws PosException
	{
		System.out.println("************** Prom Type XML   "+dValidationCode.id);
		String key = PromotionTypeServer.findPromotionTypeString(dValidationCode.constant);
		System.out.println("************** BS Key          "+key);
		IPromotionType promType = null;
		if (key != null)
		{
			if (delete)
			{
				promType = promotionTypeLookup.fetchEmpty();
				promType.setType(key);
			} else
			{
				promType = promotionTypeLookup.fetchEqual(key);
			}
		}
		generateXML2(promType, targetOrguId, dValidationCode, "PROMOTION_TYPE");
	}
	/**
	 * A null record is logged with the code's constant as its identifier and reported as false.
	 * Otherwise the record is emitted with the validation code's own action, and true is returned.
	 */
	private boolean generateXML2(
		IData data,
		BigDecimal orguId,
		DValidationCodeData validationCode,
		String description)
	throws VException
	{
		if (data == null)
		{
			logNoData(validationCode.constant + "", // ID
			description);
			return false;
		}
		emitXML2(data, orguId, validationCode._action);
		return true;
	}
}
