/*
 * Base for monitors that turn one change request into XML deltas saved in a file store. initialize
 * looks up the shared services and flags, then calls the subclass's initializeMonitor. process
 * keeps the request and clears the delta flag. On a distribution node it writes the process
 * records, then it calls processChangeRequest. Subclasses call setMapping and then the emitXML2
 * overloads; these serialize each record, save it against the request's file reference and
 * document number, and mark that a delta was produced. Any exception from a request is logged, and
 * the request is written to a failed-requests directory. The emit and save helpers read the stored
 * request, so they work only after process has set it.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.dataDistribution.server.cache.IXMLFileStoreAccessor;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IDataCache;
import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IPostable;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface.IXmlWriterEx;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;

public abstract class ChangeMonitor extends BasicSupport implements IInitializeEx, IChangeMonitor, IPostable, Cloneable

{

  private IDataManager dataManager = null;
  private IChangeRequest request = null;
  private String name = "unknown";

  /**
   * This field and runningType are filled at the end of initialize. When the org type lookup
   * fails, runningType stays 0.
   */
  private BigDecimal runningOrguId = null;
  private int runningType = 0;

  protected IDebugManager debugManager = null;
  protected IServiceManager serviceManager = null;

  // EPOS

  protected IOrgUnitCache orgUnitCache = null;
  protected IDataCache dataCache = null;
  protected IMappingDataCache mappingCache = null;
  protected IXMLFileStoreAccessor xfs = null;

  protected boolean distributionNode = false; // cache config values
  protected IDOrgUnitLookup orgUnitLookup = null;

  private IProcessDocumentLookup documentLookup = null;
  private IProcessBatchLookup batchLookup = null;
  private IProcessTransLookup transLookup = null;
  private IProcessFileRefLookup fileRefLookup = null;

  /**
   * This flag is cleared at the start of each process call. Any emitXML2 whose save succeeds sets
   * it, and that includes the process records from setUpChangeForFileStore.
   */
  private boolean deltasProduced = false;

  /**
   * When this is true, actions 3 and 2 are rewritten to 4 before serializing. Recovery mode forces
   * it on whatever the config says.
   */
  private boolean postOnly = false;
  private boolean recoveryMode = false;

  public void initialize(IInstanceComponent currentInstance)
  {

    log.logTrace("Initialize called", null);

    serviceManager = ServiceManagerFactory.findServiceManager(currentInstance);
    dataManager = DataManagerFactory.findDataManager(currentInstance);

    try
    {
      // The services are initialized before any getServiceObject call. A VException at any step
      // skips the lookups that follow and skips initializeMonitor, leaving those fields null.
      serviceManager.initializeServices(getAppletContext());

      orgUnitLookup = (IDOrgUnitLookup) serviceManager.getServiceObject("DOrgUnitLookup");
      mappingCache = (IMappingDataCache) serviceManager.getServiceObject("MappingDataCache");
      orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");
      dataCache = (IDataCache) serviceManager.getServiceObject("DataCache");

      documentLookup = (IProcessDocumentLookup) serviceManager.getServiceObject("ProcessDocumentLookup");
      transLookup = (IProcessTransLookup) serviceManager.getServiceObject("ProcessTransLookup");
      fileRefLookup = (IProcessFileRefLookup) serviceManager.getServiceObject("ProcessFileRefLookup");
      batchLookup = (IProcessBatchLookup) serviceManager.getServiceObject("ProcessBatchLookup");

      xfs = (IXMLFileStoreAccessor) serviceManager.getServiceObject("XMLFileStoreAccessor");

      distributionNode = ConfigManager.getBoolean("distributionNode");

      postOnly = ConfigManager.getBoolean("issuePostsToCache");

      recoveryMode = NetworkConfig.getBoolean("recoveryMode", false);

      if (recoveryMode)
      {
         postOnly = true;
      }

      initializeMonitor();

    }
    catch (VException ve)
    {
      log.logError("Error occured while fetching required service objects", ve);
    }

    // This runs even when the service lookups failed. runningType, however, needs orgUnitCache,
    // which the lookups set.
    runningOrguId = ConfigManager.getRunningOrgUnitId();

    // Ok to throw away exception here -
    // if it goes wrong, it goes wrong.
    try
    {
      runningType = getOrgType(runningOrguId);
    }
    catch (VException ve)
    {
    }

  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /**
   * The result is true only if at least one delta was saved during this call. Process records
   * alone can make it true. Every exception is caught here, so callers see only the boolean.
   */
  public boolean process(IChangeRequest request)
  {
    this.request = request;
    deltasProduced = false;
    try
    {
      setUpChangeForFileStore(request);
      processChangeRequest(request);
    }
    catch (Exception e)
    {
      saveChangeRequest(formatException(e));
      log.logError("Exception from Monitor ", e);
    }

    return deltasProduced;
  }

  private void setUpChangeForFileStore(IChangeRequest request) throws VException
  {

    BigDecimal sysClient = orgUnitCache.getSystemClientOrguId();

    IProcessBatch batch = null;
    IProcessFileRef file = null;
    IProcessTrans trans = null;
    IProcessDocument doc = null;

    if (distributionNode)
    {


      // With no batch, empty document, transaction and file records are emitted to the system
      // client. The document record carries the monitor name as its type.
      if (request.getBatchId() == null)
      {
          // no batch: emit empty process records

          doc = documentLookup.fetchEmpty();
          doc.setDocType(request.getMonitor());
          trans = transLookup.fetchEmpty();
          file = fileRefLookup.fetchEmpty();

          emitXML2(file,sysClient,4);
          emitXML2(trans,sysClient,4);
          emitXML2(doc,sysClient,4);

      }
      else
      {
          try
          {
              // The document is fetched by id, and the transaction, file and batch are reached
              // through it. The start flags choose which parent records to emit, in the order
              // batch, file, transaction, then document.
              doc = documentLookup.fetchEqual(request.getDocumentId());
              trans = doc.getProcessTrans();
              file = doc.getProcessFileRef();
              batch = file.getProcessBatch();
              if (request.isStartOfBatch())
              {
                emitXML2(batch,sysClient,4);
              }

              if (request.isStartOfFileRef())
              {
                emitXML2(file,sysClient,4);
              }

              if (request.isStartOfTransaction())
              {
                emitXML2(trans,sysClient,4);
              }

              emitXML2(doc,sysClient,4);

          }
          catch(VException ve)
          {
              // The failure is only logged, so processChangeRequest still runs for this request.
              log.logError("Failed to write process records to file store ",ve);
           }

      }
    }
  }

  abstract protected void processChangeRequest(IChangeRequest request) throws PosException;

  abstract protected void initializeMonitor() throws VException;

  // ************************************************************************
  //  Protected methods *** changes *** May impact other classes...
  // ************************************************************************

  protected Object getLookup(String name) throws VException
  {

    return serviceManager.getServiceObject(name);

  }

  protected BigDecimal getRunningOrguId()
  {
    return runningOrguId;
  }

  protected int getRunningType()
  {
    return runningType;
  }

  protected BigDecimal getSystemClient()
  {
    return orgUnitCache.getSystemClientOrguId();
  }

  /**
   * The result is the first element that is an instance of className, or null when none matches.
   */
  protected Object checkForDataType(Object[] data, Class className)
  {

    Object ret = null;
    for (int x = 0; x < data.length; x++)
    {
      if (className.isInstance(data[x]))
      {
        ret = data[x];
        break;
      }
    }

    log.logTrace("check " + className.getName() + "   " + ret, null);

    return ret;
  }

  // this method will return an array of the same type as the base one passed in
  protected Object checkForDataTypes(Object[] data, Class className)
  {

    Vector vector = new Vector();
    for (int x = 0; x < data.length; x++)
    {
      if (className.isInstance(data[x]))
      {
        vector.addElement(data[x]);
      }
    }
    // The array has className as its element type, so a caller can cast it to that array type. For
    // example, 5 changes with 2 matches give an array of length 2, and no matches give an empty
    // array rather than null.
    Object classArray = Array.newInstance(className, vector.size());
    Object[] objectArray = vector.toArray(new Object[] {});

    System.arraycopy(objectArray, 0, classArray, 0, vector.size());

    return classArray;
  }

  protected BigDecimal getOrguId(String orguCode) throws VException
  {
    // Need to know the orgunit that this change relates to.
    BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);
    if (orgUnitId == null)
    {
      throw new VException("Unknown Orgunit! " + orguCode);
    }

    return orgUnitId;
  }

  /**
   * The type comes from the org unit cache. An unknown id is logged and raises a VException, which
   * setMapping and emitXML2 pass on.
   */
  protected int getOrgType(BigDecimal id) throws VException
  {
    Integer type = orgUnitCache.getOrguType(id);
    if (type == null)
    {

      log.logError("Error getting OrgType constant for " + id, null);
      throw new VException("Can't find a type for " + id);
    }

    return type.intValue();
  }

  /**
   * The mapping source is chosen by the org type of orguId. For type 2, a node whose own type is
   * also 2 uses the running org unit, but only if orguId is that unit or isAncestor(runningOrguId,
   * orguId) holds. Otherwise the method returns false. Any other node uses orguId itself. Every
   * other type uses the store found by getStore, and a missing store gives false. The chosen
   * mapping data is then set on the root data.
   */
  protected boolean setMapping(BigDecimal orguId) throws VException
  {
    log.logTrace("Request to set mapping for " + orguId);

    BigDecimal id = null;
    int orgType = getOrgType(orguId);

    switch (orgType)
    {

    case 2:

      log.logTrace(orguId + " is OUTLET level");
      // when running in an outlet, mapping data is always that of the running outlet
      if (runningType == orgType)
      {

        if (runningOrguId.equals(orguId) || orgUnitCache.isAncestor(runningOrguId, orguId))
        {
          id = runningOrguId;
        }
        else
        {
          log.logWarn("Cannot set mapping for " + orguId + " as it is not an ancestor of the running organisational unit");
          return false;
        }
      }

      else
      {

        id = orguId;
      }
      break;

    case 1024:

      id = orgUnitCache.getStore(orguId);
      if (id == null)
      {
        log.logWarn("Cannot set mapping for " + orguId + " - could not find store organisational unit");
        return false;
      }

      break;
    default:
      id = orgUnitCache.getStore(orguId);
      if (id == null)
      {
        log.logWarn("Cannot set mapping for " + orguId + " - could not find store organisational unit");
        return false;
      }

      break;
    }

    // Always change the mapping data

    IMappingData data = mappingCache.getMappingData(id);

    // For org type 1, the mapping data is cast to IServerEx and its level is set to 4 before it is
    // installed.
    if (orgType == 1)
    {
      IServerEx serverEx = (IServerEx) data;
      serverEx.setLevel(4);
    }

    // Set the mapping data on the rootData object

    IRootData root = dataManager.getRootData();
    root.setMappingData(data);

    return true;

  }

  protected void emitXML2(IFlattened record, Vector orgus)
  {

    StringWriter xml = new StringWriter();

    // In post-only mode, actions 3 and 2 are emitted as action 4

    if (postOnly)
    {
        // The action is changed on the record object itself, so a caller that reuses the record
        // sees 4 afterwards.
        if ((record.action() == 3) || (record.action() == 2))
        {
            record.updateAction(4);
        }
    }


    PrintWriter out = new PrintWriter(xml);

    // A record that is not an IXmlWriterEx adds nothing, and the empty string is still passed to
    // saveDelta.
    if (record instanceof IXmlWriterEx)
    {
      ((IXmlWriterEx) record).toXmlEx(out);
    }

    out.close();

    log.logTrace("XML2=" + xml, null);

    // The file reference and document number come from the request stored by process.
    if (!xfs.saveDelta(xml.toString(), request.getFileRef(), request.getDocumentNo(), orgus))
    {
      log.logError("Failed to write xml to FileStore", null);

    }

    else

    {
      // Set indicator to say that record has been successfully processed
      deltasProduced = true;

    }

  }

  protected void emitXML2(IFlattened record, BigDecimal orgu)
  {
    Vector v = new Vector();
    v.add(orgu);

    emitXML2(record, v);
  }

  protected void emitXML2(IFlattened record)
  {
    Vector v = new Vector();
    v.add(orgUnitCache.getSystemClientOrguId());

    emitXML2(record, v);
  }

  /**
   * This overload does not apply the running org unit check from the BigDecimal overload below.
   */
  protected void emitXML2(IData data, Vector orgus, int flag)
  {
    emitXML2(((ILookupDataEx) data).toServerData(flag), orgus);
  }

  protected void emitXML2(IData data, BigDecimal orgu, int flag) throws VException
  {
    // The type is looked up again on every call. When the running unit is type 2, data for any org
    // unit other than the running one, and not passing isAncestor(runningOrguId, orgu), is dropped
    // with a warning.
    if (getOrgType(runningOrguId) == 2)
    {
      if (!runningOrguId.equals(orgu) && !orgUnitCache.isAncestor(runningOrguId, orgu))
      {
        log.logWarn("Not emitting XML2 as data is not for the running organisational unit");
        return;
      }
    }

    Vector v = new Vector();
    v.add(orgu);

    // The null check comes after the org unit check, so a null record aimed at a unit that is
    // filtered out is never reported.
    if (data == null)
    {
      log.logError("null passed to emitXMl2!!", null);
    }
    else
    {
      emitXML2(((ILookupDataEx) data).toServerData(flag), v);
    }
  }

  protected void logNoData(String keys, String table)
  {

    log.logError("No data read from " + table + " for keys " + keys, null);

    // Each call writes the whole request again. Several missing records in one request write the
    // same file name, and the last one wins.
    saveChangeRequest("No data read from " + table + " for keys " + keys);

  }

  protected String getProperty(String name)
  {
    return ConfigManager.getString(name);
  }

  protected void saveChangeRequest(String reason)
  {
    // Saves a change request to disk

    Object[] data = request.getChanges();
    String location = ConfigManager.getString("changeRequest.failedDir");

    try
    {

      if (location == null)
      {
        // When no directory is configured, a failedChangeRequests folder under the working
        // directory is used.
        location = System.getProperty("user.dir") + File.separatorChar + "failedChangeRequests";
      }

      //Need to create dirs if necessary

      File f = new File(location);
      f.mkdirs(); // create all dirs necessary

      String file = null;

      if (request.getMonitor() != null)
      {
        // The name joins the monitor and the batch, file ref and document ids, for example
        // M-1-2-3.xml. A request with no monitor gets UNKNOWN plus the current time in
        // milliseconds.
        file = request.getMonitor() + "-" + request.getBatchId() + "-" + request.getFileRefId() + "-" + request.getDocumentId() + ".xml";
      }
      else
      {
        file = "UNKNOWN-" + (new Date()).getTime() + ".xml";
      }

      log.logWarn("Saving ChangeRequest " + file);

      location = location + (File.separatorChar + file);

      // FileOutputStream replaces any existing file of that name. If the directory could not be
      // made, the exception from here is caught below.
      PrintWriter out = new PrintWriter(new FileOutputStream(location));

      // Write reason
      out.println("<REASON>" + reason + "</REASON>");

      for (int x = 0; x < data.length; x++)
      {
        // Only changes that can write themselves as XML are saved. Others are skipped.
        if (data[x] instanceof IXmlWriterEx)
        {
          ((IXmlWriterEx) data[x]).toXmlEx(out);
        }
      }

      out.close();

    }
    catch (Exception e)
    {
      // Failed to save to disk !

      log.logError("Failed to write Failed ChangeRequest to " + location, e);
      // If writing fails, each change is sent to the error log instead, so the data still appears
      // somewhere.
      for (int x = 0; x < data.length; x++)
      {
        log.logError(data[x]);
      }

    }
  }

  private String formatException(Exception e)
  {
    StringWriter out = new StringWriter();
    // The full stack trace becomes the reason text in the saved request.
    e.printStackTrace(new PrintWriter(out));
    try
    {
      out.close();
    }
    catch (IOException ioe)
    {
    }

    return out.toString();
  }

  /**
   * A copy for one worker thread: it shares the services, and keeps its own request and state.
   */
  public IChangeMonitor clone()
  {
    try
    {
      // Object.clone copies every field, so the copy shares the service and cache objects. process
      // resets request and deltasProduced in each copy.
      return (IChangeMonitor) super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }

}
