/*
 * Unpacks a zip or jar archive twice: each file entry is first written under local.tempdir plus
 * the output directory, then copied from that temp copy into the output directory itself. Paths
 * are built with backslash separators. Before anything is written for an entry, checkEntryPath
 * confirms its resolved path stays inside both roots, and makedirs creates the directories the
 * entry needs. The finally block closes the archive and deletes its file, so the archive is
 * removed whether extraction succeeds or fails.
 */
package com.cytelin.v21.rsd.util;

import com.cytelin.v21.hht.HHTProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarUtils {
    private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(JarUtils.class);

    public static void extractJar(String zipName, String outputDirName) throws Exception {

        // The local.tempdir value with a trailing backslash, prefixed to outputDirName to form the
        // temp root.
        String localFileDir = HHTProperties.getProperty("local.tempdir") + "\\";
        ZipFile jarFile = new ZipFile(zipName);
        try {
            Enumeration zipFiles = jarFile.entries();
            while(zipFiles.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)zipFiles.nextElement();
                // Both roots are checked, so an entry named "../x" under output "out" aborts the
                // extraction with an IOException before anything is created for it.
                checkEntryPath(outputDirName, outputDirName + "\\" + entry.getName());
                checkEntryPath(localFileDir + outputDirName, localFileDir + outputDirName + "\\" + entry.getName());
                if(entry.isDirectory()) {
                    log.debug("Directory found in zip, creating: " + outputDirName + "\\" + entry.getName());
                    makedirs(outputDirName + "\\" + entry.getName());
                    makedirs(localFileDir + outputDirName + "\\" + entry.getName());
                } else {
                    log.debug("File entry found: " + entry.getName());
                    InputStream jarInputStream = jarFile.getInputStream(entry);
                    try {
                        // Zip entry names use "/". The part before the last slash is the entry's
                        // subdirectory, converted to backslashes for both roots.
                        int index = entry.getName().lastIndexOf("/");
                        File outputDir, tmpOutputDir;
                        if(index != -1) {
                            String directoryPath = outputDirName + "/" +
                                                   entry.getName().substring(0, index);
                            outputDir = new File(directoryPath.replace('/', '\\'));
                            tmpOutputDir = new File(localFileDir + directoryPath.replace('/', '\\'));
                        } else {
                            outputDir = new File(outputDirName);
                            tmpOutputDir = new File(localFileDir + outputDirName);
                        }
                        if(!outputDir.exists()) {
                            log.debug("Output directory for zip file entry does not exist, creating: " + outputDir.getPath());
                            makedirs(outputDir.getPath());
                        }
                        if(!tmpOutputDir.exists()) {
                            log.debug("Output directory for zip file entry does not exist, creating: " + outputDir.getPath());
                            makedirs(tmpOutputDir.getPath());
                        }
                        FileOutputStream outputFile = new FileOutputStream(localFileDir + outputDirName + "\\" + entry.getName());


                        // extract to the temp dir first, then copy the temp file to the output dir
                        try {
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while((bytesRead = jarInputStream.read(buffer)) != -1) {
                                outputFile.write(buffer, 0, bytesRead);
                            }

                            FileInputStream ifs = new FileInputStream(localFileDir + outputDirName + "\\" + entry.getName());
                            try {
                                FileOutputStream ofs = new FileOutputStream(outputDirName + "\\" + entry.getName());
                                try {
                                    // The final copy reads the whole temp file into one buffer
                                    // sized by available().
                                    buffer = new byte[ifs.available()];
                                    ifs.read(buffer);
                                    ofs.write(buffer);
                                    ofs.flush();
                                } finally {
                                    ofs.close();
                                }
                            } finally {
                                ifs.close();
                            }
                        } catch(Exception ex) {
                            // The error is printed and rethrown after the streams close, so one
                            // failing entry stops the whole extraction.
                            ex.printStackTrace();
                            throw ex;
                        } finally {
                            outputFile.close();
                        }
                    } finally {
                        jarInputStream.close();
                    }
                }
            }
        } finally {
            jarFile.close();
            new File(zipName).delete();
        }
    }

    /**
     * Resolves both paths canonically and accepts the entry only when it equals the base or lies
     * under the base plus a separator. This means "out2\a" is not taken as inside "out". An empty
     * base stands for the file-system root.
     */
    private static void checkEntryPath(String baseDir, String entryPath) throws IOException {
        String base = new File(baseDir.length() == 0 ? File.separator : baseDir).getCanonicalPath();
        String target = new File(entryPath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("zip entry outside of output directory: " + entryPath);
        }
    }

    /**
     * Calls mkdir on each prefix of a backslash-separated path in turn, each prefix starting with
     * a backslash, so "a\b" creates "\a" and then "\a\b". The result reflects only the last mkdir,
     * so it is false when the deepest directory already existed.
     */
    public static boolean makedirs(String pathname) {
        log.debug("makedirs called with: " + pathname);
        StringTokenizer st = new StringTokenizer(pathname, "\\");
        log.debug("File.separator: " + File.separator);
        String currentPath = "";
        boolean returnVal = true;
        while (st.hasMoreTokens()) {
            String section = st.nextToken();
            currentPath = currentPath + "\\" + section;
            log.debug("creating file path section: " + currentPath);
            File filePath = new File(currentPath);
            returnVal = filePath.mkdir();
        }
        return returnVal;
    }
}
