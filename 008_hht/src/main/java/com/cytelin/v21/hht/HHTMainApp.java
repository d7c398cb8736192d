/*
 * Serves as the application's main frame. The constructor registers this frame with FrameManager,
 * starts the local data server, runs HHTStartup, and then records the build version. getTID
 * resolves the terminal id into the HHTID property. It reads a registry-style file when one exists
 * and otherwise falls back to the Symbol device API. getVersion reads build details from a
 * properties file into application.version.
 */
package com.cytelin.v21.hht;

import com.cytelin.v21.hht.comp.VHFrame;
import com.cytelin.v21.hht.data.VHDataObject;
import com.cytelin.v21.hht.util.FrameManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import symbol.Misc;

public class HHTMainApp extends VHFrame {
	private static final Logger log = Logger.getLogger(HHTMainApp.class);
	public HHTMainApp() {
		FrameManager.getInstance().setFrame(this);

		startLocalServer();

		HHTStartup.startup();

		getVersion();
	}

	public void startLocalServer() {
		VHDataObject.startServer();
	}

    /**
     * The id starts as 000000 and stays that way when nothing better is found. When the file is
     * missing, the Symbol API id, upper-cased, is used instead. A missing Symbol library only logs
     * a warning.
     */
    public void getTID() {
        String tidFilename = HHTProperties.getProperty("local.file.terminalid", "/Platform/deviceID.reg");
        log.debug("getTID(): tidFilename: " + tidFilename);
        String tidNumber = "000000";
        if (tidFilename != null && new File(tidFilename).exists()) {
            try {
                BufferedReader in = new BufferedReader(new FileReader(tidFilename));
                try {
                String line;
                int index;
                StringTokenizer tokens;
                // Every line is scanned, so the last line containing "serialnumber" in any case
                // wins.
                while ((line = in.readLine()) != null) {
                    index = line.toLowerCase().indexOf("serialnumber");
                    if (index != -1) {
                        // For example, the line "SerialNumber"="abc1" is cut to
                        // SerialNumber"="abc1". Splitting on = gives SerialNumber" and then
                        // "abc1", and trimming the first and last characters yields abc1.
                        tokens = new StringTokenizer(line.substring(index), "=");
                        if (tokens.hasMoreTokens()) {
                            tokens.nextToken();
                            String number = tokens.nextToken();
                            tidNumber = number.substring(1, number.length() - 1);
                        }
                    }
                }
                } finally {
                    in.close();
                }
                if (tidNumber.equals("000000")) {
                    log.warn("getTid(): No tid value found in tid file: " + tidFilename);
                } else {
                    log.info("getTid(): HHTID loaded from file: " + tidNumber);
                }
            } catch (IOException ioe) {
                log.error("getTid(): error loading file specified in application properties:", ioe);
            }
        } else {
            log.debug("getTid(): no entry in application properties specifying tid file or file does not exist");

            try {
                String symbolDeviceId = Misc.getUniqueUnitIdStr();
                if (symbolDeviceId != null) {
                    log.info("using device ID from symbol API");
                    tidNumber = symbolDeviceId.toUpperCase();
                }
            } catch (NoClassDefFoundError ncdfe) {
                log.warn("failed to obtain device ID using Symbol API: " + ncdfe);
            }
        }
        log.info("HHTID set: " + tidNumber);
        HHTProperties.setProperty("HHTID", tidNumber);
    }

    /**
     * The version is buildVersion followed directly by buildLabel; for example, 2.1 and b45 give
     * 2.1b45. Any failure, including a missing file, is logged and leaves application.version
     * unchanged.
     */
    public void getVersion() {
        String buildFile = null;
        try {
            // The default path uses Windows-style backslashes and points at a
            // buildDetails.properties file under an Application directory.
            buildFile = HHTProperties.getProperty("local.buildinfo",
                    "\\Application\\pcmspdt\\buildDetails.properties");

            Properties properties = new Properties();
            FileInputStream buildIn = new FileInputStream(buildFile);
            try {
                properties.load(buildIn);
            } finally {
                buildIn.close();
            }

            String buildLabel = properties.getProperty("buildLabel");
            String buildVersion = properties.getProperty("buildVersion");
            String version = new StringBuffer().append(buildVersion).append(buildLabel).toString();

            if (version != null) {
                HHTProperties.setProperty("application.version", version);
                log.info("application.version set: " + version);
            }
        } catch (Exception e) {
            log.error("Caught Exception loading version number from file: " + buildFile + " " + e);
        }
    }
}
