package com.cytelin.v21.star.framework.common.util.ant;

import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.Vector;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.tools.ant.AntClassLoader;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.apache.tools.ant.taskdefs.XSLTLiaison;
import org.apache.tools.ant.taskdefs.XSLTLogger;
import org.apache.tools.ant.taskdefs.XSLTLoggerAware;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.util.FileUtils;

/**
 * Ant task that applies XSL stylesheets to sets of input XML files. The name
 * of each output file is given as a pattern rather than as a fixed name. If
 * more than one stylesheet is specified they are processed one after the
 * other, in the order in which they are seen in the XML build script.
 */
public class GenerateTask extends MatchingTask implements XSLTLogger {

	/**
	 * Whether to transform with templates compiled by XSLTC instead of the
	 * liaison
	 */
	private boolean xsltc;

	/** The sets of input XML files */
	private Vector inputXMLFiles = new Vector();
	/** Stylesheets which will be processed */
	private Vector stylesheets = new Vector();

	/**
	 * The fully qualified classname of the TraX liaison
	 */
	private static final String TRAX_LIAISON_CLASS = "org.apache.tools.ant.taskdefs.optional.TraXLiaison";
	/**
	 * The fully qualified classname of the XSLP liaison
	 */
	private static final String XSLP_LIAISON_CLASS = "org.apache.tools.ant.taskdefs.optional.XslpLiaison";
	/**
	 * The fully qualified classname of the Xalan liaison
	 */
	private static final String XALAN_LIAISON_CLASS = "org.apache.tools.ant.taskdefs.optional.XalanLiaison";
	/** the classpath to use (if set) when looking for the XSLT processor * */
	private Path classpath = null;

	private XSLTLiaison liaison;
	private String processor;

	/** Utilities used for file operations */
	private FileUtils fileUtils;

	public GenerateTask() {
		fileUtils = FileUtils.newFileUtils();
	}

	/**
	 * Add a set of XML input files to be processed
	 *
	 * @param inputFiles
	 *            a set of files.
	 */
	public void addInput(FileSet inputFiles) {
		inputXMLFiles.addElement(inputFiles);
	}

	/**
	 * Add a stylesheet defined as nested element to process the source
	 * documents.
	 * <p>
	 * 
	 * @param stylesheet
	 *            a <code>Stylesheet</code>
	 */
	public void addConfiguredStylesheet(StylesheetType stylesheet) {
		stylesheets.addElement(stylesheet);
	}

	/**
	 * Sets whether the stylesheets are compiled with XSLTC and applied directly
	 * instead of through the liaison.
	 */
	public void setXsltc(boolean xsltc) {
		this.xsltc = xsltc;
	}

	/**
	 * @return the classpath to use when looking up the XSLT processor
	 * @see org.apache.tools.ant.types.Path
	 */
	public Path createClasspath() {
		// Several nested classpath elements all add to the same Path.
		if (this.classpath == null) {
			this.classpath = new Path(this.getProject());
		}
		return this.classpath.createPath();
	}

	/**
	 * Specifies the processor to use for the transformation. This parameter is
	 * case sensitive. Permissible values are:
	 * <UL>
	 * <LI>trax - use the TraX liaison</LI>
	 * <LI>xslp - use the XSLP liaison (deprecated)</LI>
	 * <LI>xalan - use the Xalan liaison (deprecated)</LI>
	 * <LI>classname - use the specified class name as the liaison</LI>
	 * </UL>
	 *
	 * @param processor
	 *            The new Processor value
	 */
	public void setProcessor(String processor) {
		this.processor = processor;
	}

