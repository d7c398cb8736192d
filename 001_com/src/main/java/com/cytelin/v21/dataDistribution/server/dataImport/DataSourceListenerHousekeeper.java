package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentProcessFileRefLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefFileURLLookup;

import java.applet.AppletContext;
import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * This class runs as a timer task within the {@link com.cytelin.v21.dataDistribution.server.dataImport.DataSourceListener}
 * jvm and attempts to remove xml files that the {@link com.cytelin.v21.dataDistribution.server.dataImport.DataSourceListener} has transformed
 * into a pcms delta document
 */
public class DataSourceListenerHousekeeper extends TimerTask
{

    protected IDebugManager debugManager;
    protected IServiceManager serviceManager;
    protected IInstanceComponent instance;

    private int daysOld = Integer.MIN_VALUE;
    private String xmlRootDirectory;
    private String xmlResubmitDirectory;
    private String xmlRejectDirectory;

    protected IProcessFileRefFileURLLookup processFileRefFileURLLookup = null;
    protected IProcessDocumentProcessFileRefLookup processDocumentProcessFileRefLookup = null;
    protected IDeltaProcessDocumentLookup deltaProcessDocumentLookup = null;

    private static boolean running = false;
    private boolean shuttingDown = false;

    public DataSourceListenerHousekeeper(AppletContext appletContext)
    {
        instance = Instance.createNewInstance();
        InstanceThread.registerInstance(instance);
        debugManager = DebugManagerFactory.findDebugManager(instance);
        serviceManager = ServiceManagerFactory.findServiceManager(instance);
        serviceManager.initializeServices(appletContext);
        daysOld = ConfigManager.getInt("dataSourceListener.housekeeping.numDays");
        xmlRootDirectory = ConfigManager.getString("xmlRootDirectory");
        xmlResubmitDirectory = ConfigManager.getString("xmlResubmitDirectory");
        xmlRejectDirectory = ConfigManager.getString("xmlRejectDirectory");
        try
        {
            ((ILoadManager) serviceManager.getServiceObject("LoadManager")).loadDataDistributionLookups(instance);
            processFileRefFileURLLookup = (IProcessFileRefFileURLLookup) serviceManager.getServiceObject("ProcessFileRefFileURLLookup");
            processDocumentProcessFileRefLookup = (IProcessDocumentProcessFileRefLookup) serviceManager.getServiceObject("ProcessDocumentProcessFileRefLookup");
            deltaProcessDocumentLookup = (IDeltaProcessDocumentLookup) serviceManager.getServiceObject("DeltaProcessDocumentLookup");
        }
        catch (VException ve)
        {
            debugManager.debug(4, "DataSourceListenerHousekeeper", "Error occured while fetching required service objects");
            ve.printStackTrace(debugManager.getDebugWriter());
        }

    }


    /**
     * Terminate the timer task
     *
     * @return the result of {@link TimerTask#cancel()}
     */
    public boolean cancel()
    {
        boolean retValue = super.cancel();
        shuttingDown = true;
        if (!running)
        {
            instance.getInstance().terminate();
        }
        return retValue;
    }


    /**
     * Get called at each timer interval and attempt to remove xml files that have passed our automatic cleanup rules
     */
    public void run()
    {
        if (!running)
        {
            running = true;
            debugManager.debug(8, "DataSourceListenerHousekeeper", "About to housekeep files");
            if (daysOld == Integer.MIN_VALUE)
            {
                debugManager.debug(4, "DataSourceListenerHousekeeper",
                                   "Cannot proceed 'dataSourceListener.housekeeping.numDays' property has not been set");
                return;
            }
            doFiles();
            debugManager.debug(8, "DataSourceListenerHousekeeper", "Finished housekeeping files");
            running = false;
        }
        if (shuttingDown)
        {
            instance.getInstance().terminate();
        }
    }


