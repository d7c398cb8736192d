/*
 * Compares the subdirectories of a local working directory with the folders of a StarTeam view.
 * For each local directory the view lacks, it asks on the console whether to leave it, delete it
 * from disk, or (when creation is enabled) add it to StarTeam. It runs either as an Ant task,
 * configured through the setters and nested filesets, or from the command line through main, which
 * builds the task and calls execute. execute fills in defaults and builds a list of canonical
 * paths to skip. doMain then logs on and hands the view's root folder to checkStarTeamFolders,
 * which walks both trees in step and descends into matched or newly created folders.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import com.cytelin.v21.star.framework.common.util.StarTeamUtils;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.starbase.starteam.Folder;
import com.starbase.starteam.Server;
import com.starbase.starteam.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * Check local subfolders against StarTeam repository.
 * c - Create in StarTeam (if <i>-c</i> option used).
 * d - Delete from local disk if not in StarTeam.
 * <p>
 * n - Nothing.
 */
public class STFoldersTask extends Task {

    /**
     * Fallback server address, applied by main when -A is absent and by execute when no address
     * attribute was set.
     */
    private static final String DEFAULT_SERVER_ADDRESS = "10.187.49.51";

    /**
     * Fallback port, applied in execute whenever serverPort still holds the -1 "unset" marker.
     */
    private static final int DEFAULT_SERVER_PORT = 49201;

    /**
     * Fallback path of the command-line client that createFolder runs to add folders, applied by
     * main and by execute.
     */
    private static final String DEFAULT_STCMD = "D:\\dev\\StarTeam 4.0\\stcmd.exe";

    /**
     * Fallback for connectionManager, applied in execute when no connectionManager attribute was
     * given.
     */
    private static final String DEFAULT_CONNECTIONMANAGERINI = "d:\\dev\\StarTeam 4.0\\ConnectionManager.ini";

    /**
     * Command line entry point.
     * <p/>
     * Exec: java com.cytelin.v21.star.framework.common.util.ant.STFoldersTask -u &lt;username&gt; -p &lt;password&gt; -N &lt;projectName&gt; -V &lt;viewName&gt; -d &lt;directory&gt; -s &lt;stcmd&gt;
     */
    public static void main(String[] args) throws Exception {

        // Every option takes a value, so flags are given as pairs such as "-c true". Only -u, -p,
        // -N and -V are checked here; a missing -d is caught later by execute.
        PosixParser parser = new PosixParser();
        Options options = new Options();
        options.addOption("A", "server-address", true, "Defaults to '203.0.113.10'");
        options.addOption("P", "server-port", true,    "Defaults to '49201'");
        options.addOption("u", "username", true,        "");
        options.addOption("p", "password", true,        "");
        options.addOption("N", "project-name", true,    "");
        options.addOption("V", "view-name", true,       "");
        options.addOption("d", "directory", true,       "");
        options.addOption("s", "stcmd", true,           "");
        options.addOption("c", "create-in-starteam", true, "");
        try {
        	// Passing true stops option parsing at the first argument that is not an option
        	// instead of failing on it.
        	CommandLine cl = parser.parse(options, args, true);
        	// Usage is printed and the program ends without error if any of the four credentials
        	// or view identifiers is missing.
        	if (!cl.hasOption("u")
        	        || !cl.hasOption("p")
        	        || !cl.hasOption("N")
        	        || !cl.hasOption("V")) {
        	    new HelpFormatter().printHelp("STFoldersTask [-A <serverAddress>] [-P <serverPort>] -u <username> -p <password> -N <projectName> -V <viewName> -d <directory> -s <stcmd>", options);
        	    return;
        	}
        	String serverAddress = cl.getOptionValue("A");
        	if (serverAddress == null) {
        	    serverAddress = DEFAULT_SERVER_ADDRESS;
        	}
        	String serverPort = cl.getOptionValue("P");
        	// The port is only checked here; the constructor parses it again through
        	// setServerPort. Checking first turns a bad value into a usage message rather than a
        	// BuildException.
        	if (serverPort != null) {
                try {
                    Integer.parseInt(serverPort);
                } catch (Exception e) {
                    System.out.println("server-port must be numeric");
                    new HelpFormatter().printHelp("STFoldersTask [-A <serverAddress>] [-P <serverPort>] -u <username> -p <password> -N <projectName> -V <viewName> -d <directory> -s <stcmd>", options);
                    return;
                }
        	}
            String stcmd = cl.getOptionValue("s");
            if (stcmd == null) {
                stcmd = DEFAULT_STCMD;
            }
            String username = cl.getOptionValue("u");
            String password = cl.getOptionValue("p");
            String projectName = cl.getOptionValue("N");
            String viewName = cl.getOptionValue("V");
            String directory = cl.getOptionValue("d");
            // Creation is enabled only when the value is exactly "true"; any other value, or no -c
            // at all, gives false.
            String create = cl.getOptionValue("c");
            
            STFoldersTask task = new STFoldersTask(
                    serverAddress,
                    serverPort,
                    username,
                    password,
                    projectName,
                    viewName,
                    directory,
                    stcmd,
                    "true".equals(create)
                    );
            // Runs the same path as an Ant build, so defaults for the remaining unset values are
            // applied inside execute.
            task.execute();

        } catch(ParseException pe) {
            // Options the parser cannot accept, such as an option given without its value, lead to
            // the usage text rather than a stack trace.
            new HelpFormatter().printHelp("STFoldersTask [-A <serverAddress>] [-P <serverPort>] -u <username> -p <password> -N <projectName> -V <viewName> -d <directory> -s <stcmd>", options);
        }
    }
    
