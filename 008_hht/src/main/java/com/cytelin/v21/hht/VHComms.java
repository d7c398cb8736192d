package com.cytelin.v21.hht;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.cytelin.v21.utils.tcpip.Rsh;
import com.cytelin.v21.utils.tcpip.RshException;

import java.io.File;
import java.net.InetAddress;
import java.util.StringTokenizer;

import javax.comm.CommPortIdentifier;

/** simplified interface into the comms class providing a simpler, shorter interface
 */
public class VHComms {
	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(VHComms.class);
	private FTPClient ftp;
	
	/** convenience method to create an Rsh instance using the detected server ip and the Rsh port number
	 *	property: remote.server.rsh.port
	 * @return the Rsh instance ready to send a command
	 */
	public static Rsh createRsh(){
		
		//retrieve the ports from the properties
		log.warn("change comms to use http");
		String hostname = HHTProperties.getProperty("remote.server.nodename"); 
		String hostip = HHTProperties.getProperty("remote.server.ip");
		// Defaults to 21 when the property is unset.
		int port = Integer.parseInt(HHTProperties.getProperty("remote.server.rsh.port", "21"));
		String  user = HHTProperties.getProperty("remote.server.user");
		String  passwd = HHTProperties.getProperty("remote.server.password");
		
		// The node name takes precedence over the IP; the address is guessed only when neither
		// property is set.
		if (hostname == null && hostip == null) hostip = guessServerIP();
		
		if (hostname != null){
			return new Rsh(hostname,port, user, passwd);
		} else {
			// A missing or loopback address yields null instead of an Rsh, so callers must handle null.
			if (hostip == null || hostip.equals("127.0.0.1")){
				return null;
			} else {
				log.debug("createRSH(): creating new Rsh object");
				return new Rsh(hostip,port, user, passwd);
			}
		}
	}
	
	private static String guessServerIP(){
		/* Guesses the server network ip from the local network ip.
		 * The format ##.##.##.## is assumed where ## is assumed to be a maximum of 3
		 * digits.  The server will be assumed to have the same IP as the local HHT
		 * except for the trailing blocks given in the remote.server.ipsuffix property.
		 */
		
		String serverip;
		// Any failure here, such as an unknown local host, a bad number or a port lookup error,
		// ends in the catch below and returns null.
		try {
			boolean connected = false;
			/*first of all ensure one of the serial ports are connected
			This can be switched off via the properties file
			*/
			String portID = HHTProperties.getProperty("net.port", "");
			// A port this process can open is taken as unused, so connected stays false and null
			// is returned. Only a PortInUseException counts as connected, after pausing net.pause
			// milliseconds (default 0).
			if (!portID.equals("")){
				try{
					CommPortIdentifier cp = CommPortIdentifier.getPortIdentifier(portID);
					
					//now try to connect to the port
					javax.comm.SerialPort port = (javax.comm.SerialPort) cp.open("comms", 0);
					//immediately close the port
					port.close();
					Thread.sleep(1000);
				}catch(javax.comm.PortInUseException pie){
					String timeout = HHTProperties.getProperty("net.pause", "0");
					Thread.sleep(Long.parseLong(timeout));
					connected = true;
				}
			} else {
				// no comport specified so we must be using TCPIP
				// therefore assume we are connected
				connected = true;
			}
				
			if (!connected) return null;
			
			//Start guessing the server IP
			
			/*remember the ip address
				IV4 IP addresses are in the format ddd.ddd.ddd.ddd 
				where ddd is between 0 and 255
			*/
			int[] localip = new int[4];
			//string to store the server ip
		
			String localhost = InetAddress.getLocalHost().getHostAddress();
			log.debug("localhostip address: " + InetAddress.getLocalHost().getHostAddress());

			StringTokenizer st = new StringTokenizer(localhost,".");
			int tokens = st.countTokens();
			log.debug("Tokens in localhost string: " + tokens);

			log.debug("parsing localhost string to array");

			// Expects a dotted IPv4 string; each part fills one array element in order.
			for (int i=0;i<tokens;i++){
				localip[i] = Integer.parseInt(st.nextToken());
				log.debug("localip element: " + i + " set to value: " + localip[i]);
			}

			//now check for a suffix for the server ip we have to set
			String suffix = HHTProperties.getProperty("remote.server.ipsuffix");
			if (suffix != null){
				st = new StringTokenizer(suffix,".");
				int quads = st.countTokens();
				log.debug("Found: " + quads +" chunks in replacement suffix");
				for (int i = localip.length-quads;i < localip.length; i++){
					log.debug("value in localip element: " + i + " was: " + localip[i]);
					localip[i+0] = Integer.parseInt(st.nextToken());
					log.debug("value in localip element: " + i + " changed to value: " + localip[i]);
				}
			}
			
			//build a string representation of the server ip
			serverip="";
			// Joins the parts with dots, leaving no dot after the last one.
			for (int i=0;i < localip.length; i++){
				if (i+1 == localip.length){
					serverip  = serverip + localip[i];
				} else {
					serverip  = serverip + localip[i] + ".";
				}
			}
			log.debug("Server ip guessed as: " + serverip);
		
			return serverip;
			
		}catch(Exception e){
			log.error("Error: Could not determine local or host IP address");
			return null;
		}
		
	}
	
