/*
 * Serves a GET request by reading an index file under the configured delivery directory, where
 * each line is the path of a source file, and streaming those files back as one zip archive. Each
 * source file is first gzipped into a sibling ".compressed" file whose first 8 bytes hold the
 * CRC32 of the gzip bytes that follow. That file is reused while it is not older than its source.
 * Zip entries use STORED, so the gzip bytes go into the archive unchanged. A static table of
 * per-file locks lets one thread compress a file while other threads asking for it wait.
 */
package com.cytelin.v21.dataDistribution.server.delivery;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Servlet that packages the files listed in an index file into a zip archive.
 */
public class FilePackager extends HttpServlet
{
   private ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());

   private String configDir = "";

   /**
    * {@inheritDoc}
    *
    * Extracts value for http.delivery.directory configuration option.
    */
   public void init(ServletConfig config) throws ServletException
   {
      super.init(config);

      // The loop body runs at most 15 times, sleeping 20 seconds each time, so init waits up to
      // about five minutes; if the config is still empty it reads the option anyway.
      int tryCount = 15;
      while (ConfigManager.isEmpty() && tryCount-- > 0)
      {
         // tryCount has already been decremented, so this fires only on the last pass, when it
         // reaches 0.
         if (tryCount<=0) log.logError("ERROR: ConfigManager is not initialized. Problem with DataDistributionStartup?");
         log.logError("ConfigManager not initialized yet. Will make "+tryCount+" more tries. Sleeping for 20 seconds");

         try {
            Thread.sleep(20000);
         } catch (InterruptedException ie) { ie.printStackTrace(); }
      }

      // Backslashes become slashes so that appending the request's path info builds a usable path.
      configDir = ConfigManager.getString("http.delivery.directory").replace('\\', '/');
   }

   /**
    * {@inheritDoc}
    */
   protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
   {
      if (log.isLogTraceEnabled()) log.logTrace("Till " + req.getRemoteAddr() + " asking for " + req.getRequestURI());

      //
      // Requested path names an index file in the configDir location.
      //

      String requestURI = configDir + req.getPathInfo();

      if (log.isLogTraceEnabled()) log.logTrace("Delivering file " + requestURI);

      // resolveIndexFile throws FileNotFoundException when the path escapes configDir, so nothing
      // has been written to the response yet.
      BufferedReader reader = new BufferedReader(new FileReader(resolveIndexFile(requestURI, req.getPathInfo())));

      List<String>sourceFiles = new ArrayList<String>();
      String line;
      // Every listed file is compressed (or found missing) here, before any response bytes are
      // written, so a missing source file fails the request early.
      while ((line = reader.readLine()) != null)
      {
         sourceFiles.add(line);
         precompress(line);
      }

      //
      // Get zip stream which we use to write to.
      //

      resp.setContentType("application/zip-archive");
      ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(resp.getOutputStream()));

      // Disable compression in second compression envelope.
      zip.setMethod(ZipOutputStream.STORED);

      long crc;
      long length;
      byte[] buffer = new byte[65536];

      // For each file specified in the file we're working on.
      for (String sourceFile : sourceFiles)
      {
         if (log.isLogTraceEnabled()) log.logTrace("File " + requestURI + " contains " + sourceFile);

         // Precompress and get File.
         File f = precompress(sourceFile);

         // A sidecar of 1000 bytes holds 992 bytes of gzip data after its 8-byte CRC header.
         length = f.length() - 8; // Excluding CRC.

         // Open it.
         DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));

         // Extract CRC.
         crc = input.readLong();

         // Only the last path segment is kept, e.g. "a\\b\\c.txt" becomes "c.txt"; two lines with
         // the same base name make putNextEntry throw a ZipException for the duplicate entry.
         ZipEntry entry = new ZipEntry(sourceFile.substring(sourceFile.replace('\\','/').lastIndexOf('/')+1));

         // File size from stat().
         entry.setSize(length);
         // STORED entries need size, compressed size and CRC set before putNextEntry; all three
         // describe the gzip bytes, not the original file.
         entry.setCompressedSize(length);
         entry.setCrc(crc);
         zip.putNextEntry(entry);

         int count;
         while ((count = input.read(buffer)) > 0)
         {
            zip.write(buffer, 0, count);
         }

         input.close();
      }

      reader.close();
      // Closing writes the zip central directory and closes the response stream.
      zip.close();
   }

   /**
    * Resolves the requested index file and makes sure it lies within configDir.
    */
   private File resolveIndexFile(String requestURI, String pathInfo) throws IOException
   {
      // An empty configDir means the filesystem root; canonical paths resolve ".." and symbolic
      // links before the prefix check.
      File baseDir = new File(configDir.length() == 0 ? "/" : configDir).getCanonicalFile();
      File target = new File(requestURI).getCanonicalFile();
      String basePath = baseDir.getPath();
      // The trailing separator stops a sibling such as "/data/deliv2" from matching a base of
      // "/data/deliv", and also rejects the base directory itself.
      if (!basePath.endsWith(File.separator)) basePath += File.separator;
      if (!target.getPath().startsWith(basePath))
      {
         throw new FileNotFoundException(pathInfo);
      }
      return target;
   }

   /**
    * Locks for files currently being compressed, keyed by file name.
    */
   private static Hashtable precompressLock = new Hashtable();

   /**
    * Returns the compressed sidecar for filename, creating it if it is missing or older than the
    * source; concurrent callers for the same file share one compression.
    */
   private File precompress(String filename) throws IOException
   {
      File sourceFile = new File(filename);
      File targetFile = new File(filename + ".compressed");
      boolean doCompression = false;
      Object fileLock = null;

      if (!sourceFile.exists())
      {
         throw new FileNotFoundException(filename);
      }

      synchronized (precompressLock)
      {
         // Equal timestamps count as fresh; the check runs under the global lock, so it cannot see
         // a half-moved file.
         if (targetFile.exists() && targetFile.lastModified() >= sourceFile.lastModified())
         {
            return targetFile;
         }

         // The first caller to register a lock for this name becomes the compressor; later callers
         // get the same object and wait on it.
         fileLock = precompressLock.get(filename);
         if (fileLock == null)
         {
            doCompression = true;
            fileLock = new Object();
            precompressLock.put(filename, fileLock);
         }
      }

      synchronized (fileLock)
      {
         if (doCompression)
         {
            File tempFile = null;
            try
            {
               tempFile = precompressImpl(filename);
            }
            finally
            {
               // Moving the file and removing the lock entry inside one global-lock block means
               // other threads see either the entry or the finished sidecar.
               synchronized (precompressLock)
               {
                  if (tempFile != null)
                  {
                     try
                     {
                        // The temp file sits in the same directory, so the move replaces any stale
                        // sidecar in place.
                        Files.move(tempFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                     }
                     catch (IOException e)
                     {
                        tempFile.delete();
                     }
                  }

                  precompressLock.remove(filename);
               }

               // Waiters test containsKey while holding fileLock, and the entry is removed before
               // this notify, so no wake-up is missed.
               fileLock.notifyAll();
            }
         }
         else
         {
            while (precompressLock.containsKey(filename))
            {
               try { fileLock.wait(); }
               catch (InterruptedException e) { }
            }
         }
      }

      return targetFile;
   }

   /**
    * Worker function for precompress, not to be used directly. Only to be used
    * once we are sure that the file has not already been compressed.
    */
   private File precompressImpl(String filename) throws IOException
   {
      byte[] buffer = new byte[65536];

      CRC32 crc = new CRC32();

      // A bare file name has no parent, so the temp file goes in the working directory.
      File directory = new File(filename).getParentFile();

      if (directory == null)
      {
         directory = new File(System.getProperty("user.dir"));
      }

      //
      // Open temporary file and add some space for writing CRC later on.
      //
      File tempFile = File.createTempFile("gzip", null, directory);

      InputStream input = new FileInputStream(filename);

      BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile));
      {
         // The buffer is still all zeros, so this reserves 8 bytes that the CRC overwrites later.
         out.write(buffer, 0, (int) 8);
      }

      // Only bytes written through this stream are checksummed: the gzip output, not the 8-byte
      // placeholder.
      CheckedOutputStream checked = new CheckedOutputStream(out, crc);

      GZIPOutputStream gzip = new GZIPOutputStream(checked);

      int count;

      while ((count = input.read(buffer)) > 0)
      {
         gzip.write(buffer, 0, count);
      }

      input.close();

      // Closing finishes the gzip trailer and flushes and closes the whole chain down to the file.
      gzip.close();

      // Write Long at beginning.
      RandomAccessFile raf = new RandomAccessFile(tempFile, "rw");
      
      // The RandomAccessFile starts at offset 0, so this overwrites the placeholder with the
      // big-endian long that doGet reads back with readLong.
      raf.writeLong(crc.getValue());

      raf.close();

      return tempFile;
   }
}
