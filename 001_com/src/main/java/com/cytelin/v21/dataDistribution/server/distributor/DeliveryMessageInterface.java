/*
 * Delivers data caches and delta sets to devices as messages whose handler letter points at a
 * package file kept in a web-served directory. Each send path looks up the device and reuses a
 * package already on disk for that version, or writes a new one. It then posts a properties letter
 * and the handler letter to the device's address, saves the device's new cache version, and
 * records a status under the shared DeliveryLock. The statuses are 2 when there is no package, 4
 * when sent and 11 for an unknown host. initialize must run first, because rootDir, rootUrl and
 * cacheBuilder come from it.
 */
package com.cytelin.v21.dataDistribution.server.distributor;

import com.cytelin.v21.dataDistribution.delivery.IAddress;
import com.cytelin.v21.dataDistribution.delivery.IDelivery;
import com.cytelin.v21.dataDistribution.delivery.ILetter;
import com.cytelin.v21.dataDistribution.delivery.LetterFactory;
import com.cytelin.v21.dataDistribution.delivery.impl.DeliveryHandler;
import com.cytelin.v21.dataDistribution.delivery.impl.DeliveryHandlerFactory;
import com.cytelin.v21.dataDistribution.server.cache.ICacheBuilder;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.delivery.DeliveryLock;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;
import com.cytelin.v21.iface.IDDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import uk.co.calvanex.system.error.UpdateException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IDebug;

public class DeliveryMessageInterface extends DistributorDeliveryInterface {

	/**
	 * rootDir and rootUrl are the disk and web roots of the same package store. Paths and URLs get
	 * identical suffixes, so the file at rootDir plus a suffix is fetched from rootUrl plus that
	 * suffix.
	 */
	String rootDir = null;
	String rootUrl = null;

	private ICacheBuilder cacheBuilder;



	/**
	 * Fails with FileNotFoundException unless both http.delivery.directory and http.delivery.url
	 * are configured, so no send can run without a package location.
	 */
	protected void initialize() throws Exception {
		super.initialize();

		log = IDebug.debug.getLogHandler(DeliveryMessageInterface.class.getName());

		log.logTrace("Init ");

		rootDir = ConfigManager.getString("http.delivery.directory");
		if (rootDir == null) {
			log.logInfo("Properties are not set to define location of ZIP file storage");
			throw new FileNotFoundException("http.delivery.directory property not set");
		}

		log.logInfo("Web based filestore located on disk at " + rootDir);

		rootUrl = ConfigManager.getString("http.delivery.url");
		if (rootUrl == null) {
			log.logInfo("Properties are not set to define location of ZIP file storage");
			throw new FileNotFoundException("http.delivery.url property not set");
		}

		log.logInfo("Web based filestore located on web at " + rootUrl);


		// Its isIndirect flag decides whether the files found for a cache are lists of paths that
		// must be expanded first.
		cacheBuilder = (ICacheBuilder)serviceManager.getServiceObject("CacheBuilder");


	}

	protected void send(IDeliveryCache deliveryCache) throws VException, IOException, InterruptedException {
		sw.modeStart("DeliveryProcessor.sendCache");

		IDDevice device = deviceLookup.fetchEqual(deliveryCache.getDeviceId());

		BigDecimal newVersion = deliveryCache.getCache().getCacheVersion();
		if (log.isLogTraceEnabled())
			log.logTrace("Sending cache version " + newVersion + " to " + device.getHardwareId());

		// An existing package file for this device directory and version is reused as it is,
		// without being rebuilt.
		String url = testAlreadyExisting(device, newVersion, true);
		if (url == null) {
			File[] files = findCacheFile(newVersion, deliveryCache.getCache().getOrgUnitId());

			// In indirect mode each found file is read as text with one path per line, and those
			// paths replace the list. For example, one file holding the lines /x/1 and /x/2
			// becomes the list [/x/1, /x/2].
			if (cacheBuilder.isIndirect()) {
				// Build up the cache file content
				Vector v = new Vector();
				for (int i = 0; i < files.length; i++) {
					BufferedReader r = new BufferedReader(new FileReader(files[i]));
					try {
						String s;
						// IOExceptions are passed on to the caller
						while ((s = r.readLine()) != null)
							v.addElement(new File(s));
					} finally {
						r.close();
					}
				}
				files = new File[v.size()];
				v.copyInto(files);
			}

			// Returns null only when writing the package file failed.
			url = packageFiles(device, files, newVersion, true);
		}
		int status;
		if (url == null) {
			log.logError("No files in cache " + deliveryCache.getId());
			status = 2;
		} else {

			// The same id names the delivery and, with the HA_ prefix, the handler letter.
			String id = createId(true, deliveryCache.getId(), ip);
			DeliveryHandler handler = DeliveryHandlerFactory.getCacheHandlerType(url);

			ILetter handlerLetter = LetterFactory.getLetter("HA_" + id, handler);

			if (log.isLogTraceEnabled())
				log.logTrace("Sending cache: " + id + " (" + handler + ")");

			// An UnknownHostException is recorded as status 11. An UpdateException still counts as
			// sent (4) because the message was probably posted before the database step failed.
			try {
				send(id, handlerLetter, device, newVersion, true, deliveryCache);
				status = 4;
			} catch (UnknownHostException e) {
				// @todo Should this send a specific message that it cannot be resolved?
				log.logInfo(e.getMessage());
				status = 11;
			} catch (UpdateException ue) {
				// @todo Is there a way for the till to identify it has to carry on asking?
				log.logWarn("Message has (probably) been sent to the till," + " but there was a database problem.", ue);
				status = 4;
			}

		}
		// Any other exception propagates before this call, so no status is saved and the id is
		// left in inProgressCaches.
		updateStatus(deliveryCache, status);

		sw.modeStop("DeliveryProcessor.sendCache");
	}