    /**
     * This method attempts to remove files that the {@link com.cytelin.v21.dataDistribution.server.dataImport.DataSourceListener} has transformed into
     * pcms delta documents. It determines if files can be removed as follows
     * <ul>
     * <li>files must not be in the resubmission or reject directory
     * <li>files named 'endOfBatch.xml.gz' are deleted last
     * <li>files must belong to a delta set that has been transmitted to the v21 system
     * <li>files must be 'daysOld'
     * </ul>
     */
    protected void doFiles()
    {

        File rootDir = new File(xmlRootDirectory);
        if (!rootDir.exists())
        {
            debugManager.debug(4, "DataSourceListenerHousekeeper", "Root directory does not exist - nothing to housekeep!");
            return;
        }

        // Now loop through directories below me filtering out my reject and resubmit directory
        File[] directories = rootDir.listFiles(new DirectoryFilter());
        // Loop through each directory
        for (int i = 0; i < directories.length; i++)
        {
            // Fetch an array of all the files that are not directories & are xml files
            File[] files = directories[i].listFiles(new FileRefFileFilter());
            // Make sure this is where we put the end of batch file (so we delete it last)
            File endOfBatch = null;

            // Have we been allowed to delete all files
            boolean allDeleted = true;

            // Loop through each valid file
            for (int j = 0; j < files.length; j++)
            {

                try
                {
                    // See if we have passed end of batch ?
                    if (files[j].getName().equalsIgnoreCase("endOfBatch.xml.gz"))
                    {
                        // Yes so keep hold of it we leave for later
                        endOfBatch = files[j];
                    }
                    else
                    {
                        // Fetch the file reference for this filename
                        IProcessFileRef[] processFileRefs = processFileRefFileURLLookup.fetchByFileURL(files[j].getAbsolutePath());
                        if (processFileRefs.length == 0)
                        {
                            // Log error file ref not found
                            debugManager.debug(4, "DataSourceListenerHousekeeper",
                                               "Cannot find process file reference record for file: " + files[j].getAbsolutePath());
                            allDeleted = false;
                        }
                        else
                        {
                            // Use the file ref to test against my rules for removal
                            if (isTransmitted(processFileRefs[0]) && isOld(processFileRefs[0]))
                            {
                                // Looks like we can delete it
                                if (files[j].delete())
                                {
                                    // Deleted OK now see if there is a resubmission file that also needs to be deleted
                                    File resubFile = new File(files[j].getParentFile(), files[j].getName() + ".resub");
                                    if (resubFile.exists())
                                    {
                                        if (!resubFile.delete())
                                        {
                                            // Log error file cannot be deleted
                                            debugManager.debug(4, "DataSourceListenerHousekeeper",
                                                               "Cannot delete file: " + resubFile.getAbsolutePath());
                                            allDeleted = false;
                                        }
                                    }
                                }
                                else
                                {
                                    // Log error file cannot be deleted
                                    debugManager.debug(4, "DataSourceListenerHousekeeper",
                                                       "Cannot delete file: " + files[j].getAbsolutePath());
                                    allDeleted = false;
                                }
                            }
                            else
                            {
                                allDeleted = false;
                            }
                        }
                    }
                }
                catch (VException ve)
                {
                    debugManager.debug(4, "DataSourceListenerHousekeeper",
                                       "Error occured while fetching status records for file: " + files[j].getAbsolutePath() + " : " + ve.getMessage());
                    ve.printStackTrace(debugManager.getDebugWriter());
                }
            }

            // Now see if I can delete the end of batch file
            if (allDeleted && endOfBatch != null)
            {
                // We can now delete the end of batch file
                if (!endOfBatch.delete())
                {
                    // Log error end of batch file cannot be deleted
                    debugManager.debug(4, "DataSourceListenerHousekeeper",
                                       "Cannot delete end of batch file: " + endOfBatch.getAbsolutePath());
                }
            }
            String[] test = directories[i].list();
            // If all files have been removed I can now delete the directory where these files reside
            if (test.length == 0)
            {
                if (!directories[i].delete())
                {
                    // Log error directory cannot be deleted
                    debugManager.debug(4, "DataSourceListenerHousekeeper",
                                       "Cannot delete directory: " + directories[i].getAbsolutePath());
                }
            }
            else
            {
                // Log that the directory still has files in it
                debugManager.debug(8, "DataSourceListenerHousekeeper",
                                   "Cannot delete directory still has files in it: " + directories[i].getAbsolutePath());
            }
        }
    }


