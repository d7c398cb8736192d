/*
 * Checks that the packaging servlet answers a path naming an index file under the HTTP delivery
 * directory with a zip holding one gzipped entry per listed file. It also checks that a path
 * climbing out of that directory is refused. The service is started if none runs yet, so
 * ConfigManager holds the delivery directory. The servlet then runs without a container: its
 * config, request and response are built by proxy. The index file and the .compressed files next
 * to the sources are deleted afterwards.
 */
package com.cytelin.v21.dataDistribution.server.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * The HTTP delivery package: FilePackager, with the DDS settings of the start
 * (http.delivery.directory), answers GET /FilePackager/&lt;index&gt; with a zip holding, for each
 * file the index names, that file gzipped; an index outside the delivery directory is refused.
 * Needs MariaDB with db/setup.sh loaded.
 */
public class FilePackagerTest
{
  @Test
  public void indexIsAnsweredWithTheZipOfItsFiles() throws Exception
  {
    // The start is skipped when another test already started the service in this JVM, so the two
    // share it.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));

    File sources = Files.createTempDirectory("packager").toFile();
    File a = new File(sources, "delta.1.O.1.xml");
    File b = new File(sources, "delta.1.O.2.xml");
    Files.write(a.toPath(), "<transaction>a</transaction>".getBytes(StandardCharsets.UTF_8));
    Files.write(b.toPath(), "<transaction>b</transaction>".getBytes(StandardCharsets.UTF_8));
    // The index path relative to the delivery directory is what the request's path info names.
    File index = new File(ConfigManager.getString("http.delivery.directory"), "T42/delta42.jar");
    index.getParentFile().mkdirs();
    // The index lists absolute source paths, one per line, while the zip entries are expected
    // under the bare file names.
    Files.write(index.toPath(), (a.getPath() + "\n" + b.getPath() + "\n").getBytes(StandardCharsets.UTF_8));
    try
    {
      FilePackager packager = new FilePackager();
      packager.init((ServletConfig) proxy(ServletConfig.class, null));
      ByteArrayOutputStream zip = new ByteArrayOutputStream();
      // The request proxy answers getPathInfo with the index path, and the response proxy writes
      // the zip into the buffer.
      packager.doGet((HttpServletRequest) proxy(HttpServletRequest.class, "/T42/delta42.jar"), (HttpServletResponse) proxy(HttpServletResponse.class, zip));

      ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()));
      ZipEntry entry = in.getNextEntry();
      // Entries are expected in the index's order.
      assertEquals("delta.1.O.1.xml", entry.getName());
      assertEquals("<transaction>a</transaction>", gunzip(in));
      entry = in.getNextEntry();
      assertEquals("delta.1.O.2.xml", entry.getName());
      assertEquals("<transaction>b</transaction>", gunzip(in));
      assertNull(in.getNextEntry());

      try
      {
        // The .. segments resolve outside the delivery directory, so FileNotFoundException is
        // expected; a normal return reaches fail.
        packager.doGet((HttpServletRequest) proxy(HttpServletRequest.class, "/../../pom.xml"), (HttpServletResponse) proxy(HttpServletResponse.class, new ByteArrayOutputStream()));
        fail("an index outside the delivery directory");
      }
      catch (FileNotFoundException expected)
      {
      }
    }
    finally
    {
      index.delete();
      new File(a.getPath() + ".compressed").delete();
      new File(b.getPath() + ".compressed").delete();
    }
  }

  /** The servlet container's side: a config, a GET of a path, a response into a stream. */
  private static Object proxy(Class type, final Object value)
  {
    // One handler serves every interface by method name: value is the path info for a request and
    // the byte sink for a response. Any method with a primitive return type needs its own case,
    // since a null return cannot be unboxed.
    return Proxy.newProxyInstance(FilePackagerTest.class.getClassLoader(), new Class[] {type}, (p, m, args) -> {
      switch (m.getName())
      {
        case "getServletContext":
          return proxy(ServletContext.class, null);
        case "getPathInfo":
          return value;
        case "getRequestURI":
          // The URI is the servlet's mount path followed by the path info.
          return "/data/FilePackager" + value;
        case "getRemoteAddr":
          return "127.0.0.1";
        case "getOutputStream":
          return new ServletOutputStream()
          {
            // Only the single-byte write is given; OutputStream routes array writes through it.
            public void write(int c)
            {
              ((ByteArrayOutputStream) value).write(c);
            }
          };
        default:
          return null;
      }
    });
  }

  /**
   * Reads the current zip entry to its end, where read returns -1, then gunzips those bytes as
   * UTF-8, because each entry holds gzip data.
   */
  private static String gunzip(InputStream entry) throws Exception
  {
    ByteArrayOutputStream stored = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = entry.read(buffer)) > 0;)
    {
      stored.write(buffer, 0, n);
    }
    GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(stored.toByteArray()));
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int n; (n = in.read(buffer)) > 0;)
    {
      b.write(buffer, 0, n);
    }
    return b.toString("UTF-8");
  }
}