	/**
	 * Same flow as the cache send, but without indirect expansion.
	 */
	protected void send(IDeliveryDelta deliveryDelta) throws VException, IOException, InterruptedException {
		// Uses the delta set id as the version and the delta files as found, with no indirect
		// expansion.
		sw.modeStart("DeliveryProcessor.sendDelta");

		IDDevice device = deviceLookup.fetchEqual(deliveryDelta.getDeviceId());

		BigDecimal newVersion = deliveryDelta.getDeltaSet().getId();
		if (log.isLogTraceEnabled())
			log.logTrace("Sending delta version " + newVersion + " to " + device.getHardwareId());

		String url = testAlreadyExisting(device, newVersion, false);
		if (url == null) {
			File[] files = findDeltaFiles(device, deliveryDelta.getDeltaSet());
			url = packageFiles(device, files, newVersion, false);
		}

		int status;
		if (url == null) {
			log.logError("No package for delta " + deliveryDelta.getId());
			status = 2;
		} else {
			String id = createId(false, deliveryDelta.getId(), ip);
			DeliveryHandler handler = DeliveryHandlerFactory.getDeltaHandlerType(url);

			ILetter handlerLetter = LetterFactory.getLetter("HA_" + id, handler);

			if (log.isLogTraceEnabled())
				log.logTrace("Sending delta: " + id + " (" + handler + ")");

			try {
				send(id, handlerLetter, device, newVersion, false, deliveryDelta);
				status = 4;
			} catch (UnknownHostException e) {
				// @todo Should this send a specific message that it cannot be resolved?
				log.logInfo(e.getMessage());
				status = 11;
			} catch (UpdateException ue) {
				// @todo Is there a way for the till to identify it has to carry on asking?
				log.logWarn("Message has (probably) been sent to the till," + " but there was a database problem.", ue);
				status = 4;
			}
		}

		updateStatus(deliveryDelta, status);

		sw.modeStop("DeliveryProcessor.sendDelta");
	}

	/**
	 * Status update, save, removal from the in-progress set and commit all happen in one block
	 * synchronized on DeliveryLock.deliveryLock. Code that takes the same lock therefore never
	 * sees one of these steps without the others.
	 */
	protected void updateStatus(IDeliveryCache deliveryCache, int status) throws VException {
		if (log.isLogTraceEnabled())
			log.logTrace("updateStatus IDeliveryCache id " + deliveryCache.getId() + " status=" + status);

		// The stopwatch mode is stopped as soon as the lock is held, so it measures only the wait
		// for the lock.
		sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
		synchronized (DeliveryLock.deliveryLock) {
			sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

			deliveryCache.setStatus(status);

			// Save the fact that the delivery has been sent.
			deliveryCacheLookup.update(deliveryCache);

			// Tidy up and get ready for next round
			inProgressCaches.remove(deliveryCache.getId());

			transactionManager.commit();
		}
	}

	/**
	 * Delta counterpart of the cache status update, using the delta lookup and inProgressDeltas.
	 */
	protected void updateStatus(IDeliveryDelta deliveryDelta, int status) throws VException {
		if (log.isLogTraceEnabled())
			log.logTrace("updateStatus IDeliveryDelta id " + deliveryDelta.getId() + " status=" + status);

		sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
		synchronized (DeliveryLock.deliveryLock) {
			sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

			deliveryDelta.setStatus(status);

			// Save the fact that the delivery has been sent.
			deliveryDeltaLookup.update(deliveryDelta);

			// Tidy up and get ready for next round
			inProgressDeltas.remove(deliveryDelta.getId());

			transactionManager.commit();
		}
	}

	/**
	 * The leading separator lets the result be appended directly to a directory path. Version 12
	 * with cache=true gives "/cache12.jar" on Unix. BigDecimal.toString keeps the scale, so
	 * version 12.0 gives "/cache12.0.jar".
	 */
	protected String getFileName(BigDecimal version, boolean cache) {
		return File.separator + (cache ? "cache" : "delta") + version.toString() + ".jar";
	}

	/**
	 * Fetch the URL needed to fetch the data
	 */
	protected String getUrl(IDDevice device, BigDecimal version, boolean cache) {
		// Backslashes are turned into slashes so that Windows-style directory and file parts form
		// a valid URL path, for example \ORG\cache12.jar becomes /ORG/cache12.jar.
		return rootUrl + getExtraDir(device).replace('\\', '/') + getFileName(version, cache).replace('\\', '/');
	}