    private String serverAddress = null;
    /**
     * -1 marks the port as unset; execute replaces it with DEFAULT_SERVER_PORT.
     */
    private int serverPort = -1;
    private String username = null;
    private String password = null;
    private String projectName = null;
    private String viewName = null;
    private String directory = null;
    private String stcmd = null;
    /**
     * Holds the FileSet objects collected by addFileset; each file path they include is turned
     * into an exclusion during execute.
     */
    private Vector excludes = new Vector();
    private String connectionManager = null;
    /**
     * Controls both whether "c" is offered and accepted at the prompt and what doMain prints in
     * its legend.
     */
    private boolean createInStarTeam = false;
    /**
     * Created lazily on the first prompt and reused afterwards, so lines already buffered from
     * System.in are not lost by wrapping the stream a second time.
     */
    private BufferedReader stdin = null;
    
    public STFoldersTask() {
        super();
    }

    /**
     * A null serverPort leaves the field at -1 so that execute falls back to the default.
     */
    public STFoldersTask(String serverAddress, String serverPort, String username, String password, String projectName, String viewName, String directory, String stcmd, boolean createInStarTeam) {
        this.serverAddress = serverAddress;
        if (serverPort != null) {
            setServerPort(serverPort);
        }
        this.username = username;
        this.password = password;
        this.projectName = projectName;
        this.viewName = viewName;
        this.directory = directory;
        this.stcmd = stcmd;
        this.createInStarTeam = createInStarTeam;
    }

    /**
     * Ant calls this once for each nested fileset element; the sets are only resolved when execute
     * runs.
     */
    public void addFileset(FileSet excludeFiles ) {
        excludes.addElement( excludeFiles );
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }
    
