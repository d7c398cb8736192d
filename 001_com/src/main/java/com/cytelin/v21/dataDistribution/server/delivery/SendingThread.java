package com.cytelin.v21.dataDistribution.server.delivery;

import com.cytelin.v21.dataDistribution.delivery.IGzipLetter;
import com.cytelin.v21.dataDistribution.delivery.ILetter;
import com.cytelin.v21.dataDistribution.delivery.impl.ProgressMonitor;
import com.cytelin.v21.dataDistribution.delivery.impl.Transport;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * The mechanics behind sending. Does the following:
 *      1. open socket to given address on given port.
 *      2. write header including letter id, control flag, ttl, routing table
 *         and target.
 *      3. write the gzipped letter.
 */
public class SendingThread implements Runnable
{
   private InetAddress address;
   private String hostAddress;
   /**
    * Letters of the current delivery. Null means nothing to send; run clears it after every pass.
    */
   private ILetter[] letters;
   /**
    * Port of the current connection. It is sendPort unless mappedPorts has an entry for the
    * address.
    */
   private int port = 22360;
   private ILetter commitLetter;
   private String threadName;
   /**
    * @param sendPort The port to set.
    */
   public void setSendPort(int sendPort)
   {
      this.sendPort = sendPort;
   }

   private int sendPort   = 22360;
   private Socket socket;
   private OutputStream os;
   private InputStream is;
   private Map mappedIps   = new HashMap();
   private Map mappedPorts = new HashMap();

   public final static String PTP = "RoutePtp";

   private DeliveryProcessor callback = null;

   private boolean shutdown = false;
   Object deliveryData;
   /**
    * Outcome of the last pass: 4 sent, 10 no route, 11 interrupted or unknown host, 15 connect,
    * socket or other I/O failure.
    */
   private int status;

   public int getStatus() { return status; }

   /**
    * queue takes no lock, so the list synchronizes itself.
    */
   private List<Map<String, Object>>queuedDeliveries = Collections.synchronizedList(new LinkedList<Map<String, Object>>());

   private ModeStopwatch sw = ModeStopwatch.getInstance();

