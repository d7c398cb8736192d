/*
 * Sends address type changes to the system client's org unit. Each row's constant is turned into a
 * type code by AddressTypeServer.findTypeString. For action 1, a key-only record holding just that
 * code is sent with code 1. Then, for every row, the stored address type is sent with code 4, or
 * the code is logged under ADDRESS_TYPE when no stored type matches. If setMapping rejects the
 * system client, the request is dropped.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.mapping.AddressTypeServer;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.address.IAddressType;
import uk.co.calvanex.beanstore.address.IAddressTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class AddressTypeMonitor extends ChangeMonitor {
	IAddressTypeLookup addressTypeLookup = null;
	IDAddressTypeConstantIndexLookup addressConstantLookup = null;

	protected void initializeMonitor() throws VException {
		addressTypeLookup = (IAddressTypeLookup) getLookup("AddressTypeLookup");
		addressConstantLookup = (IDAddressTypeConstantIndexLookup) getLookup("DAddressTypeConstantIndexLookup");
	}

	protected void processChangeRequest(IChangeRequest request)
			throws PosException, VException {
		IAddressType addtype = null;
		// Every row in the request goes to this one system client target.
		BigDecimal targetId = getSystemClient();

		if (!setMapping(getSystemClient())) {
			return;
		}
		Object[] data = request.getChanges();
		com.cytelin.v21.codegen.server.DAddressTypeData[] addTypeData = null;

		addTypeData = (com.cytelin.v21.codegen.server.DAddressTypeData[]) checkForDataTypes(
				data, com.cytelin.v21.codegen.server.DAddressTypeData.class);

		for (int x = 0; x < addTypeData.length; x++) {
			String addTypeCode = AddressTypeServer
					.findTypeString(addTypeData[x].constant);
			// For action 1, a record holding only the type code is emitted ahead of the full
			// stored record.
			if (addTypeData[x]._action == 1) {
				addtype = addressTypeLookup.fetchEmpty();
				addtype.setAddressType(addTypeCode);
				emitXML2(addtype, targetId, 1);
			}
			// The stored type is fetched by its code for every action, including action 1, so a
			// new type is sent twice.
			addtype = addressTypeLookup.fetchEqual(addTypeCode);
			if (addtype != null) {
				emitXML2(addtype, targetId, 4);
			} else {
				logNoData(addTypeCode, "ADDRESS_TYPE");
			}
		}
	}
}
