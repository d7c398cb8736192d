package com.cytelin.v21.star.framework.common.logging;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

/**
 * An appender that plays sound files based on the level of the logging events.
 */
public class SoundAppender extends AppenderSkeleton implements LineListener {

	private String errorFile;
	private String warnFile;
	private String infoFile;
	private String debugFile;
    private String defaultFile;
    	
	/**
    * @see org.apache.log4j.AppenderSkeleton#append(org.apache.log4j.spi.LoggingEvent)
    */
   protected void append( LoggingEvent event ) {
		String id = null;
   	if ( Level.ERROR.equals( event.getLevel( ) ) ) {
   		id = errorFile;
   	} else if ( Level.WARN.equals( event.getLevel( ) ) ) {
   		id = warnFile;
   	} else if ( Level.INFO.equals( event.getLevel( ) ) ) {
   		id = infoFile;
   	} else if ( Level.DEBUG.equals( event.getLevel( ) ) ) {
   		id = debugFile;
   	}
   	
   	if ( id == null ) {
   		if ( defaultFile == null ) return;
   		id = defaultFile;
   	}
   	   	
   	File file = new File( id );
   	AudioInputStream audioInputStream = null;
   	InputStream stream = null;
		
		try {
			// Fall back to a classpath resource when the file cannot be read
			if( file.canRead( ) ) { 		
				audioInputStream = AudioSystem.getAudioInputStream(file);
			} else {
				stream = new BufferedInputStream( getClass( ).getClassLoader( ).getResourceAsStream( id ) );		
				audioInputStream = AudioSystem.getAudioInputStream(stream);																					       
			}
			if (audioInputStream == null)
				throw new Exception("Cannot get audio stream from  " + id );
			this.play(audioInputStream);
		} catch (UnsupportedAudioFileException e ) {
			errorHandler.error( file + " is an Unsupported Audio Format: " + e.getMessage( ) );
		} catch (Exception  e ) {
			errorHandler.error( "Error playing file " + id + ": " +  e.getMessage( ) );
		} finally {
			try {
				if ( audioInputStream != null ) {
					audioInputStream.close( );
				} else if ( stream != null ) {
					stream.close( );
				}
			} catch ( IOException e ) {
				// ignore failures while releasing the stream
			}
		}
		
   }
    
	/**
	* @see org.apache.log4j.Appender#close()
	*/
	public void close( ) {
		// No shared resources needing to be opened/closed
	}
    
	/**
	* @see org.apache.log4j.Appender#requiresLayout()
	*/
	public boolean requiresLayout( ) {
		return false;
	}	
		
	private void play(AudioInputStream audioInputStream){

        Clip clip = null;
		Line.Info info = new DataLine.Info(Clip.class,
			 							   audioInputStream.getFormat(),
			 							   AudioSystem.NOT_SPECIFIED
			 							   );
			
        try 
        {
        	clip =(Clip)AudioSystem.getLine(info);
        	clip.addLineListener( this );
        	clip.open(audioInputStream);
        } catch (LineUnavailableException ex){
        	errorHandler.error( "No sound output device is available" );
        	return;
        } catch (Exception ex)
        { 
			errorHandler.error( "Error playing audio clip: " + ex.getMessage( ), ex, ErrorCode.GENERIC_FAILURE ); 
			return;
        }


         // Start playback
        clip.start();

         // wait for sound to stop playing before stopping and closing the clip to
         // free it up.

        while (clip.isRunning());

         // stop clip
        clip.stop();
         // close the clip.
        clip.close();
	}
	
	/**
	* @see javax.sound.sampled.LineListener#update(javax.sound.sampled.LineEvent)
	*/
	public void update( LineEvent event ) {
		if( event.getType( ).equals( LineEvent.Type.STOP ) ) {
			Line line = event.getLine( );
			line.close( );
		}				
		
	}


	/**
	* @return Returns the defaultFile.
	*/
	public String getDefaultFile( ) {
		return this.defaultFile;
	}

	/**
	* @param defaultFile The defaultFile to set.
	*/
	public void setDefaultFile( String defaultFile ) {
		this.defaultFile = defaultFile;
	}

	/**
	* @return Returns the debugFile.
	*/
	public String getDebugFile( ) {
		return this.debugFile;
	}

	/**
	* @param debugFile The debugFile to set.
	*/
	public void setDebugFile( String debugFile ) {
		this.debugFile = debugFile;
	}

	/**
	* @return Returns the warnFile.
	*/
	public String getWarnFile( ) {
		return this.warnFile;
	}

	/**
	* @param warnFile The warnFile to set.
	*/
	public void setWarnFile( String warnFile ) {
		this.warnFile = warnFile;
	}

	/**
	* @return Returns the infoFile.
	*/
	public String getInfoFile( ) {
		return this.infoFile;
	}

	/**
	* @param infoFile The infoFile to set.
	*/
	public void setInfoFile( String infoFile ) {
		this.infoFile = infoFile;
	}

	/**
	* @return Returns the errorFile.
	*/
	public String getErrorFile( ) {
		return this.errorFile;
	}

	/**
	* @param file The errorFile to set.
	*/
	public void setErrorFile( String file ) {
		this.errorFile = file;
	}
}