   private ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());

   // Keys for getting data out of the queue.

   private static final String NULL    = "__NULL__";
   public static final String LETTERS  = "LETTERS";
   public static final String ADDRESS  = "ADDRESS";
   public static final String DELIVERY_DATA = "DELIVERY_DATA";
   public static final String COMMIT_LETTER      = "COMMIT_LETTER";

   public SendingThread(Map mappedIps, Map mappedPorts, DeliveryProcessor callback)
   {
      this.mappedIps   = mappedIps;
      this.mappedPorts = mappedPorts;
      this.callback = callback;
   }

   public void run()
   {
      sw.modeStart("SendingThread.run");
      threadName = Thread.currentThread().getName();
	   log.logInfo("Sending Thread " + threadName + " Started");
      // The thread holds its own monitor for its whole life. wait releases it so stop and send can
      // notify.
      synchronized (this)
      {
         while (true)
         {
            boolean success = false;

            try
            {
               if (shutdown) break;

               // sendNext loads a queued delivery into the fields, and the block below sends it in
               // the same pass.
               if (queuedDeliveries.size() > 0)
               {
                  sendNext();
               }
               else
               {
                  sw.modeStart("SendingThread.wait");
                  // No timeout. queue does not notify, so a waiting thread wakes only on send or
                  // stop.
                  wait();
                  sw.modeStop("SendingThread.wait", 1);
               } // end else

               // Checked again so a stop during wait exits without sending.
               if (shutdown) break;

               if (letters != null)
               {
                  sw.modeStart("SendingThread.sendingProcess");
		            if (log.isLogTraceEnabled())  log.logTrace("Sending letters to " + address.getHostAddress());

                  ProgressMonitor pg = new ProgressMonitor("Null", 100);

                  for (int x=0; x<letters.length; x++)
                  {
                     // Each letter gets its own connection. TTL 5 and routing table RoutePtp are
                     // fixed.
                     send(letters[x], false, PTP, address.getHostAddress(), (byte) 5, pg);
                  }

                  // Last letter is the commit letter.
                  // Has a "control" flag set.
                  send(commitLetter, true, PTP, address.getHostAddress(), (byte) 5, pg);

                  status = 4;
                  sw.modeStop("SendingThread.sendingProcess");
               }
               // end if

               success = true;
            }
            catch (InterruptedException e) { status = 11; log.logInfo("Failed to send file: target is " + address.getHostAddress() + ", status is now " + status + ", error is " + e.getClass().getName() + " " + e.getMessage()); }
            catch (NoRouteToHostException e) { status = 10; log.logInfo("Failed to send file: target is " + address.getHostAddress() + ", status is now " + status + ", error is " + e.getClass().getName() + " " + e.getMessage()); }
            catch (ConnectException e) { status = 15; log.logInfo("Failed to send file: target is " + address.getHostAddress() + ", status is now " + status + ", error is " + e.getClass().getName() + " " + e.getMessage()); }
            catch (UnknownHostException e) { status = 11; log.logInfo("Failed to send file: target is " + address.getHostAddress() + ", status is now " + status + ", error is " + e.getClass().getName() + " " + e.getMessage()); }
            catch (SocketException e) { status = 15; log.logInfo("Failed to send file: target is " + address.getHostAddress() + ", status is now " + status + ", error is " + e.getClass().getName() + " " + e.getMessage()); }
            catch (IOException e) { status = 15; log.logInfo("Failed to send file: target is " + address.getHostAddress() + ", status is now " + status + ", error is " + e.getClass().getName() + " " + e.getMessage()); }
            finally
            {
               // Cleared so the next pass never resends, whatever the outcome.
               letters = null;
               try
               {
                  close();
               }
               catch (IOException e)
               {
                  log.logInfo("Failed to close connection: " + e.getClass().getName() + " " + e.getMessage());
               }
               // Callback.
               callback.callback(this, success);
               // The callback runs after every pass, including a wake with nothing to send, which
               // reports success. On failure the rest of this thread's queue is dropped, not
               // retried.
               if (! success && ! queuedDeliveries.isEmpty())
               {
                     log.logInfo("Dropped further deliveries to " + address.getHostAddress() + " for now." );
                     queuedDeliveries.clear();
               }
            }
         } // end while
      }

      log.logInfo("Sending Thread " + Thread.currentThread().getName() + " Shutdown");
      sw.modeStop("SendingThread.run");
   }

   /**
    * Signals the thread to shut down and wakes it.
    */
   public void stop()
   {
      sw.modeStart("SendingThread.stop");
      // Set before notifying so the woken thread sees it at either shutdown check.
      shutdown = true;
      synchronized (this)
      {
         notify();
      }
      sw.modeStop("SendingThread.stop");
   }

   /**
    * Return the opaque delivery data of the current delivery.
    */
   public Object getDeliveryData()
   {
      return deliveryData;
   }

   /**
    * Begin sending items supplied. The commit letter is sent after them.
    *
    * @param letters letters to send
    * @param address address to send to
    * @param deliveryData opaque token for caller, retrieved when a delivery attempt is completed.
    * @param commitLetter commit letter to send last
    */
   public void send(ILetter[] letters, InetAddress address, Object deliveryData, ILetter commitLetter) throws IOException
   {
      sw.modeStart("SendingThread.send_external");
      this.commitLetter = commitLetter;

      this.deliveryData = deliveryData;

      //
      // Find out what port to send to. Default is the sendPort.
      // Find out if we need to send to a name which is mapped to an IP.
      //

      Integer port = (Integer) mappedPorts.get(address);
      // A mapped port also switches the target IP to the mappedIps entry for the same key.
      if (port != null)
      {
         this.address = (InetAddress) mappedIps.get(address);
         this.port = port.intValue();
      }
      else
      {
         this.address = address;
         this.port = sendPort;
      }

      // Keeps the requested address even when the connection goes to a mapped IP.
      hostAddress = address.getHostAddress();

      this.letters = letters;
      // Awaken the thread.
      synchronized (this)
      {
         // When called from sendNext on the run thread, the monitor is already held and nobody is
         // waiting.
         notify();
      }
      sw.modeStop("SendingThread.send_external");
   }

   /**
    * Internal implementation of sending.
    */
   public void send(ILetter letter, boolean control, String routingTable, String target, byte ttl, ProgressMonitor progressMonitor) throws IOException
   {
      sw.modeStart("SendingThread.send");
      if (log.isLogTraceEnabled()) log.logTrace("Sending letter (" + letter.getId() + ") to: " + address.getHostAddress(), null);

      // Every letter gets a fresh connection. Any open socket is closed first.
      if (socket == null)
      {
         open(); // Open socket implementation.
      }
      else
      {
         close();
         open();
      }

      //
      // UTF string - letter id
      // bool "control"
      // "control" - sender address
      // byte - ttl
      // UTF string - route-table
      // UTF string - target
      //

      BufferedOutputStream bos = new BufferedOutputStream(os);

      // sender is null here, so a control header carries a serialized null.
      writeHeader6(bos, letter, control, null, ttl, routingTable, target);

      // The header must reach the peer before its reply byte is read.
      bos.flush();

      int value;

      if (is == null) is = socket.getInputStream();
      // This local status is the peer's reply byte and shadows the field.
      int status = is.read();

      //
      // 4=ready for the letter
      // 3=letter not wanted
      // 2=bad version, required version follows
      //

      if (status == 4)
      {
         Transport.EmbeddedOutputStream eos = new Transport.EmbeddedOutputStream(new BufferedOutputStream(os));

         OutputStream gos;
         InputStream letterIs;

         // We have received a gzip "letter".
         if (letter instanceof IGzipLetter)
         {
            // Send as-is.
            gos = eos;
            // Content is already gzip, so it is copied without a second gzip layer.
            letterIs = ((IGzipLetter) letter).getGzipInputStream();
         }
         else
         {
            // Send compressed.
            gos = new GZIPOutputStream(eos);
            letterIs = letter.getInputStream();
         }

         writeLetter(gos, letterIs, progressMonitor);

         // finish writes the gzip trailer without closing eos.
         if (gos instanceof GZIPOutputStream) ((GZIPOutputStream)gos).finish();

         gos.flush();
         eos.close();

         if (is==null) is = socket.getInputStream();
         // Reply after the body: 0 done, 5 routing table unknown at the peer (only a warning), 2
         // bad version followed by the version byte, -1 stream ended.
         value = is.read();

         if (value == -1)
         {
            sw.modeStop("SendingThread.send");
            throw new IOException("Stream terminated (bad version?)");
         }
         else if (value == 2)
         {
            int v = is.read(); // Required version.
            sw.modeStop("SendingThread.send");
            throw new IOException("Bad version (" + v + " required)");
         }
         else if (value == 0)
         {
            if (log.isLogTraceEnabled()) log.logTrace("Sending successful");
         }
         else if (value == 5)
         {
            log.logWarn("" + address.getHostAddress() + " does not have routing-table '" + routingTable + "'");
         }
         else
         {
            sw.modeStop("SendingThread.send");
            throw new IOException("Send failed (error code " + value + ")");
         }

         sw.modeStop("SendingThread.send");
         return;
      }
      else if (status == 3)
      {
         sw.modeStop("SendingThread.send");
         // A refused letter counts as sent, and the delivery goes on.
         return; // no letter expected.
      }
      else if (status == 2)
      {
         int v = is.read(); // Required version.
         sw.modeStop("SendingThread.send");
         throw new IOException("Bad version (" + v + " required)");
      }
      else
      {
         sw.modeStop("SendingThread.send");
         throw new IOException("Unexpected status: " + status);
      }
   }

   /**
    * Open a connection to the address using our details.
    *
    * @throws IOException
    */
   private void open() throws IOException
   {
      sw.modeStart("SendingThread.open");

      if (log.isLogTraceEnabled()) log.logTrace("Opening connection to " + address.getHostAddress() + " on port " + port);

      // Reads time out after 5 * 60 * 1000 = 300000 ms. The SocketTimeoutException is an
      // IOException, so run records status 15.
      socket = new Socket(address, port);
      socket.setSoTimeout(5 * 60 * 1000);

      try
      {
         os = socket.getOutputStream();

         // Version byte sent first on each connection. It matches the 6 in writeHeader6.
         os.write(6);
      }
      catch (IOException ioe)
      {
         sw.modeStop("SendingThread.open", 0);
         socket.close();
         // Nulling the socket makes the next send open without calling close.
         socket = null;
         throw ioe;
      }
      sw.modeStop("SendingThread.open", 1);
   }

   /**
    * Close connection to peer.
    *
    * @throws IOException
    */
   public void close() throws IOException
   {
      sw.modeStart("SendingThread.close");
      try
      {
         if (os != null)
         {
            os.close();
            os = null;
         }

         if (is != null)
         {
            is.close();
            is = null;
         }
      }
      finally
      {
         // The socket is closed even when closing a stream throws.
         if (socket != null)
         {
            socket.close();
            socket = null;
         }
         sw.modeStop("SendingThread.close");
      }
   }

   /**
    * Write the standard header to the supplied output stream.
    *
    * @param outputStream
    * @param letter
    * @param control
    * @param sender
    * @param ttl
    * @param routingTable
    * @param target
    * @throws IOException
    */
   private void writeHeader6(OutputStream outputStream, ILetter letter, boolean control, InetAddress sender, byte ttl,
         String routingTable, String target) throws IOException
   {
      // ObjectOutputStream first writes its own stream header, so the peer must read with an
      // ObjectInputStream.
      ObjectOutputStream oos = new ObjectOutputStream(outputStream);

      // 1.
      oos.writeUTF(letter.getId());

      // 2.
      oos.writeBoolean(control);

      // 3.
      if (control) oos.writeObject(sender);

      // 4.
      oos.writeByte(ttl);

      // 5.
      oos.writeUTF(routingTable);

      // 6.
      oos.writeUTF(target == null ? NULL : target);

      oos.flush();
   }

   /**
    * Write a letter to the stream.
    *
    * @param os stream to write to
    * @param is letter content, closed afterwards
    * @param progressMonitor
    * @throws IOException
    */
   private void writeLetter(OutputStream os, InputStream is, ProgressMonitor progressMonitor) throws IOException
   {
      sw.modeStart("SendingThread.writeLetter");

      // Progress counts bytes read: source bytes for plain letters, compressed bytes for gzip
      // letters.
      byte[] buffer = new byte[1350];

      int length;

      try
      {
         while ((length = is.read(buffer)) != -1)
         {
            os.write(buffer, 0, length);
            progressMonitor.setCurrentAmount(progressMonitor.getCurrentAmount() + length);
         }
      }
      finally
      {
         // The letter input is closed even when the copy fails.
         is.close();
         sw.modeStop("SendingThread.writeLetter");
      }
   }

   /**
    * Adds a set of deliveries to the Pending delivery queue for this SendingThread
    *
    * @param letters Array of Letters to Send
    * @param address address to send to
    * @param deliveryData Delivery Data to Assign to this delivery
    * @param commitLetter Commit letter to send
    */
   public void queue(ILetter[] letters, InetAddress address, Object deliveryData, ILetter commitLetter)
   {
      sw.modeStart("SendingThread.queue");
      log.logTrace("Queueing Delivery for " + address.getHostName());
      Map<String, Object> details = new HashMap<String, Object>(6);
      details.put(LETTERS, letters);
      details.put(ADDRESS, address);
      details.put(DELIVERY_DATA, deliveryData);
      details.put(COMMIT_LETTER, commitLetter);

      // Adding does not wake the thread. The item is taken on a later pass of run.
      queuedDeliveries.add(details);
      if (log.isLogTraceEnabled()) log.logTrace("New item in the queue, number is now " + queuedDeliveries.size());
      sw.modeStop("SendingThread.queue", 1);
   }

   public InetAddress getAddress()
   {
      return address;
   }

   public String getHostAddress()
   {
      return hostAddress;
   }

   public List<Map<String, Object>> getQueue()
   {
      // Live synchronized list. Iterating it needs synchronization on the list itself.
      return queuedDeliveries;
   }

   /**
    * Send the next item in the queue.
    */
   public void sendNext()
   {
      try
      {
         // remove(0) on an empty list throws IndexOutOfBoundsException, caught below, so an empty
         // queue just returns.
         Map<String, Object> details = queuedDeliveries.remove(0);
         try
         {
            if (log.isLogTraceEnabled()) log.logTrace("Unqueueing Delivery for " + ((InetAddress) details.get(ADDRESS)).getHostName() + ", number is now " + queuedDeliveries.size());
            send((ILetter[]) details.get(LETTERS), (InetAddress) details.get(ADDRESS), details.get(DELIVERY_DATA), (ILetter) details.get(COMMIT_LETTER));
         }
         catch (IOException ex)
         {
            log.logError("Error Sending Delivery to " + details.get(ADDRESS), ex);
         }
      } catch (IndexOutOfBoundsException e)
      {
         // Queue is already empty.
      }

   }

   @Override
   public String toString()
   {
      // Null until run has started.
      return threadName;
   }
}
