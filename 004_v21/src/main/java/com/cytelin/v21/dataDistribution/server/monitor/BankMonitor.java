package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAddressData;
import com.cytelin.v21.codegen.server.DBankData;
import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.address.IAddress;
import uk.co.calvanex.beanstore.address.IAddressLookup;
import uk.co.calvanex.beanstore.cardTenderSupport.IBank;
import uk.co.calvanex.beanstore.db.IBankLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Sends bank and address changes to the system client only. Nothing is sent unless a mapping to
 * that client can be set.
 */
public class BankMonitor extends ChangeMonitor {
  private IBankLookup bankLookup = null;
  private IAddressLookup addressLookup = null;
  private IDAddressTypeConstantIndexLookup addTypeLookup = null;
  
/*
 * (non-Javadoc)
 * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
 */
protected void initializeMonitor() throws VException {
  bankLookup = (IBankLookup) getLookup("BankLookup");
  addressLookup = (IAddressLookup) getLookup("AddressLookup");
  addTypeLookup = (IDAddressTypeConstantIndexLookup) getLookup("DAddressTypeConstantIndexLookup");
}

/*
 * (non-Javadoc)
 * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#processChangeRequest(uk.co.calvanex.system.iface.IChangeRequest)
 */
protected void processChangeRequest(IChangeRequest request) throws PosException, VException {
  IBank bank = null;
  IAddress address = null;

  /*
   * add type Id
   */
  BigDecimal addTypeId = null;
  // Only the first address type returned for constant 5 is used. If none is returned, addTypeId
  // stays null, and no address with a non-null type passes the test below.
  IDAddressType addType[] = addTypeLookup.fetchByConstant(5);
  if (addType.length > 0) {
    addTypeId = addType[0].getId();
  }

  /*
   * Obtain the system client record to set as the target as the data must be propagated to
   * head office.
   */  
  final BigDecimal targetId = getSystemClient();
    
  /*
   * Set the mapping for the target to indicate which data distributor is to be used
   * to send the data to the target. Nothing is sent if no mapping is set.
   */
  if (setMapping(getSystemClient()) == false) {
  	// This return comes before the changes are read, so bank and address records in the request
  	// are all dropped.
  	return;
  }
  
  
  /* 
   * Changes are handled per data type; each may hold several records or none.
   */
  final Object data[] = request.getChanges();

  /*
   * check for any bank changes
   */
  DBankData bankData[] = null;
  bankData = (DBankData[]) checkForDataTypes(data, DBankData.class);
  int x = 0;
  for (x = 0; x < bankData.length; x++) {
    // For action 1, an empty bean carrying only the id is sent. Any other action re-reads the
    // current record and sends it as action 4, whatever the incoming action was.
    if (bankData[x]._action == 1) {
      bank = bankLookup.fetchEmpty();
      bank.setId(bankData[x].id);
      emitXML2(bank, targetId, 1);
    } else {
      bank = bankLookup.fetchEqual(bankData[x].id);
      if (bank != null) {
        emitXML2(bank, targetId, 4);
      } else {
        final String err = "Bank Id = " + bankData[x].id;
        // A record the lookup no longer holds is logged and skipped. The loop carries on with the
        // next bank.
        logNoData(err, "BANK");
      }
    }
  }
  /*
   * check for any address changes
   */
  DAddressData addressData[] = null;
  addressData = (DAddressData[]) checkForDataTypes(data, DAddressData.class);
  for (x = 0; x < addressData.length; x++) {
  	// Addresses of any other type in the same request are ignored.
  	if (addressData[x].type.equals(addTypeId)) {
      if (addressData[x]._action == 1) {
        address = addressLookup.fetchEmpty();
        address.setAddressId(addressData[x].id);
        emitXML2(address, targetId, 1);
      } else {
        address = addressLookup.fetchEqual(addressData[x].id);
        if (address != null) {
          emitXML2(address, targetId, 4);
        } else {
          final String err = "Address Id = " + addressData[x].id;
          logNoData(err, "ADDRESS");
        }
      }
  	}
  }
}

	



}
