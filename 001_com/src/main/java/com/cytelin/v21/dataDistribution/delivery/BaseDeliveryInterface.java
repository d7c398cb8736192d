/*
 * Receives a delivery on a node. receive reads the first letter as a serialized Properties object,
 * turns its version, cache and timestamp entries into typed values and hands them with the
 * remaining letters to the subclass's process. processImpl copies those letters into a directory
 * named after the delivery id under a base directory and passes the file paths to processCache or
 * processDeltaSet, chosen by the cache flag. initialize(IInstanceComponent) has to run first,
 * since it stores the instance and looks up the service manager and the LocalInetAddress service.
 */
package com.cytelin.v21.dataDistribution.delivery;

import com.cytelin.v21.dataDistribution.common.ILocalInetAddress;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.Properties;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The letterbox "DataDistribution" of a node that receives deliveries. A delivery is a
 * properties letter (deliveryId, cache, currentVersion, newVersion, timestamp; see the
 * distributor's makePropertiesLetter) followed by the file letters. The files are written to the
 * page parameter "directory" (default "deliveries") and handed to processCache or processDeltaSet.
 */
public abstract class BaseDeliveryInterface extends BasicSupport implements IInitializeEx
{
    /**
     * Set by initialize(IInstanceComponent) and read by the no-argument initialize to find the
     * service manager.
     */
    protected IInstanceComponent instance;
    protected IServiceManager serviceManager;
    protected ILocalInetAddress localInetAddress;

    /**
     * The component is stored and registered with InstanceThread before the no-argument initialize
     * runs, because that method reads instance. Any failure is logged and rethrown unchecked,
     * carrying only the message.
     */
    public void initialize(IInstanceComponent ic)
    {
        try
        {
            instance = ic;
            InstanceThread.registerInstance(ic);
            initialize();
        }
        catch (Exception e)
        {
            log.logError("Error initialising " + getClass().getName(), e);
            throw new RuntimeException(e.getMessage());
        }
    }

    public void initialize() throws Exception
    {
        serviceManager = ServiceManagerFactory.findServiceManager(instance);
        localInetAddress = (ILocalInetAddress) serviceManager.getServiceObject("LocalInetAddress");
    }

    /**
     * Takes a delivery: letters[0] is the properties letter, the rest are the files.
     *
     * @return the status the receiver gives it
     */
    public int receive(InetAddress sender, ILetter[] letters) throws IOException, VException
    {
        Properties props;
        // letters must hold at least one letter. The properties letter is fully read and its
        // stream closed before the file letters are touched.
        InputStream is = letters[0].getInputStream();
        try
        {
            props = (Properties) new ObjectInputStream(is)
            {
                // Only Properties and its superclass Hashtable are resolved; any other class named
                // in the stream fails with InvalidClassException before it is loaded.
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    if (!name.equals(Properties.class.getName()) && !name.equals(java.util.Hashtable.class.getName()))
                    {
                        throw new InvalidClassException(name, "class not allowed in properties letter");
                    }
                    return super.resolveClass(desc);
                }

                // Dynamic proxy classes are always refused.
                protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
                {
                    throw new InvalidClassException("proxy class not allowed in properties letter");
                }
            }.readObject();
        }
        catch (ClassNotFoundException e)
        {
            // Wrapped so callers only have to handle IOException and VException.
            throw new IOException(e.toString());
        }
        finally
        {
            is.close();
        }
        // data is letters without the first; with a single letter it is empty and processImpl
        // writes no files.
        ILetter[] data = new ILetter[letters.length - 1];
        System.arraycopy(letters, 1, data, 0, data.length);
        // currentVersion and timestamp may be absent and become null. newVersion has no such
        // check, so a letter without it fails in the BigDecimal constructor. The timestamp must
        // use java.sql.Timestamp's yyyy-mm-dd hh:mm:ss[.f] form, and cache is true only for the
        // exact string "true".
        String current = props.getProperty("currentVersion");
        String timestamp = props.getProperty("timestamp");
        return process(sender, props.getProperty("deliveryId"), current == null ? null : new BigDecimal(current),
            new BigDecimal(props.getProperty("newVersion")), "true".equals(props.getProperty("cache")),
            timestamp == null ? null : new LocalTimestamp(java.sql.Timestamp.valueOf(timestamp)), data);
    }

    /** Checks and applies a received delivery; subclasses call processImpl for the files. */
    protected abstract int process(InetAddress sender, String deliveryId, BigDecimal currentVersion, BigDecimal newVersion,
            boolean cache, LocalTimestamp dt, ILetter[] data) throws IOException, VException;

    protected abstract int processCache(InetAddress sender, String deliveryId, String[] filePaths, BigDecimal currentVersion,
            BigDecimal newVersion, LocalTimestamp dt) throws IOException;

    protected abstract int processDeltaSet(InetAddress sender, String deliveryId, String[] localFiles,
            BigDecimal currentVersion, BigDecimal newVersion, LocalTimestamp dt) throws IOException;

    /** Writes the letters to files of their ids and hands the paths to processCache or processDeltaSet. */
    protected int processImpl(InetAddress sender, String deliveryId, BigDecimal currentVersion, BigDecimal newVersion,
            boolean cache, LocalTimestamp dt, ILetter[] data) throws IOException
    {
        // Without the parameter the relative directory "deliveries" is used, resolved against the
        // working directory.
        String dirName = getParameter("directory");
        File base = new File(dirName == null ? "deliveries" : dirName);
        File dir = new File(base, deliveryId);
        // After canonicalisation the delivery directory must lie strictly inside the base. An id
        // such as "../x" resolves outside it and is refused before anything is created.
        if (!dir.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator))
        {
            throw new IOException("Invalid delivery id: " + deliveryId);
        }
        // An existing directory is reused, so a repeated delivery id overwrites its earlier files.
        dir.mkdirs();
        String[] paths = new String[data.length];
        byte[] buffer = new byte[8192];
        for (int i = 0; i < data.length; i++)
        {
            // Only the last name component of the letter id is kept, so "a/b.txt" is written as
            // b.txt. Two letters with the same last component overwrite each other.
            File file = new File(dir, new File(data[i].getId()).getName());
            InputStream is = data[i].getInputStream();
            // The nested finally blocks close the output and then the input even when the copy
            // throws.
            try
            {
                OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
                try
                {
                    int n;
                    while ((n = is.read(buffer)) != -1)
                    {
                        os.write(buffer, 0, n);
                    }
                }
                finally
                {
                    os.close();
                }
            }
            finally
            {
                is.close();
            }
            // Paths are kept in letter order, so paths[i] belongs to data[i].
            paths[i] = file.getAbsolutePath();
        }
        return cache ? processCache(sender, deliveryId, paths, currentVersion, newVersion, dt)
                     : processDeltaSet(sender, deliveryId, paths, currentVersion, newVersion, dt);
    }
}