    /**
     * A non-numeric value is wrapped in a BuildException, so an Ant build fails at configuration
     * time.
     */
    public void setServerPort(String serverPort) {
        try {
            this.serverPort = Integer.parseInt(serverPort);
        }
        catch (Exception e) {
            throw new BuildException(e);
        }
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    
    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
    
    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setStcmd(String stcmd) {
        this.stcmd = stcmd;
    }
        
    public void setConnectionManager(String connectionManager) {
        this.connectionManager = connectionManager;
    }
    
    /**
     * Only the exact string "true" enables creation; "yes" or "TRUE" leave it disabled.
     */
    public void setCreate(String create) {
        this.createInStarTeam = "true".equals(create);
    }
    
    /**
     * Defaults are filled into the fields here, so they stay set if the same instance is executed
     * again.
     */
    public void execute() throws BuildException {
        AntUtils.checkParameter("username", username);
        AntUtils.checkParameter("password", password);
        AntUtils.checkParameter("projectName", projectName);
        AntUtils.checkParameter("viewName", viewName);
        AntUtils.checkParameter("directory", directory);
        // The directory must already exist and be a directory; a plain file or a missing path
        // fails the build before any connection is made.
        if (!new File(directory).isDirectory()) {
            throw new BuildException("directory must be a directory");
        }
        if (serverAddress == null) {
            this.serverAddress = DEFAULT_SERVER_ADDRESS;
        }
        if (serverPort == -1) {
            this.serverPort = DEFAULT_SERVER_PORT;
        }
        if (stcmd == null) {
            this.stcmd = DEFAULT_STCMD;
        }
        if (connectionManager == null) {
            this.connectionManager = DEFAULT_CONNECTIONMANAGERINI;
        }
        try {
            // The canonical form is used so that exclusion paths and the paths compared later in
            // checkStarTeamFolders use the same spelling, e.g. "a/../b" and "b" both become
            // ".../b".
            File fromDir = new File(directory);
            fromDir = new File(fromDir.getCanonicalPath());
            Vector excludeDirectories = new Vector();
            for (int i = 0; i < excludes.size(); i++) {
                FileSet fs = (FileSet) excludes.elementAt(i);
                DirectoryScanner ds = fs.getDirectoryScanner(getProject());
                // Only the entries the scanner reports as included files are taken. Each entry is
                // resolved against the working directory, not against the fileset's own base
                // directory.
                String[] dirs = ds.getIncludedFiles();
                for( int j = 0; j < dirs.length; j++ ) {
                    File d = new File( fromDir, dirs[j] );
                    excludeDirectories.addElement(d.getCanonicalPath());
                }
            }
            // Build output, generated and temporary directories of the known modules are always
            // skipped, on top of any filesets. A directory whose canonical path is in this list is
            // neither prompted for nor descended into.
            excludeDirectories.addElement(new File(fromDir, "cop/src/web/applets").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cop/src/web/WEB-INF/classes").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cop/src/web/WEB-INF/lib").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cop/src/web/WEB-INF/tld").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cop/src/web/WEB-INF/work").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/src/web/applets").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/src/web/WEB-INF/classes").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/src/web/WEB-INF/lib").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/src/web/WEB-INF/tld").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/src/web/WEB-INF/work").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "maintenance/src/web/applets").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "maintenance/src/web/WEB-INF/classes").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "maintenance/src/web/WEB-INF/lib").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "maintenance/src/web/WEB-INF/tld").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "maintenance/src/web/WEB-INF/work").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "ppm/src/web/applets").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "ppm/src/web/WEB-INF/classes").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "ppm/src/web/WEB-INF/lib").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "ppm/src/web/WEB-INF/tld").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "ppm/src/web/WEB-INF/work").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "storebase/src/web/applets").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "storebase/src/web/WEB-INF/classes").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "storebase/src/web/WEB-INF/lib").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "storebase/src/web/WEB-INF/tld").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "storebase/src/web/WEB-INF/work").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "customer-maintenance/src/web/applets").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "customer-maintenance/src/web/WEB-INF/classes").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "customer-maintenance/src/web/WEB-INF/lib").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "customer-maintenance/src/web/WEB-INF/tld").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "customer-maintenance/src/web/WEB-INF/work").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-checkstyle-plugin/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-clover-plugin/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-idea-plugin/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-jdepend-plugin/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-code-depend-plugin/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-xdoc-plugin/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-checkstyle-plugin/src/test/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-clover-plugin/src/test/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-star-idea-plugin/src/test/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/maven-plugins/maven-xdoc-plugin/src/test/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "base/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "common/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cop/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "dao/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "maintenance/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "ppm/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "storebase/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "customer-maintenance/target").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "tmp").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "base/tmp").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cop/tmp").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "dao/tmp").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/tmp").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "maintenance/tmp").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "ppm/tmp").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cojack/generated").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cojack/save").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "etc/loadtestconfig/log").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, ".clover").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "base/src/generated").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "common/src/generated").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "cop/src/generated").getCanonicalPath());
            excludeDirectories.addElement(new File(fromDir, "kiosk/src/generated").getCanonicalPath());
            
            // The raw directory string is passed on, not the canonical fromDir; only the exclusion
            // list was canonicalized.
            doMain(serverAddress, serverPort, username, password, projectName, viewName, directory, excludeDirectories, createInStarTeam);
        } catch (Throwable t) {
            throw new BuildException(t);
        }
    }
    
    private void doMain(String serverAddress, int serverPort, String username, String password, String projectName, String viewName, String directory, Vector excludedDirectories, boolean createInStarTeam) throws Exception {
        // The password is always printed masked, while the other settings are printed as given.
        System.out.print(
                "address: " + serverAddress
                + " port: " + serverPort
                + " user: " + username
                + " password: " + "****"
                + " projectName: " + projectName
                + " viewName: " + viewName
                + " directory: " + directory
                + " stcmd: " + stcmd
                + " createInStarTeam: " + createInStarTeam
                + " connectionManager: " + connectionManager
                );
        Server server = null;
        int userID = 0;
        // A failure to load the SDK's native code ends the run quietly. Connection or logon
        // failures disconnect any open connection and rethrow, which execute turns into a
        // BuildException.
        try {
            server = new Server(serverAddress, serverPort);
            server.connect();
            userID = server.logOn(username, password);
        }
        catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
            System.out.println("Please install the starteam SDK: http://starbase.com/starteam/sdk.asp");
            return;
        }
        catch (RuntimeException re) {
            re.printStackTrace();
            System.out.println("Could not connect or log on to the StarTeam server");
            if (server != null && server.isConnected()) {
                server.disconnect();
            }
            throw re;
        }

        // The legend shows "c" only when creation is enabled, matching what the prompt accepts.
        log("Checks folders on your disk against StarTeam.");
        log("  For each folder on your disk not in StarTeam, you will be asked for an action from the following:");
        log("  n - (default) Nothing");
        if (createInStarTeam) {
            log("  c - Create (Create in StarTeam)");
        }
        log("  d - Delete (From local disk)");
        log("");
        try {
            View view = StarTeamUtils.getStarTeamView(server, projectName, viewName);
            Folder rootFolder = view.getRootFolder();
            // The root folder is looked up again by its item ID before the walk starts.
            // checkStarTeamFolders does the same for every folder it visits.
            rootFolder = view.findFolder(rootFolder.getItemID());
            File localDir = new File(directory);
            // The walk always runs with creation of missing folders and prompting both on, so
            // every unmatched local directory is asked about.
            checkStarTeamFolders(view, localDir, rootFolder, excludedDirectories, true, true);
        } finally {
            server.disconnect();
        }
    }

    /**
     * Walks the local and repository trees in step. Each local subdirectory is matched by exact
     * name against the repository subfolders, and the walk recurses only where a matching or newly
     * created folder exists.
     */
    private void checkStarTeamFolders(View view, File localDir, Folder stDir, Vector excludedDirectories, boolean createMissing, boolean promptCreation) throws Exception {
        stDir = view.findFolder(stDir.getItemID());
        // The filter accepts only directories, so files in the local tree are never compared.
        File[] localDirs = localDir.listFiles(new FolderFilter());
        Folder[] stDirs = (Folder[]) (Folder[]) stDir.getItems("Folder");
        for (int i = 0; i < localDirs.length; i++) {
            // Matching is on canonical paths, which is why execute canonicalizes every exclusion.
            if (excludedDirectories.contains(localDirs[i].getCanonicalPath())) {
                continue;
            }
            String localDirName = localDirs[i].getName();
            Folder stCheckFolder = getStarTeamSubFolder(stDirs, localDirName);
            if (stCheckFolder == null) {
                if (createMissing) {
                    boolean create = true;
                    boolean delete = false;
                    // With prompting off, create keeps its true default and every missing folder
                    // would be created without asking.
                    if (promptCreation) {
                        boolean done = false;
                        while (!done) {
                            try {
                                System.out.print("Process " + localDirs[i].getCanonicalPath() + " (" + (createInStarTeam ? "c/" : "") + "n/d) [n]: ");
                                System.out.flush();
                                // stdin is shared across all levels of the recursion, so one
                                // reader serves every prompt of the run.
                                if (stdin == null) {
                                    stdin = new BufferedReader(new InputStreamReader(System.in));
                                }
                                BufferedReader br = stdin;
                                String line = br.readLine();
                                // End of input counts as an empty answer and so selects the
                                // default "n" instead of looping forever.
                                if (line == null) {
                                    line = "";
                                }
                                // "c" is only honoured when creation is enabled; otherwise it
                                // falls through and the question is asked again. The breaks leave
                                // the loop at once; done only matters on the paths that keep
                                // looping.
                                if (line.equals("c") && createInStarTeam) {
                                    create = true;
                                    done = true;
                                    break;
                                }
                                if (line.equals("d")) {
                                    create = false;
                                    delete = true;
                                    done = true;
                                    break;
                                }
                                // Answers are compared exactly, so " n" or "N" are not recognised
                                // and cause the prompt to repeat.
                                if (line.equals("n") || line.equals("")) {
                                    create = false;
                                    done = true;
                                    break;
                                }
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    }
                    if (create) {
                        createFolder(stDir, localDirName);
                        // The subfolder list is fetched again from a fresh lookup so that the
                        // folder just added can be found and its subtree walked. If the lookup
                        // still misses it, the directory is simply not descended into.
                        stDirs = (Folder[]) view.findFolder(stDir.getItemID()).getItems("Folder");
                        stCheckFolder = getStarTeamSubFolder(stDirs, localDirName);
                    }
                    // After a delete, stCheckFolder stays null, so the removed directory is not
                    // walked.
                    if (delete) {
                        if (!deleteFolder( localDirs[i])) {
                            System.err.println("  Could not delete: " + localDirs[i].getCanonicalPath());
                        }
                    }
                } else {
                    // Reached only when creation is off: the unmatched directory is listed with a
                    // "?" prefix and left alone.
                    System.out.println("? " + localDirs[i].getCanonicalPath());
                }
            }
            // Matched folders, and folders created just above, are checked recursively with the
            // same settings.
            if (stCheckFolder != null) {
                checkStarTeamFolders(view, localDirs[i], stCheckFolder, excludedDirectories, createMissing, promptCreation);
            }
        }
    }

    /**
     * Adds one folder under parentFolder by running the stcmd executable rather than using the SDK
     * connection. The server, credentials, project and view are all encoded into the -p argument.
     */
    private void createFolder(Folder parentFolder, String folderName) throws IOException {
        // Strips the working folder path of the view's root folder. For example, with the root at
        // "C:\star", "C:\star\cop\src" becomes "\cop\src", then "/cop/src" and
        // finally "cop/src".
        String parentPath = parentFolder.getPath().substring(parentFolder.getView().getRootFolder().getPath().length());
        parentPath = StringUtils.replace(parentPath, "\\", "/");
        if (parentPath.startsWith("/")) {
            parentPath = parentPath.substring(1);
        }
        // For example, with parent path "cop/src" and folder "new" the -p value ends in
        // "/project/view/cop/src/" and -name is "new".
        String[] cmdArray = {
                stcmd,
                "add-folder",
                "-p",
                username + ":" + password + "@" + serverAddress + ":" + serverPort + "/" + projectName + "/" + viewName + "/" + parentPath + "/",
                "-csf",
                "-name",
                folderName
                };
        String[] envp = {
                "WorkstationID=" + connectionManager
                };
        StringUtils.toCommaDelimitedString(cmdArray);
        StringUtils.toCommaDelimitedString(envp);

        // The process inherits this JVM's environment.
        Process p = Runtime.getRuntime().exec(cmdArray, null);
        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line = null;
        // Only the error stream is read, each line echoed with a "System.err: " prefix. The call
        // waits for the process only after that stream has ended.
        reader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        line = null;
        try {
            while ((line=reader.readLine()) != null) { 
                System.err.println("System.err: " + line);
            }
            p.waitFor();
        } catch (InterruptedException ie) {
            // Restores the interrupt flag so callers can still see that the thread was
            // interrupted; the streams are still closed below.
            Thread.currentThread().interrupt();
        } finally {
            reader.close();
            p.getInputStream().close();
            p.getOutputStream().close();
            p.destroy();
        }
    }
    
    // Delete whole directory tree
    private boolean deleteFolder(File folder) {
        // Tracks whether every deletion succeeded. A failure does not stop the walk, so as much of
        // the tree as possible is removed.
        boolean b = true;
        File[] files = folder.listFiles();
        // Children are removed depth-first because a directory can only be deleted once it is
        // empty.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                if (!deleteFolder(files[i])) {
                    b = false;
                }
            } else {
                if (!files[i].delete()) {
                    b = false;
                }
            }
        }
        // Deleting the directory itself fails if any child survived, which also makes the result
        // false.
        if (!folder.delete()) {
            b = false;
        }
        // Returns true only if every file and directory in the tree, including the folder itself,
        // was deleted.
        return b;
    }

    /**
     * Linear search with a case-sensitive exact name match. It returns the first folder with that
     * name, or null when none matches or the array is empty.
     */
    private Folder getStarTeamSubFolder(Folder[] subFolders, String wantedName) {
        for (int i = 0; i < subFolders.length; i++) {
            if (subFolders[i].getName().equals(wantedName)) {
                return subFolders[i];
            }
        }
        return null;
    }

    /**
     * Directory-only file filter used for listing local subdirectories. It can optionally reject
     * directories by simple name.
     */
    private class FolderFilter implements FileFilter {
        private List excludes = null;

        public FolderFilter() {
        }
        
        /**
         * Names are copied into a list and compared against a directory's last path element, not
         * its full path.
         */
        public FolderFilter(String[] e) {
            excludes = new ArrayList();
            for(int i = 0; i < e.length; i++) {
                excludes.add(e[i]);
            }
        }
        
        /**
         * Files are always rejected. Directories are accepted unless an exclusion list was given
         * and contains their name; with the no-argument constructor every directory is accepted.
         */
        public boolean accept(File pathname) {
            if (pathname.isDirectory()) {
                if (excludes != null) {
                    String name = pathname.getName();
                    if (excludes.contains(name)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}
