/*
 * Builds local and remote DefaultReleaseInfo objects from inline release XML and checks how
 * UpdateInfoListFactory sorts their modules into delete, update and extract lists. A module is
 * identified by name and local path. The second test passes one extract entry to
 * ReleaseInfoUpdater, which saves to a temporary local release file, and then counts the module
 * nodes it wrote.
 */
package com.cytelin.v21.rsd.updateinfo;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.rsd.release.DefaultReleaseInfo;
import com.cytelin.v21.rsd.release.ReleaseInfoUpdater;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The software update check of the hand-held: the local and the remote release files are compared
 * module by module.
 */
public class UpdateInfoListFactoryTest {

	private static DefaultReleaseInfo release(String xml) throws Exception {
		DefaultReleaseInfo info = new DefaultReleaseInfo();
		info.loadReleaseFile(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		return info;
	}

	/**
	 * Produces one self-closing module element whose remote name is "r/" followed by the module
	 * name.
	 */
	private static String module(String name, String version, String path, boolean extract) {
		return "<module modulename=\"" + name + "\" version=\"" + version + "\" remotename=\"r/" + name
				+ "\" localpath=\"" + path + "\" extract=\"" + extract + "\"/>";
	}

	/**
	 * Keys are name@path, so one module at two paths gives two entries. A repeated key would
	 * overwrite and shrink the size being checked.
	 */
	private static Map types(UpdateInfo[] infos) {
		Map m = new HashMap();
		for (int i = 0; i < infos.length; i++) {
			m.put(infos[i].getModuleName() + "@" + infos[i].getLocalPath(), Integer.valueOf(infos[i].getType()));
		}
		return m;
	}

	@Test
	public void comparesModulesOfTheTwoReleases() throws Exception {
		DefaultReleaseInfo local = release("<release version=\"1\">"
				+ module("same.jar", "1.0", "/jars", false)
				+ module("changed.jar", "1.0", "/jars", false)
				+ module("moved.jar", "1.0", "/old", false)
				+ module("gone.jar", "1.0", "/jars", false)
				+ "</release>");
		DefaultReleaseInfo remote = release("<release version=\"2\">"
				+ module("same.jar", "1.0", "/jars", false)
				+ module("changed.jar", "1.1", "/jars", false)
				+ module("moved.jar", "1.0", "/new", false)
				+ module("new.jar", "1.0", "/jars", false)
				+ module("data.jar", "2.0", "/data", true)
				+ "</release>");

		UpdateInfoList list = UpdateInfoListFactory.createUpdateInfo(local, remote);

		assertEquals("2", list.getRemoteReleaseVersion());
		assertEquals("1", list.getLocalReleaseVersion());
		// gone.jar exists only locally, and moved.jar's old path is dropped, so both get type 0.
		// same.jar appears in no list.
		Map deletes = types(list.getDeleteUpdateInfos());
		assertEquals(2, deletes.size());
		assertEquals(Integer.valueOf(0), deletes.get("gone.jar@/jars"));
		assertEquals(Integer.valueOf(0), deletes.get("moved.jar@/old"));
		// changed.jar moves from 1.0 to 1.1 and gets type 2. new.jar and moved.jar at /new are
		// additions and get type 1.
		Map updates = types(list.getUpdateInfos());
		assertEquals(3, updates.size());
		assertEquals(Integer.valueOf(2), updates.get("changed.jar@/jars"));
		assertEquals(Integer.valueOf(1), updates.get("new.jar@/jars"));
		assertEquals(Integer.valueOf(1), updates.get("moved.jar@/new"));
		// data.jar is marked extract, so it appears only here, with type 3, and not among the
		// updates.
		Map extracts = types(list.getExtractUpdateInfos());
		assertEquals(1, extracts.size());
		assertEquals(Integer.valueOf(3), extracts.get("data.jar@/data"));
	}

	@Test
	public void anExtractModuleOfANewVersionKeepsOneNodeInTheLocalRelease() throws Exception {
		String localXml = "<release version=\"1\">" + module("data.jar", "1.0", "/data", true) + "</release>";
		UpdateInfoList list = UpdateInfoListFactory.createUpdateInfo(release(localXml),
				release("<release version=\"2\">" + module("data.jar", "2.0", "/data", true) + "</release>"));
		// The updater reads and saves the file named by local.releaseinfo. The temporary file
		// holds the local XML, and the previous property value is restored in finally.
		File file = File.createTempFile("hht-release", ".xml");
		Files.write(file.toPath(), localXml.getBytes("UTF-8"));
		String releaseInfo = HHTProperties.getProperty("local.releaseinfo");
		HHTProperties.setProperty("local.releaseinfo", file.getPath());
		try {
			ReleaseInfoUpdater updater = new ReleaseInfoUpdater();
			updater.updateModule(list.getExtractUpdateInfos()[0]);
			updater.saveReleaseFile();
		} finally {
			HHTProperties.setProperty("local.releaseinfo", releaseInfo);
		}

		String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		file.delete();
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the exact
		// count of "<module ". Exactly one means the new version replaced the old node rather than
		// adding a second.
		assertEquals(saved, 1, saved.split("<module ", -1).length - 1);
		assertEquals("2.0", release(saved).getModuleVersion("data.jar"));
	}
}