	/** retrieves a file from the server using ftp, repeating and checking file sizes
	 * @param localfile the name of file to write on local system
	 * @param remotefile name of file on remote machine
	 * @param retries the number of times to attempt transfer
	 */	
	public void getFile(String localfile, String remotefile, int retries)throws Exception{
		//now send the command and get the size
		String sizeChecker = HHTProperties.getProperty("remote.server.command.filesize");
		// The size command's trimmed output is compared as text with the local length, so it must
		// print only the decimal byte count, e.g. "1024".
		String beforeSize = sendCommand(sizeChecker + " " + remotefile).trim();
		
		log.debug("remote filesize: " + beforeSize);
		
		int attempts = 0;
		// Starting empty makes the loop fetch at least once when retries is positive, unless the
		// size command printed nothing.
		String afterSize = "";
		while (!beforeSize.equals(afterSize) && attempts < retries){
			ftp.get(localfile, remotefile);
			File local = new File(localfile);
			afterSize = "" + local.length();
			afterSize = afterSize.trim();
			log.debug("getFile: local file size: " + afterSize);
			attempts++;
		}
		if (!beforeSize.equals(afterSize)){
			log.debug("getFile(): file sizes not same after " + retries + " attempts");
			throw new Exception("FTP getFile failed, filesizes different after " + retries + " attempts");
		}
	}
	
	/** retrieves a file from the server using ftp
	 * @param localfile the name of file to write on local system
	 * @param remotefile name of file on remote machine
	 */
	public void getFile(String localfile, String remotefile) throws Exception{
		if (ftp != null){
			log.debug("getFile(): calling ftp.get(" + localfile + ", " + remotefile + ")");
			ftp.get(localfile, remotefile);
		}else {
			log.debug("getFile(): ftp object is null not calling");
		}
		log.debug("getFile(): returning normally");
	}
	
