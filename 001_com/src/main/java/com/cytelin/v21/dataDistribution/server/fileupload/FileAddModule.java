package com.cytelin.v21.dataDistribution.server.fileupload;

import com.cytelin.v21.dataDistribution.filesend.FileSendHelper;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.fileupload.MultiPartFile;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Put files into a fileDelivery.
 * A local directory may be set with the init parameter "command.&lt;name&gt;.dir" or the
 * config value "fileUploadModuleDirectory". When set, each file is written there as it is uploaded.
 */
public class FileAddModule extends BaseFileModule {
    private static final ILogHandler log = IDebug.debug.getLogHandler(FileAddModule.class.getName());
	/**
	 * If this is null then local files are not copied. When it is given, copies of the file
	 * are taken locally, then the local copy of the file is used in the update transaction.
	 */
	private File localDir;

    /**
     * A per-command directory parameter overrides the global fileUploadModuleDirectory.
     */
    public void init(String name, ServletConfig sc) throws ServletException {
        //look for dir param for this operation
        String dir = sc.getInitParameter("command."+name+".dir");
        if (dir==null) { //look for dir param for all operations
            dir = ConfigManager.getString("fileUploadModuleDirectory");
        }
		if (dir != null) {
			// Lets the configured path use '/' on any platform.
			dir = dir.replace('/', File.separatorChar);
			localDir = new File(dir);
            // A missing directory is created; an existing plain file with that name is an error.
            if (!localDir.exists()) {
                if (!localDir.mkdirs()) {
                    log.logError("Can't create image directory");
                    throw new ServletException("Can't create image directory");
                }
            }
            else if (!localDir.isDirectory()) {
                log.logError("Can't create image directory, a file exists with that name");
                throw new ServletException("Can't create image directory, a file exists with that name");
            }
            log.logTrace("Image directory: " + localDir.getAbsolutePath());
		}
		else {
			log.logTrace("Image directory not configured, so won't copy files to it.");
		}
	}

    protected void handleFileUploadImpl(Vector table,
                                               HttpServletResponse response) throws IOException,
                                                                                    ServletException, InterruptedException {
        /* Find fileDelivery */
        String fileDelivery = findFileDelivery(table);
        // Every uploaded file goes into the same fileDelivery, in table order.
        for (int i = 0; i < table.size(); i++) {
            if (table.elementAt(i) instanceof MultiPartFile) {
                MultiPartFile mpf = (MultiPartFile) table.elementAt(i);
                add(fileDelivery, mpf);
            }
        }
    }

	/**
	 * With a local directory, the upload is stored there first, and the stored copy is what is
	 * added to the delivery.
	 */
	protected void add(String fileDelivery, MultiPartFile mpf) throws IOException, InterruptedException {
		log.logTrace("send add " + mpf.getName());
		InputStream is = mpf.getContentAsStream();
		if (localDir != null) {
	        String name = mpf.getName();
	        /* Use the platform separator */
	        name = name.replace('/', File.separatorChar);
			// The name may include subdirectories, which are created below.
			File file = new File(localDir, name);
			/* Keep the file inside the local directory */
			if (!file.getCanonicalPath().startsWith(localDir.getCanonicalPath() + File.separator)) {
				// The upload stream is closed on the reject path, because the finally blocks below
				// are not reached.
				is.close();
				throw new IOException("Invalid file name: " + mpf.getName());
			}
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			OutputStream os;
			try {
				os = new BufferedOutputStream(new FileOutputStream(file));
			}
			catch (IOException e) {
				is.close();
				throw e;
			}
			try {
				byte buffer[] = new byte[1000];
				while (true) {
					// A read of zero bytes is not end of stream; only -1 ends the copy.
					int i = is.read(buffer);
					if (i == -1) {
						break;
					}
					else if (i == 0) {
						// nothing read, yield and keep trying
						Thread.yield();
					}
					else {
						os.write(buffer, 0, i);
					}
				}
			}
			finally {
				os.close();
				is.close();
			}
			is = new BufferedInputStream(new FileInputStream(file));
		}
        try {
            // The original upload name is passed on, not the one converted to platform separators.
            FileSendHelper.addFile(fileDelivery, mpf.getName(), is);
        }
        finally {
			is.close();
        }
	}

    public String getDescription() {
        return "Add an add-file-operation to a fileDelivery";
    }
}