	/**
	 * Executes the task.
	 *
	 */
	public void execute() throws BuildException {

		// Sets the JVM-wide TrAX factory to Xalan before the liaison is loaded, so it applies to
		// every later TransformerFactory lookup in this JVM, not only this task.
		System.setProperty("javax.xml.transform.TransformerFactory",
				"org.apache.xalan.processor.TransformerFactoryImpl");

		// The liaison is created once and reused for every stylesheet and input file.
		liaison = getLiaison();
		if (liaison instanceof XSLTLoggerAware) {
			((XSLTLoggerAware) liaison).setLogger(this);
		}
		log("Using " + liaison.getClass().toString(), Project.MSG_DEBUG);

		// Create a vector of xmlFiles from the 'inputXMLFiles'
		Vector allInputFiles = new Vector();
		{
			// Inputs are gathered once, so every stylesheet sees the same list; each path is the
			// file set's base directory plus the scanner's relative name.
			for (int i = 0; i < inputXMLFiles.size(); i++) {
				FileSet fs = ((FileSet) inputXMLFiles.elementAt(i));
				DirectoryScanner ds = fs.getDirectoryScanner(getProject());
				File fromDir = fs.getDir(getProject());
				String[] srcFiles = ds.getIncludedFiles();

				for (int j = 0; j < srcFiles.length; j++) {
					File file = new File(fromDir, srcFiles[j]);
					allInputFiles.addElement(file);
				}
			}
		}

		// Stylesheets run in declaration order, each one against every input file.
		for (int i = 0; i < stylesheets.size(); i++) {
			StylesheetType stylesheet = (StylesheetType) stylesheets.elementAt(i);
			Templates translet = null;

			File xsl = stylesheet.getXsl();

			String outputFileName = stylesheet.getOutputFile();
			boolean overwriteExisting = stylesheet.getOverwriteExisting();
			boolean outputToInputDir = stylesheet.getOutputToInputDir();
			File outputDir = stylesheet.getOutputDir();

			log("Processing xsl: " + xsl.getAbsolutePath());

			if (xsltc) {
				// Replaces the JVM-wide factory with XSLTC; it stays in effect for later
				// stylesheets and for anything else in the build that creates a factory.
				System.setProperty("javax.xml.transform.TransformerFactory",
						"org.apache.xalan.xsltc.trax.TransformerFactoryImpl");
				try {
					TransformerFactory tFactory = TransformerFactory.newInstance();
					// If compilation fails, the trace is printed and the build stops with a
					// BuildException.
					translet = tFactory.newTemplates(new StreamSource(xsl));
				} catch (Exception e) {
					e.printStackTrace();
					throw new BuildException("Could not compile stylesheet " + xsl.getAbsolutePath(), e);
				}
			}

			for (int j = 0; j < allInputFiles.size(); j++) {
				File inputFile = (File) allInputFiles.elementAt(j);

				String translatedOutputFileName = getTranslatedOutputFileName(outputFileName, inputFile);

				File outputFile = null;
				if (outputToInputDir) {
					// Output to the same directory from which the inputFile was read
					File ouputParentDir = inputFile.getParentFile();
					
					if (stylesheet.getModifyOutputDir()) {
						log("Modifying output dir, replacing '" + stylesheet.getModifyOutputFrom() +
								"' with '" + stylesheet.getModifyOutputTo() + "'", Project.MSG_DEBUG);
						// Separators are turned into '/' so the from/to strings can be written
						// with forward slashes on any platform, e.g. "C:\src\xml" with "src" to
						// "gen" becomes "C:/gen/xml", then native separators are restored.
						String absolutePath = StringUtils.replace(ouputParentDir.getAbsolutePath(), "\\", "/");
						absolutePath = StringUtils.replace(absolutePath, stylesheet.getModifyOutputFrom(), stylesheet.getModifyOutputTo());
						// Change the output dir accordingly
						ouputParentDir = new File(StringUtils.replace(absolutePath, "/", File.separator));
					}
					
					outputFile = new File(ouputParentDir, translatedOutputFileName);
				}
				else {
					// Output to a specified output directory
					outputFile = new File(outputDir, translatedOutputFileName);
				}
				// Only process if the output is older than the input file or the stylesheet
				if ((outputFile.exists()) && (outputFile.lastModified() > inputFile.lastModified())
						&& (outputFile.lastModified() > xsl.lastModified())) {
					// Both comparisons are strict, so an output with the same timestamp as its
					// input or stylesheet is regenerated.
					log("Output file is up to date: " + outputFile.getAbsolutePath(), Project.MSG_DEBUG);
				} else {
					if (outputFile.exists() && (!overwriteExisting)) {
						log("File exists, not overwriting", Project.MSG_VERBOSE);
						continue;
					}

					log("  Input:    " + inputFile.getAbsolutePath(), Project.MSG_VERBOSE);
					log("  Output:   " + outputFile.getAbsolutePath(), Project.MSG_VERBOSE);
					// Parent directories must exist before the liaison or the output stream writes
					// the file.
					ensureDirectoryFor(outputFile);

					if (xsltc) {
						try {
							doTransform(translet, inputFile, outputFile);
						} catch (Exception e) {
							e.printStackTrace();
							throw new BuildException("Could not transform xml", e);
						}
					} else {
						// The stylesheet is set again for each input, because the single shared
						// liaison holds only the last stylesheet given.
						configureLiaison(xsl);
						try {
							liaison.transform(inputFile, outputFile);
						} catch (Exception e) {
							
							if (e instanceof UTFDataFormatException) {
								DataInputStream dis = null;
								try {
                                    dis = new DataInputStream(new FileInputStream(inputFile));
                                    String text = dis.readUTF();
                                    log(text);
                                } catch (IOException ioe) {
                                    ioe.printStackTrace();
                                    throw new BuildException("Could not transform xml 2222", ioe);
                                } finally {
                                    if (dis != null) {
                                        try {
                                            dis.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                }
							}
							throw new BuildException("Could not transform xml", e);
						}
					}

				} // end - up to date checks
			} // for each input file(s)
		} // For each stylesheet(s)

	}

	/**
	 * Applies the compiled templates to an input file and writes the result to
	 * the output file.
	 * 
	 * @param translet
	 * @param xmlIn
	 * @param out
	 * @throws TransformerException
	 * @throws FileNotFoundException
	 */
	private void doTransform(Templates translet, File xmlIn, File out) throws TransformerException, FileNotFoundException {
		Transformer transformer = translet.newTransformer();
		FileOutputStream os = new FileOutputStream(out);
		try {
			// Writes to out, replacing any existing content.
			transformer.transform(new StreamSource(xmlIn), new StreamResult(os));
		} finally {
			try {
				os.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Get the translated output file name by replacing variables with the
	 * "inputXMLFile" specific values. At the moment only the '{xmlBaseName}'
	 * variable is supported.
	 * 
	 * @param outputFileName
	 *            name (possibly containing variable information)
	 * @param inputXMLFile
	 *            the name of the file being processed
	 * @return an output filename specific to this specific input file
	 */
	private String getTranslatedOutputFileName(String outputFileName, File inputXMLFile) {
		String result = outputFileName;
		// Example: with "order.xml" and the pattern "{xmlBaseName}.java", the result is
		// "order.java".
		final String xmlBaseName = getFileBaseName(inputXMLFile, ".xml");
		result = StringUtils.replace(result, "{xmlBaseName}", xmlBaseName);
		return result;
	}

	/**
	 * Return the base name of a file.
	 * <p>
	 * The base name is the file name up to the first occurrence of the extension.
	 *
	 * @return the base name of the file removing <tt>extension</tt>
	 */
	private String getFileBaseName(File xmlFile, String extensionIncludingDot) {
		final String name = xmlFile.getName();
		// Cuts at the first occurrence, so "a.xml.bak" gives "a"; a name without the extension
		// is returned whole.
		final int index = name.indexOf(extensionIncludingDot);
		if (index < 0) {
			return name;
		}
		return name.substring(0, index);
	}

	/**
	 * Loads the liaison implementation. The order goes:
	 * <ul>
	 * <li>use user supplied liaison</li>
	 * <li>default to TraX liaison</li>
	 * <li>fail over to Xalan liaison</li>
	 * <li>fail over to XSLP liaison</li>
	 * </ul>
	 *
	 * @return The Liaison value
	 * @throws BuildException
	 *             if there is an error during creation of the liaison
	 */
	protected XSLTLiaison getLiaison() {
		// if processor wasn't specifed, see if TraX is available. If not,
		// default it to xalan, then xslp
		if (liaison == null) {
			// An explicit processor gets no fallback: any failure to load it stops the build.
			if (processor != null) {
				try {
					resolveProcessor(processor);
				} catch (Exception e) {
					throw new BuildException(e);
				}
			} else {
				try {
					// try trax first
					resolveProcessor("trax");
				} catch (Throwable e1) {
					try {
						// try xalan next
						resolveProcessor("xalan");
					} catch (Throwable e2) {
						try {
							// and finally xslp
							resolveProcessor("xslp");
						} catch (Throwable e3) {
							e3.printStackTrace();
							e2.printStackTrace();
							// could not find TraX, xalan or XSLP
							throw new BuildException(e1);
						}
					}
				}

			}
		}
		return liaison;
	}

	/**
	 * Decides which parser and liaison to use.
	 *
	 * @param proc
	 *            the processor name or liaison class name
	 * @exception Exception
	 *                thrown if the processor cannot be loaded properly.
	 */
	private void resolveProcessor(String proc) throws Exception {
		Class clazz = null;
		// Names are case sensitive; any other value, including "TRAX", is treated as a liaison
		// class name.
		if (proc.equals("trax")) {
			clazz = loadClass(TRAX_LIAISON_CLASS);
			liaison = (XSLTLiaison) clazz.newInstance();
		} else if (proc.equals("xslp")) {
			log("DEPRECATED - xslp processor is deprecated. Use trax instead.");
			clazz = loadClass(XSLP_LIAISON_CLASS);
			liaison = (XSLTLiaison) clazz.newInstance();
		} else if (proc.equals("xalan")) {
			log("DEPRECATED - xalan processor is deprecated. Use trax instead.");
			clazz = loadClass(XALAN_LIAISON_CLASS);
			liaison = (XSLTLiaison) clazz.newInstance();
		} else { // anything else is a liaison class name
			clazz = loadClass(proc);
			// The class needs a public no-argument constructor and must implement XSLTLiaison, or
			// the cast throws ClassCastException.
			liaison = (XSLTLiaison) clazz.newInstance();
		}

	}

	/**
	 * Helper method to load a class with the task's classLoader or the configured
	 * classpath.
	 *
	 * @param classname
	 *            the fully qualified class name
	 * @return the loaded class
	 * @exception Exception
	 *                if the class cannot be loaded
	 */
	private Class loadClass(String classname) throws Exception {
		if (classpath == null) {
			// Without a nested classpath the class comes from the loader that loaded this task.
			return Class.forName(classname);
		}
		// A new loader is built on each call; initializeClass forces static initialisers to run
		// now rather than on first use.
		AntClassLoader loader = new AntClassLoader(getProject(), classpath);
		Class clazz = loader.loadClass(classname);
		AntClassLoader.initializeClass(clazz);
		return clazz;
	}

	/**
	 * Ensure the directory exists for the given file.
	 *
	 * @param targetFile
	 *            the file whose parent directory is created
	 * @exception BuildException
	 *                thrown if the directory cannot be created.
	 */
	private void ensureDirectoryFor(File targetFile) throws BuildException {
		File directory = fileUtils.getParentFile(targetFile);
		if (!directory.exists()) {
			if (!directory.mkdirs()) {
				// Only reached when mkdirs reports failure for a directory that still does not
				// exist.
				throw new BuildException("Unable to create directory: " + directory.getAbsolutePath());
			}
		}
	}

	/**
	 * Helper method that sets the given stylesheet on the liaison.
	 *
	 */
	protected void configureLiaison(File stylesheet) throws BuildException {
		try {
			log("Loading stylesheet " + stylesheet, Project.MSG_DEBUG);

			liaison.setStylesheet(stylesheet);
		} catch (Exception ex) {
			log("Failed to transform using stylesheet " + stylesheet, Project.MSG_INFO);

			throw new BuildException(ex);
		}
	}

}