	/** initialises the ftp connection using the server ip
	 */
	public void connectFTP() throws Exception{
	
		//retrieve the ports from the properties
		String hostname = HHTProperties.getProperty("remote.server.nodename"); 
		String hostip = HHTProperties.getProperty("remote.server.ip");
		// Defaults to 21 when the property is unset.
		int port = Integer.parseInt(HHTProperties.getProperty("remote.server.ftp.port", "21"));
		String  user = HHTProperties.getProperty("remote.server.user");
		String  passwd = HHTProperties.getProperty("remote.server.password");
		
		// Everything, including the loopback check, is rethrown as a plain Exception whose message
		// holds the cause's text; the original type is lost.
		try{

			if (hostname == null && hostip == null) hostip = guessServerIP();
		
			if (hostname != null){
				ftp = new FTPClient(hostname, port);
				log.debug("connectFTP(): ftp instance created using hostname");
			}else {
				if (hostip.equals("127.0.0.1")) throw new Exception("Server IP resolved to: 127.0.0.1");
				log.debug("connectFTP: hostname: " + hostname);
				log.debug("connectFTP: hostip: " + hostip);
				log.debug("connectFTP: port: " + port);
				log.debug("connectFTP: user: " + user);
				ftp = new FTPClient(hostip, port);
				log.debug("connectFTP(): ftp instance created using ip");
			}
			log.debug("Sending ftp login");
			// Binary mode keeps bytes unchanged, so local lengths can match the remote size checks
			// in getFile and sendFile.
			ftp.login(user,passwd);
			log.debug("Sent ftp login");
			//binary transfer type selected
			ftp.setType(FTPTransferType.BINARY);
			log.debug("Logged in to ftp server");
			
		} catch(Exception e){
			//catch any exceptions and throw another one back
			throw new Exception("FTP Connect failed: " + e);
		}
	}
	/** wrapper around ftp's change directory
	 */
	public void changeDir(String dir) throws Exception{
		log.warn("change to use http comms");
		try {
			// Needs connectFTP to have set ftp first; the FTPException is rethrown with the method
			// name prefixed.
			ftp.chdir(dir);
		} catch (FTPException ftpe){
			throw new FTPException("changeDir(): " + ftpe.getMessage());
		}
	}
	
	/** destroys the existing ftp connection
	 */
	public void byeFTP(){
	
		// ftp is cleared only after quit succeeds; on failure it stays set and the error is
		// printed, not thrown.
		try {
			if (ftp != null) {
				ftp.quit();
				ftp = null;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/** sends the file localfile to remotefile, repeatedly until the file sizes match
	 * @param localfile the name of file to put on the server
	 * @param remotefile name of file to save to on the server
	 * @param retries  number of times to try to complete the transmission
	 */
	public void sendFile(String localfile, String remotefile, int retries) throws Exception {

		//now check the size of the file
		String sizeChecker = HHTProperties.getProperty("remote.server.command.filesize");
		String remoteSize = "";
		
		File local = new File(localfile);
		// The local size is read once; only the remote size is rechecked after each put.
		String localSize = "" + local.length();
		localSize = localSize.trim();
		log.debug("sendFile: local file size: " + localSize);
		int attempts = 0;
		
		while (!localSize.equals(remoteSize) && attempts < retries){
			ftp.put(localfile, remotefile);
			attempts++;
			
			//now send the command and get the size
			remoteSize = sendCommand(sizeChecker + " " + remotefile).trim();
			log.debug("remote filesize: " + remoteSize);
		}
		if (!localSize.equals(remoteSize)) throw new Exception("FTP sendFile failed, filesizes different after " + retries + " attempts");
	}
	
	/** wrapper around put file
	 */
	public void putFile(String localfile, String remotefile) throws Exception {
		// Needs connectFTP to have set ftp first.
		ftp.put(localfile, remotefile);
	}
	/** does a test command to verify that the connection is up
	 * @throws Exception if the test has failed
	 */
	public void doRshTest() throws Exception{
	
		String tstCommand = HHTProperties.getProperty("remote.server.rsh.testprog");
		String expResult = HHTProperties.getProperty("remote.server.rsh.testresult");
	
		log.debug("doRshTest(): Sending: " + tstCommand + " : Expecting: " + expResult);
		// The trimmed result must equal the expected text exactly; any failure, mismatch included,
		// leaves as an RshException carrying only the message.
		try{
		String result = sendCommand(tstCommand).trim();
		log.debug("returned: "+result);
		if (!result.equals(expResult)) throw new RshException("command: " + tstCommand + " expected: " + expResult + " returned: " + result);
		} catch(Exception e){
			throw new RshException(e.getMessage());
		}
	}
	
	/** sends a command to the server, then receives the result
	 * @param command the command to send
	 * @return the server's response
	 */
	public String sendCommand(String command) throws Exception {
		// A new Rsh is built on every call, so property changes take effect on the next command.
		Rsh rsh = VHComms.createRsh();
		if (rsh == null) throw new RshException("Server address could not be determined or resolved to 127.0.0.1");
		log.debug("Sending command to server: "+command);
		rsh.setCommand(command);
		return rsh.send().trim();
	}
}
