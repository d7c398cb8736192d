package com.cytelin.v21.beanstore.secure.checksum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * A class used to generate a checksum of one or more resources in a JVM.
 * It will use MD5 to create it however if MD5 isn't available it will use CRC32.
 */
public class Checksum extends BasicSupport implements IChecksum
{

    private static final ILogHandler log = IDebug.debug.getLogHandler(Checksum.class.getName());


    /**
     * Returns the computed checksum. This implementation will use MD5 to do the digest unless
     * that isn't supported. If MD5 isn't supported a CRC32 will be done, instead.
     *
     * @param resources The resources to compute the checksum on
     * @return BigInteger The checksum value.
     */
    protected BigInteger getChecksum(Vector<String> resources)
    {

        long startTime, endTime;

        startTime = System.currentTimeMillis();

        // add the Checksum classes to the resources to be checksummed
        resources.addElement("/com/cytelin/v21/beanstore/secure/checksum/Checksum.class");
        resources.addElement("/com/cytelin/v21/beanstore/secure/checksum/IChecksum.class");

        String[] resourcesArray = new String[resources.size()];
        resources.copyInto(resourcesArray);

        // do the checksum
        BigInteger checksum = checksumResources(resourcesArray);

        // fold
        checksum = fold(checksum);
        endTime = System.currentTimeMillis();
        log.logPerf("Time to compute checksum: " + (endTime - startTime) + "ms, for " + resources.size() + " resources.");
        return checksum;
    }

    /**
     * Returns a checksum of the resources supplied by getResourcesToChecksum().
     */
    public BigInteger getChecksum()
    {
        Vector resources = new Vector();

        // add resources
        getResourcesToChecksum(resources);

        // return checksum
        return getChecksum(resources);
    }

    /**
     * Fills the vector with the names of the resources that should be checksummed.
     * The names are looked up on the classpath first, then as files.
     * The checksum classes are added afterwards, so subclasses need not add them.
     */
    protected void getResourcesToChecksum(Vector resources)
    {
    }

    /**
     *  checksumResources
     *  Look inside a String array of resources and calculate a checksum on the resources.
     *
     *  @param resources          String array that holds the resources
     *  @return BigInteger        The generated checksum.
     */
    private BigInteger checksumResources(String[] resources)
    {
        BigInteger checksum = new BigInteger("0");

        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");

            for (int i = 0; i < resources.length; i++)
            {
                updateMessageDigest(md, resources[i]);
            }

            StringBuffer buf = new StringBuffer();
            byte[] b = md.digest();

            for (int i = 0; i < b.length; i++)
            {
                buf.append(Integer.toHexString((b[i] >> 4) & 0x0f)).append(Integer.toHexString(b[i] & 0x0f));
            }

            checksum = new BigInteger(buf.toString(), 16);
        }
        catch (NoSuchAlgorithmException e)
        {
        	
            CRC32 crc = new CRC32(); 
            System.err.println("CRC32: "+crc);

            for (int i = 0; i < resources.length; i++)
            {
                updateCRC(crc, resources[i]);
            }

            checksum = new BigInteger(crc.getValue()+"");  
        }

        return checksum;
    }

    private void updateMessageDigest(MessageDigest md, String resource)
    {
    	
        log.logTrace("Checksumming " + resource);

        try
        {
            Class c = this.getClass();
            URL url = c.getResource(resource);
            InputStream is = null;

            try
            {
                if (url == null)
                {
                    File file = new File(resource);
                    if (file.exists())
                    {
                        if (resource.toLowerCase().endsWith(".jar") || resource.toLowerCase().endsWith(".zip"))
                        {
                            is = new ZipInputStream(new FileInputStream(resource));
                        }
                        else
                        {
                            is = new FileInputStream(file);
                        }

                        log.logTrace("Loaded resource " + resource + " from filesystem: "  + url);
                    }
                    else
                    {
                        throw new IOException("Resource doesn't exist as a file (" + resource + ") and cannot be loaded from the classpath.");
                    }
                }
                else
                {
                    is = url.openStream();
                    log.logTrace("Loaded resource " + resource + " from classpath: "  + url);
                }
                if (is instanceof ZipInputStream)
                {
                    ZipEntry ze;
                    while ((ze = ((ZipInputStream)is).getNextEntry())!= null)
                    {
                    	// Exclude the manifest from the checksum.
                    	if (!ze.getName().equalsIgnoreCase("META-INF/MANIFEST.MF"))
                    	{
                    		byte[] buff = new byte[1024];
                    		int len = 0;
                    		while ((len = is.read(buff)) > 0)
                    		{
                    			md.update(buff, 0, len);
                    		}
                    	}
                    }
                }
                else
                {
                    byte[] buff = new byte[4096];
                    int len = 0;

                    while ((len = is.read(buff)) > 0)
                    {
                        md.update(buff, 0, len);
                    }
                }
            }
            finally
            {
                if(is != null)
                	is.close();
            }
        }
        catch (IOException ioe)
        {
            log.logError("Error processing MD5 for resource: " + resource, ioe);
        }
    }

    private void updateCRC(CRC32 crc, String resource)
    {
    	
        Class c = this.getClass();
        URL url = c.getResource(resource);

        try
        {
            InputStream is = url.openStream();
            byte[] buff = new byte[4096];
            int len = 0;

            while ((len = is.read(buff)) > 0)
            {
                crc.update(buff, 0, len);
            }

            is.close();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    private BigInteger fold(BigInteger number)
    {
        String numberStr = number.toString();
        int length = numberStr.length();
        int midway = length / 2;

        String partA = new StringBuffer(
        		numberStr.substring(0, midway)).
        	    reverse().
        	    toString();

        String partB = numberStr.substring(midway, length);

        BigInteger intA = new BigInteger(partA);
        BigInteger intB = new BigInteger(partB);
        intB = intB.add(intA);

        return intB;
    }
}
