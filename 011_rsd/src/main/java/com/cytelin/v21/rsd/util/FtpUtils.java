/*
 * Wraps one FTPClient session to the remote server. getFile or putFile opens it on first use, and
 * byeFTP closes it. connectFtp reads the host, port and credentials from HHTProperties and prefers
 * the node name over the IP. When neither is set it falls back to guessServerIP. After login the
 * transfer type is switched to binary. The ftp field is the only shared state: null means not
 * connected, and a failed login resets it to null so the next transfer connects again.
 */
package com.cytelin.v21.rsd.util;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.cytelin.v21.hht.HHTProperties;

import java.net.InetAddress;
import java.util.StringTokenizer;

public class FtpUtils {
    private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(FtpUtils.class);

    /**
     * Null until connectFtp logs in, and null again after byeFTP or a failed login.
     */
    private FTPClient ftp;

    public void getFile(String localfile, String remotefile) throws Exception {
        if (ftp == null) {
            connectFtp();
        }
        log.debug("getFile(): calling ftp.get(" + localfile + ", " + remotefile + ")");
        ftp.get(localfile, remotefile);
    }

    public void putFile(String localfile, String remotefile) throws Exception {
        if (ftp == null) {
            connectFtp();
        }
        log.debug("putFile(): calling ftp.put(" + localfile + ", " + remotefile + ")");
        ftp.put(localfile, remotefile);

    }

    public void connectFtp() throws Exception {
        String hostname = HHTProperties.getProperty("remote.server.nodename");
        String hostip = HHTProperties.getProperty("remote.server.ip");
        // Defaults to 21 when remote.server.ftp.port is unset. A non-numeric value throws
        // NumberFormatException before any connection is attempted.
        int port = Integer.parseInt(HHTProperties.getProperty("remote.server.ftp.port", "21"));
        String user = HHTProperties.getProperty("remote.server.user");
        String passwd = HHTProperties.getProperty("remote.server.password");

        if (hostname == null && hostip == null) {
            hostip = guessServerIP();
        }

        if (hostname != null) {
            ftp = new FTPClient(hostname, port);
            log.debug("connectFtp(): ftp instance created using hostname");
        } else {
            log.debug("connectFtp: hostname: " + hostname);
            log.debug("connectFtp: hostip: " + hostip);
            log.debug("connectFtp: port: " + port);
            log.debug("connectFtp: user: " + user);
            // A mask is logged in place of the password, and only when one is configured.
            log.debug("connectFtp: passwd: " + (passwd != null ? "********" : null));
            ftp = new FTPClient(hostip, port);
            log.debug("connectFtp(): ftp instance created");
        }

        log.debug("Sending ftp login");
        try {
            ftp.login(user, passwd);
            ftp.setType(FTPTransferType.BINARY);
        } catch (Exception e) {
            // Closes the half-open session, logs any error from quit, and clears the field before
            // rethrowing, so no client that never logged in is reused.
            try {
                ftp.quit();
            } catch (Exception qe) {
                log.debug("connectFtp(): quit after failed login: " + qe.getMessage());
            }
            ftp = null;
            throw e;
        }
        log.debug("Logged in to ftp server");
    }

    /**
     * Does not connect by itself, so connectFtp or a transfer must have run first. FTP errors are
     * rethrown as a new FTPException whose message is prefixed with the method name.
     */
    public void changeDir(String dir) throws Exception {
        try {
            ftp.chdir(dir);
        } catch (FTPException ftpe) {
            throw new FTPException("changeDir(): " + ftpe.getMessage());
        }
    }

    public void byeFTP() {
        try {
            if (ftp != null) {
                ftp.quit();
                ftp = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String guessServerIP() {
        String serverip;
        try {
            int[] localip = {0, 0, 0, 0};
            String localhost = InetAddress.getLocalHost().getHostAddress();
            log.debug("localhostip address: " + InetAddress.getLocalHost().getHostAddress());
            StringTokenizer st = new StringTokenizer(localhost, ".");
            int tokens = st.countTokens();
            log.debug("Tokens in localhost string: " + tokens);
            log.debug("parsing localhost string to array");
            for (int i = 0; i < tokens; i++) {
                localip[i] = Integer.parseInt(st.nextToken());
            }
            // replace the trailing quads of the local address with the configured suffix
            String suffix = HHTProperties.getProperty("remote.server.ipsuffix");
            if (suffix != null) {
                st = new StringTokenizer(suffix, ".");
                int quads = st.countTokens();

                // The suffix fills only the last positions, so a one-quad suffix replaces just the
                // fourth number.
                for (int i = (localip.length - quads); i < localip.length; i++) {
                    localip[i] = Integer.parseInt(st.nextToken());
                }
            }

            serverip = "";
            for (int i = 0; i < localip.length; i++) {
                if ((i + 1) == localip.length) {
                    serverip += (localip[i]);
                } else {
                    serverip += (localip[i]) + ".";
                }
            }
            log.debug("Server ip guessed as: " + serverip);
            return serverip;
        } catch (Exception e) {
            System.err.println("Error: Could not determine local or host IP address");
            e.printStackTrace();
        }
        return null;
    }
}