	protected String getExtraDir(IDDevice device) {
		String extraDir = "";

		// Only the configured value 2 adds a subdirectory named after the device's org unit code.
		// Any other value leaves packages directly under the root.
		int cacheLevelOrgUnitTypeConst = ConfigManager.getInt("cache.orgUnitType");
		switch (cacheLevelOrgUnitTypeConst) {
			case 2:
				extraDir = File.separator + orgUnitCache.getOrguCode(device.getOrgUnit());
		}
		return extraDir;
	}


	/**
	 * Perform a test to see if we have already prepared this data
	 */
	protected String testAlreadyExisting(IDDevice device, BigDecimal version, boolean cache) {
		// Built from the same parts as the path in packageFiles, so a package written there is
		// found here on the next send of the same version.
		String completeFileName = rootDir + getExtraDir(device) + getFileName(version, cache);
		File dir = new File(completeFileName);

		if (log.isLogTraceEnabled())
			log.logTrace("completeFileName=" + completeFileName + ", it exists" + (dir.exists() ? "" : " NOT"));

		// Only the file's existence is checked, not its contents.
		if (dir.exists()) {
			return getUrl(device, version, cache);
		} else {
			return null;
		}
	}


	/**
	 * Create the package file listing all the files required
	 * 
	 * @param files
	 *          Files to form the data
	 * @param version
	 *          The version of the data
	 * @param cache
	 *          true when indicating a cache
	 */
	private String packageFiles(IDDevice device, File[] files, BigDecimal version, boolean cache) {
		sw.modeStart("DeliveryProcessor.packageFiles");

		// The result of mkdirs is not checked. If the directory is missing, the write in zipFiles
		// fails and null is returned.
		File dir = new File(rootDir + getExtraDir(device));



		dir.mkdirs();



		String fileName = getFileName(version, cache);
		String file = dir + fileName;


		// An existing file at this path is overwritten.
		boolean ok = zipFiles(file, files, version, cache);

		sw.modeStop("DeliveryProcessor.packageFiles");

		if (ok) {
			return getUrl(device, version, cache);
		} else {
			// Was already reported
			return null;
		}

	}


	/**
	 * Write the paths of all the files we want to send into the package file
	 */
	private boolean zipFiles(String file, File[] files, BigDecimal version, boolean cache) {
		// Writes a plain text list of paths, one per line, under the .jar name rather than archive
		// content. For example, files [/a, /b] gives two lines.
		byte[] buf = new byte[1024];

		String outFilename = file;
		Long time = null;
		boolean doZip = false;
		if (new File(outFilename).exists() == false) {
			doZip = true;
		}
		log.logTrace("Creating zipped file " + outFilename);
		PrintWriter f = null;
		try {

			f = new PrintWriter(new FileWriter(outFilename));
			for (int x = 0; x < files.length; x++) {

				f.println(files[x].getPath());

			}
			f.close();
			// PrintWriter hides I/O errors, so checkError after close is the only way a failed
			// write shows up here.
			if (f.checkError()) {
				throw new IOException("Error writing " + outFilename);
			}
		} catch (IOException ie) {
			log.logError("Failed to create Zipped  file " + outFilename, ie);
			// The partial file is deleted so that testAlreadyExisting does not later hand out a
			// URL for it.
			new File(outFilename).delete();
			return false;
		}
		return true;
	}


	/**
	 * Send the letters to the device and record its new cache version
	 */
	protected void send(String id, ILetter letter, IDDevice device, BigDecimal newVersion, boolean isCache, Object deliveryData) throws VException, IOException, InterruptedException {
		// Posts a properties letter first and the caller's letter second, in one delivery.
		log.logTrace("The method DeliveryMessageInterface.send(String, ILetter...) should never be called again.", new Exception("StackTrace"));

		// Existing cache version
		BigDecimal currentVersion = device.getCacheVersion();

		// Send properties first
		ILetter[] letters = new ILetter[2];
		letters[0] = makePropertiesLetter(id, currentVersion, newVersion, isCache, device.getCacheUpdated());
		letters[1] = letter;

		// An UnknownHostException thrown while resolving the device's address reaches the callers,
		// which record status 11.
		InetAddress iAddress = this.findInetAddress(device);
		IAddress address = postOffice.findAddress(iAddress);

		IDelivery delivery = address.post(id, "DataDistribution", letters, true);
		delivery.addDeliveryListener(deliveryListener);

		// Unless the delivery status is 20 right after posting, the listener is called directly
		// with the delivery as well as being registered.
		if (delivery.getStatus() != 20) {
			deliveryListener.deliveryChanged(delivery);
		}

		log.logTrace("Updating cache version for " + device.getShortDesc() + " to " + newVersion, null);

		sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
		// The device's cache version is set only after posting, under the shared lock, and
		// committed at once.
		synchronized (DeliveryLock.deliveryLock) {
			sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

			device.setCacheVersion(newVersion);
			deviceLookup.update(device);

			// Make it stick
			transactionManager.commit();
		}
		if (log.isLogTraceEnabled()) {
			log.logTrace("DeliveryProcessor.commit#1");

		}
	}
}
