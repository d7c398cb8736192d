/*
 * Sends address sub type changes to the system client's org unit. Each row's constant is turned
 * into a sub type code by AddressSubTypeServer.findSubTypeString. For action 1, a key-only record
 * carrying just that code is sent first with code 1. Then, for every row, the stored sub type is
 * sent with code 4, or the missing code is logged under ADDRESS_SUB_TYPE. Nothing is sent if the
 * system client has no mapping.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.mapping.AddressSubTypeServer;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.address.IAddressSubType;
import uk.co.calvanex.beanstore.address.IAddressSubTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class AddressSubTypeMonitor extends ChangeMonitor {
	IAddressSubTypeLookup addressSubTypeLookup = null;

	protected void initializeMonitor() throws VException {
		addressSubTypeLookup = (IAddressSubTypeLookup) getLookup("AddressSubTypeLookup");
	}

	protected void processChangeRequest(IChangeRequest request)
			throws PosException, VException {
		IAddressSubType addSubtype = null;
		// The target is the same system client for every row in the request.
		BigDecimal targetId = getSystemClient();

		if (!setMapping(getSystemClient())) {
			return;
		}
		Object[] data = request.getChanges();
		com.cytelin.v21.codegen.server.DAddressSubTypeData[] addSubTypeData = null;

		addSubTypeData = (com.cytelin.v21.codegen.server.DAddressSubTypeData[]) checkForDataTypes(
				data, com.cytelin.v21.codegen.server.DAddressSubTypeData.class);

		for (int x = 0; x < addSubTypeData.length; x++) {
			String addSubTypeCode = AddressSubTypeServer
					.findSubTypeString(addSubTypeData[x].constant);
			// A key-only record is sent before the full one, so a row with action 1 produces two
			// emissions.
			if (addSubTypeData[x]._action == 1) {
				addSubtype = addressSubTypeLookup.fetchEmpty();
				addSubtype.setAddressSubType(addSubTypeCode);
				emitXML2(addSubtype, targetId, 1);
			}
			// The lookup runs for every action. A code with no stored row, such as one that is no
			// longer stored, is only logged.
			addSubtype = addressSubTypeLookup.fetchEqual(addSubTypeCode);
			if (addSubtype != null) {
				emitXML2(addSubtype, targetId, 4);
			} else {
				logNoData(addSubTypeCode, "ADDRESS_SUB_TYPE");
			}
		}
	}
}