    /**
     * Look up the delta set using the process file reference and return true if it has been transmitted to v21
     *
     * @param processFileRef File reference to pass up the chain to see if we can get a delta set reference
     * @return true if the delta set has been transmitted to v21 false if not or cannot find delta set reference
     */
    protected boolean isTransmitted(IProcessFileRef processFileRef)
    {
        IDeltaSet deltaSet = processFileRef.getProcessBatch().getDeltaSet();
        if (deltaSet == null)
        {
            debugManager.debug(8, "DataSourceListenerHousekeeper",
                               "Cannot delete file it has not reached the delivery process yet (no delta set): " + processFileRef.getFileURL());
            return false;
        }
        else if (deltaSet.getStatus() != 4 &&
                 deltaSet.getStatus() != 5)
        {
            // Only delete files whose delta set has status 4 or 5
            debugManager.debug(8, "DataSourceListenerHousekeeper",
                               "Cannot delete file it has not been transmitted yet (status is " + deltaSet.getStatus() + "): " + processFileRef.getFileURL());
            return false;
        }
        else
        {
            return true;
        }
    }


    /**
     * Return true if the submitted date of the process file reference is more than 'daysOld' days before now
     *
     * @param processFileRef File reference whose submitted date time is checked
     * @return true if the file was submitted before the oldest allowed date, false if not
     */
    protected boolean isOld(IProcessFileRef processFileRef)
    {
        // Make up a current date
        java.util.Date date = new java.util.Date();
        java.util.Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(date);
        // Move it back x days
        nowCalendar.add(nowCalendar.DATE, -daysOld);
        // Now convert to local timestamp for comparison with submitted date
        int hour = nowCalendar.get(nowCalendar.HOUR);
        if (nowCalendar.get(nowCalendar.AM_PM) == nowCalendar.PM)
        {
            hour += 12;
        }
        LocalTimestamp oldestAllowed = new LocalTimestamp(nowCalendar.get(nowCalendar.YEAR) - 1900, nowCalendar.get(nowCalendar.MONTH),
                                                          nowCalendar.get(nowCalendar.DAY_OF_MONTH), hour, nowCalendar.get(nowCalendar.MINUTE),
                                                          nowCalendar.get(nowCalendar.SECOND));

        boolean old = processFileRef.getSubmittedDateTime().before(oldestAllowed);
        if (!old)
        {
            debugManager.debug(8, "DataSourceListenerHousekeeper",
                               "Cannot delete file it is not old enough (submitted date time is " + processFileRef.getSubmittedDateTime() +
                               "): " + processFileRef.getFileURL());
        }

        return old;
    }

    /**
     * Accept files that are
     * <ul>
     * <li>Not Directories</li>
     * <li>Finish with .xml.gz</li>
     * </ul>
     */
    public class FileRefFileFilter implements FileFilter
    {
        public boolean accept(File file)
        {
            if (file.isDirectory())
            {
                return false;
            }
            else
            {
                if (file.getName().endsWith(".xml.gz"))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    /**
     * Accept directories that are
     * <ul>
     * <li>Directories</li>
     * <li>Not the resubmit directory</li>
     * <li>Not the reject directory</li>
     * </ul>
     */
    public class DirectoryFilter implements FileFilter
    {
        /**
         * Only accept directories other than the resubmit and reject directories
         */
        public boolean accept(File file)
        {
            if (!file.isDirectory())
            {
                return false;
            }
            else if (file.getName().equals(xmlResubmitDirectory))
            {
                return false;
            }
            else if (file.getName().equals(xmlRejectDirectory))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }
}
