package com.cytelin.v21.hht;

import com.cytelin.v21.hht.util.BusyCursor;

import java.io.File;
import java.util.Date;

/**
 * Main entry point for HHTdroid application framework
 * 
 *
 */
public class RunApplication {

    private static AWTSplashScreen splash;

    /**
     * Creates and displays the Splash Screen
     */
    private static void showSplashScreen(){
        splash = new AWTSplashScreen();
        splash.setVisible(true);
    }
    
    private static void loadSystemLibraries() {
        try {
            System.loadLibrary("DB2EJDBC");
            System.loadLibrary( "DB2e" );
        } catch( Throwable t ) {
            System.err.println("RunApplication: Error/Exception caught loading system libraries:");
            t.printStackTrace();
        }
    }
    
	/**
	 * Startup method for HHTdroid application.
	 * 
	 * Execution sequence is as follows:
	 * 1) SplashScreen is created  and displayed
	 * 2) Data directory is created and system libraries are loaded
	 * 3) Reflectively run GUI
	 * 4) Splashscreen is set to invisible
	 */
	public static void main(String[] args) {
	    long startTime = System.currentTimeMillis();
	    BusyCursor.showBusyCursor();
		showSplashScreen();
		// Called twice, and hidden twice at the end; the calls are kept in pairs.
		BusyCursor.showBusyCursor();
		
		// This is the first property read, so it triggers loading the properties file.
		String dataDir = HHTProperties.getProperty("database.dir", "/Data");
		// Does nothing if the directory exists. The result is not checked, so a failure here does
		// not stop startup.
		new File(dataDir).mkdirs();
		// Runs after the data directory exists and before the GUI is created. Load failures are
		// only printed, and startup continues.
		loadSystemLibraries();
		
		try{ 
			// Loaded by name, so creating the instance is the whole launch step. If construction
			// fails, the process exits with status 1 before the splash is hidden.
			Class klass = Class.forName("com.cytelin.v21.hht.GUILauncher");
			klass.newInstance();
		}catch(Exception e){
			System.err.println("RunApplication: failed to create GUILauncher instance");
			e.printStackTrace();
			System.exit(1);
		}
		// Reached only after the GUILauncher constructor returns.
		splash.setVisible(false);
		splash.dispose();
		BusyCursor.hideBusyCursor();
		BusyCursor.hideBusyCursor();
		System.out.println("Startup complete at: " +  new Date());
		System.out.println("Startup complete in: " +  (System.currentTimeMillis()-startTime) + " millis");
	}
}
