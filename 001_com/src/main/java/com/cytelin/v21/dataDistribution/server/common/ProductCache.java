/*
 * Keeps an in-memory map from product SKU to product id. On a miss it falls back to a database
 * lookup through the DProductBoKeyLookup service and stores the answer. Every public call first
 * runs useCache, which reads the "initialDataLoad" parameter of "DATADIST" from DataCache. "true"
 * creates the map, "false" drops it, and invalidateProductCache asks the next check to empty it.
 * initialize builds its own Instance, registers for container shutdown and fetches the services;
 * shutdown terminates that Instance.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.ModeStopwatch;

public class ProductCache extends BasicSupport implements IInitializeEx, IProductCache, IContainerShutdownListener {

  /**
   * Initial capacity for the map. It applies only when useCache next creates the map.
   */
  private int expectedProductNumber = 100000;
  /**
   * null means the cache is off. useCache alone creates or drops the map.
   */
  private Map<String, BigDecimal> idBySkuMap = null; // sku to productID
  /**
   * Set by invalidateProductCache and cleared by useCache once the map has been emptied or
   * replaced.
   */
  private boolean clearProductCache = false;

  private IDProductBoKeyLookup productBoKeyLookup = null;
  private IServiceManager serviceManager = null;
  protected IDataCache dataCache = null;
  private ModeStopwatch sw = ModeStopwatch.getInstance();

  private IInstanceComponent instance;

  /**
   * The Instance passed in is not used; a new one is created. productCacheLookups.phtm is loaded
   * through LoadManager before the lookup service is fetched. After a VException the fields not
   * yet reached stay null.
   */
  public void initialize(IInstanceComponent currentInstance) {
    sw.modeStart("ProductCache.initialize");
    try {
      instance = Instance.createNewInstance();
      ContextListener.addShutdownListener(this); // register for shutdown
      serviceManager = ServiceManagerFactory.findServiceManager(instance);
      serviceManager.initializeServices(getAppletContext());

      ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");
      loadManager.load("productCacheLookups.phtm", instance);

      productBoKeyLookup = (IDProductBoKeyLookup) serviceManager.getServiceObject("DProductBoKeyLookup");

      this.dataCache = (IDataCache) this.serviceManager.getServiceObject("DataCache");
      sw.modeStop("ProductCache.initialize", 1);
    } catch (VException ve) {
      log.logError("Failed to load ServiceObjects!", ve);
      sw.modeStop("ProductCache.initialize", 0);
    }
    if (log.isLogTraceEnabled()) {
      log.logTrace("Product Cache initialised.");
    }
  }

  public void shutdown(String name) {
    instance.getInstance().terminate(); // clear transient instance objects
  }

  /**
   * Integer.parseInt throws NumberFormatException for a non-numeric value.
   */
  public void setExpectedProductNumber(String expectedProductNumber) {
    this.expectedProductNumber = Integer.parseInt(expectedProductNumber);
  }

  public void registerProduct(IDProduct newProduct) {
    this.registerIdAndSku(newProduct.getId(), newProduct.getSku());
  }

  /**
   * A SKU that is already present has its id replaced. Null SKUs or ids are skipped with a
   * warning, since ConcurrentHashMap accepts neither.
   */
  public void registerIdAndSku(BigDecimal id, String sku) {
    sw.modeStart("ProductCache.registerIdAndSku");
    if (this.useCache()) {
      try {
        if (log.isLogTraceEnabled()) {
          log.logTrace("Registering id '" + id + "' for sku '" + sku + "'.");
        }
        if (sku == null || id == null) {
          log.logWarn("sku (" + sku + ") or id (" + id + ") null.", new Exception("StackTrace"));
          sw.modeStop("ProductCache.registerIdAndSku", 0);
          return;
        }
        // The map can already be null here if another call turned the cache off after useCache
        // returned true.
        this.idBySkuMap.put(sku, id);
        sw.modeStop("ProductCache.registerIdAndSku", 1);
      } catch (NullPointerException npe) {
        // cannot assume that use cache has been called.
        log.logInfo("NullPointerException in registerIdAndSku (nothing unusual).", npe);
        sw.modeStop("ProductCache.registerIdAndSku", 0);
      }
    }
    else {
      sw.modeStop("ProductCache.registerIdAndSku", 0);
    }
  }

  /**
   * Removal is by the product's SKU only; a SKU not in the map is a no-op.
   */
  public void removeProduct(IDProduct deletedProduct) {
    sw.modeStart("ProductCache.removeProduct");
    if (this.useCache()) {
      try {
        this.idBySkuMap.remove(deletedProduct.getSku());
        sw.modeStop("ProductCache.removeProduct", 1);
      } catch (NullPointerException npe) {
        // cannot assume that use cache has been called.
        log.logInfo("NullPointerException in removeProduct (nothing unusual).", npe);
        sw.modeStop("ProductCache.removeProduct", 0);
      }
    }
    else {
      sw.modeStop("ProductCache.removeProduct", 0);
    }
  }

  public void removeSku(String deletedSku) {
    sw.modeStart("ProductCache.removeSku");
    if (this.useCache()) {
      try {
        this.idBySkuMap.remove(deletedSku);
        sw.modeStop("ProductCache.removeSku", 1);
      } catch (NullPointerException npe) {
        // cannot assume that use cache has been called.
        log.logInfo("NullPointerException in removeSku (nothing unusual).", npe);
        sw.modeStop("ProductCache.removeSku", 0);
      }
    }
    else {
      sw.modeStop("ProductCache.removeSku", 0);
    }
  }

  /**
   * On a hit the cached id is returned. On a miss the database is queried and, if the cache is on,
   * the result is stored under the SKU from the database row. A null sku makes
   * ConcurrentHashMap.get throw a NullPointerException, which turns the cache off for this call
   * and leaves only the database lookup.
   */
  public BigDecimal getIdForSku(String sku) throws VException {
    sw.modeStart("ProductCache.getIdForSku");
    BigDecimal result = null;
    boolean useCache = this.useCache();
    if (useCache) {
      try {
        result = this.idBySkuMap.get(sku);
        if (result != null) {
          if (log.isLogTraceEnabled()) {
            log.logTrace("Cache hit for sku '" + sku + "': id '" + result + "'.");
          }
          sw.modeStop("ProductCache.getIdForSku", 1);
          return result;
        }
        // else continue and perform lookup on DB
      } catch (NullPointerException npe) {
        // cannot assume that use cache has been called.
        log.logInfo("NullPointerException in getIdForSku (nothing unusual).", npe);
        // Stops the later put into a map that may be gone.
        useCache = false;
      }
    }
    IDProduct[] products = null;
    try {
      products = this.productBoKeyLookup.fetchBySku(sku);
    } catch (VException ve) {
      log.logError("VException in getIdForSku.", ve);
      sw.modeStop("ProductCache.getIdForSku", 0);
      // The stopwatch is stopped before the exception is rethrown to the caller.
      throw ve;
    }
    if (products != null && products.length > 0) {
      // When several products share a SKU, only the first returned is used.
      IDProduct product = products[0];
      result = product.getId();
      if (log.isLogTraceEnabled()) {
        log.logTrace("Cache failure for sku '" + sku + "': db id '" + result + "'.");
      }
      if (useCache) {
        try {
          this.idBySkuMap.put(product.getSku(), result);
        } catch (NullPointerException npe) {
          // cannot assume that use cache has been called.
          log.logInfo("NullPointerException in getIdForSku (nothing unusual).", npe);
        }
      }
    } else {
      // No match is not cached, so each later call for that SKU queries the database again.
      result = null;
      if (log.isLogTraceEnabled()) {
        log.logTrace("Cache failure for sku '" + sku + "': no id found.");
      }
    }
    sw.modeStop("ProductCache.getIdForSku", 0); // lookup from DB
    return result;
  }

  /**
   * Only sets the flag. The map is emptied on the next useCache call that finds it present and the
   * parameter not "false".
   */
  public void invalidateProductCache() {
    this.clearProductCache = true;
  }

  /**
   * The parameter is reread on every call, and a read failure counts as null. With no map, only
   * "true" turns the cache on. With a map, only "false" turns it off; any other value, including
   * null, keeps it on. For example, a failed read while the cache is on leaves it on.
   */
  private boolean useCache() {
    String parameterValue = null;
    try {
      parameterValue = this.dataCache.getAppSubSysParamValue("initialDataLoad", "DATADIST");
    } catch (VException ve) {
      log.logError("Couldn't get initialLoad parameter from database.", ve);
    }
    boolean result;
    if (this.idBySkuMap == null) {
      result = false;
      if (parameterValue != null) {
        if ("true".equalsIgnoreCase(parameterValue)) {
          result = true;
          synchronized (this) {
            this.clearProductCache = false;
            // The flag is cleared too, so an invalidation requested while the cache was off has no
            // effect.
            this.idBySkuMap = new ConcurrentHashMap<String, BigDecimal>(this.expectedProductNumber);
          }
          log.logInfo("Product Cache has been turned on now.");
        }
      }
    }
    else {
      result = true;
      if (parameterValue != null && "false".equalsIgnoreCase(parameterValue)) {
        result = false;
        synchronized (this) {
          this.clearProductCache = false;
          // Checked again under the lock, because another call may already have dropped the map.
          if (this.idBySkuMap != null) {
            this.idBySkuMap.clear();
            this.idBySkuMap = null;
          }
        }
        log.logInfo("Product Cache has been turned off now.");
      }
      else {
        if (this.clearProductCache) {
          synchronized (this) {
            this.clearProductCache = false;
            if (this.idBySkuMap != null) {
              this.idBySkuMap.clear();
            }
          }
          if (log.isLogTraceEnabled()) {
            log.logTrace("ProductCache has been cleared now.");
          }
        }
      }
    }
    if (log.isLogTraceEnabled()) {
      log.logTrace("useCache is " + result);
    }
    return result;
  }
}
