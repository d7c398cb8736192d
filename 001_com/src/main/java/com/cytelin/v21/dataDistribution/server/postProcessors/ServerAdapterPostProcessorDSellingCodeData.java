/*
 * Finds selling-code data whose code starts with the prefix, treats it as reviving an unknown
 * item, and returns extra server records to apply alongside it. The unknown item is looked up by
 * the code with the prefix stripped. If its status is 1 and an old selling code with the stripped
 * code exists, records tied to the old id are repointed to the new id. In every case where an
 * unknown item is found, the new selling code, fetched by its prefixed code, is renamed to the
 * stripped code.
 */
package com.cytelin.v21.dataDistribution.server.postProcessors;

import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapterPostProcessor;
import com.cytelin.v21.iface.IDPrice;
import com.cytelin.v21.iface.IDPriceSellingCodeLookup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricSellingCodeLookup;
import com.cytelin.v21.iface.IDSelPrintList;
import com.cytelin.v21.iface.IDSelPrintListSellingCodeLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;
import com.cytelin.v21.iface.IDSumSales;
import com.cytelin.v21.iface.IDSumSalesSellingCodeLookup;
import com.cytelin.v21.iface.IDUnknownItem;
import com.cytelin.v21.iface.IDUnknownItemBoKeyLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;

public class ServerAdapterPostProcessorDSellingCodeData extends BasicSupport implements IInitializeEx,
    IServerAdapterPostProcessor {
  // Selling codes whose code starts with this prefix belong to an unknown item.
  private String prefix = "***";

  private IServiceManager serviceManager = null;

  private ILogHandler log = null;

  /**
   * @see uk.co.calvanex.system.iface.IInitializeEx#initialize(uk.co.calvanex.system.iface2.IInstanceComponent)
   */
  public void initialize(IInstanceComponent instanceComponent) {
    // postprocess reads serviceManager and logs through log, so this must run before any call to
    // postprocess.
    serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
    log = DebugManagerFactory.findDebugManager(instanceComponent).getLogHandler(getName());
  }

  /**
   * @see com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapterPostProcessor#postprocess(java.lang.Object)
   */
  public Vector postprocess(Object data) {
    // Data that is not DSellingCodeData, or whose code lacks the prefix, yields an empty vector
    // rather than null.
    try {
      Vector extraData = new Vector();

      if (data instanceof DSellingCodeData) {
        String tempPluCode = ((DSellingCodeData) data).code;
        if (tempPluCode.startsWith(prefix)) {
          // With the default prefix "***", a code of "***1234" gives pluCode "1234", the code the
          // unknown item and the old selling code are searched by.
          String pluCode = tempPluCode.substring(prefix.length());
          BigDecimal newSellingCodeId = ((DSellingCodeData) data).id;

          // We are revitalizing an unknown item, so live selling code
          IDUnknownItemBoKeyLookup unknownItemBoKeyLookup = (IDUnknownItemBoKeyLookup) serviceManager
              .getServiceObject("DUnknownItemBoKeyLookup");
          IDUnknownItem[] unknownItems = unknownItemBoKeyLookup.fetchByPluCode(pluCode);

          // When no unknown item matches, nothing is added, and even the new selling code keeps
          // its prefixed code.
          if (unknownItems.length > 0) {
            // Only the first matching unknown item is used; any further matches are ignored.
            extraData.addElement(((ILookupDataEx) unknownItems[0]).toServerData(1));

            IDSellingCodeBoKeyLookup sellingCodeBoKeyLookup = (IDSellingCodeBoKeyLookup) serviceManager
                .getServiceObject("DSellingCodeBoKeyLookup");
            // Only status 1 leads to moving records off an old selling code; any other status goes
            // straight to renaming the new selling code.
            if (unknownItems[0].getStatus() == 1) {
              IDSellingCode[] sellingCodes = sellingCodeBoKeyLookup.fetchByCode(pluCode);

              // Only the first selling code found with the stripped code is treated as the old one
              // whose records are moved.
              if (sellingCodes.length > 0) {
                // Move the records of the old selling code over to the new selling code
                IDProductMetricSellingCodeLookup productMetricSellingCodeLookup = (IDProductMetricSellingCodeLookup) serviceManager
                    .getServiceObject("DProductMetricSellingCodeLookup");
                IDProductMetric[] productMetrics = productMetricSellingCodeLookup.fetchBySellingCodeId(sellingCodes[0]
                    .getId());
                for (int i = 0; i < productMetrics.length; i++) {
                  // The new id comes from the incoming data, so each metric now points at the
                  // selling code being imported before it is added with argument 2.
                  productMetrics[i].setSellingCodeId(newSellingCodeId);
                  extraData.addElement(((ILookupDataEx) productMetrics[i]).toServerData(2));
                }

                IDSelPrintListSellingCodeLookup selPrintListSellingCodeLookup = (IDSelPrintListSellingCodeLookup) serviceManager
                    .getServiceObject("DSelPrintListSellingCodeLookup");
                IDSelPrintList[] selPrintLists = selPrintListSellingCodeLookup.fetchBySellingCodeId(sellingCodes[0]
                    .getId());
                for (int i = 0; i < selPrintLists.length; i++) {
                  selPrintLists[i].setSellingCodeId(newSellingCodeId);
                  extraData.addElement(((ILookupDataEx) selPrintLists[i]).toServerData(2));
                }

                IDSumSalesSellingCodeLookup sumSalesSellingCodeLookup = (IDSumSalesSellingCodeLookup) serviceManager
                    .getServiceObject("DSumSalesSellingCodeLookup");
                IDSumSales[] sumSales = sumSalesSellingCodeLookup.fetchBySellingCode(sellingCodes[0].getId());
                for (int i = 0; i < sumSales.length; i++) {
                  sumSales[i].setSellingCode(newSellingCodeId);
                  extraData.addElement(((ILookupDataEx) sumSales[i]).toServerData(2));
                }

                IDPriceSellingCodeLookup priceSellingCodeLookup = (IDPriceSellingCodeLookup) serviceManager
                    .getServiceObject("DPriceSellingCodeLookup");
                // Unlike the three loops above, prices keep their selling code id and are added
                // with argument 1, as is the old selling code after them.
                IDPrice[] prices = priceSellingCodeLookup.fetchBySellingCodeId(sellingCodes[0].getId());
                for (int i = 0; i < prices.length; i++) {
                  extraData.addElement(((ILookupDataEx) prices[i]).toServerData(1));
                }

                extraData.addElement(((ILookupDataEx) sellingCodes[0]).toServerData(1));
              }
            }

            // Give the new selling code its code without the prefix
            IDSellingCode[] newSellingCodes = sellingCodeBoKeyLookup.fetchByCode(tempPluCode);

            // The new selling code is looked up by its still-prefixed code; if none is found, no
            // rename record is added.
            if (newSellingCodes.length > 0) {
              newSellingCodes[0].setCode(pluCode);
              extraData.addElement(((ILookupDataEx) newSellingCodes[0]).toServerData(2));
            }
          }
        }
      }

      return extraData;
    } catch (VException ve) {
      log.logError("Error occurred while sorting out unknown items", ve);
      // Any lookup failure discards every record gathered so far and returns null, so callers see
      // null rather than a partial vector.
      return null;
    }
  }

  public String getPrefix() {
    return prefix;
  }

  /**
   * The prefix decides both which codes match and how many leading characters are stripped from
   * them.
   */
  public void setPrefix(String string) {
    prefix = string;
  }

}
