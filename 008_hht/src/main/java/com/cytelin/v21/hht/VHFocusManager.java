/*
 * Watches every key event routed through Swing's focus manager for a comma-separated sequence of
 * key codes from the security.unlock property, and when key releases match that sequence in order,
 * runs the security.command property through Runtime.exec. Progress through the sequence is held
 * in keyCount across calls. Every event is still passed on to the default handling.
 */
package com.cytelin.v21.hht;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.DefaultFocusManager;

import org.apache.log4j.Logger;

/**
 *	official VAHT focus manager
 */
public class VHFocusManager extends DefaultFocusManager{
	
	private static final Logger log = Logger.getLogger(VHFocusManager.class);
	
	private String[] keys;
	/**
	 * Index of the next expected entry in keys; reset to zero on a mismatch or after a full match,
	 * so it stays below keys.length.
	 */
	private int keyCount;
	
	/**
	 *	reads the unlock key sequence from the properties
	 */
	public VHFocusManager(){
		StringTokenizer tokenizer = new StringTokenizer(HHTProperties.getProperty("security.unlock", ""),",");
		keys = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()){
			keys[i] = tokenizer.nextToken();
			i++;
		}
	}
	
	public void processKeyEvent(Component focusedComponent, KeyEvent anEvent){
		// An empty or absent property yields no keys, so events pass straight through and
		// keys[keyCount] is never read.
		if (keys.length == 0){
			super.processKeyEvent(focusedComponent, anEvent);
			return;
		}
	
		log.debug("|"+keys[keyCount]+"| |"+KeyEvent.getKeyText(anEvent.getKeyCode())+"|" + anEvent.getKeyCode());
		log.debug(anEvent.getID()+" "+KeyEvent.VK_F1);
		
		if (anEvent.getID() == KeyEvent.KEY_RELEASED){
			
			// Keys are compared as decimal key code text, so a property value of "112,113" expects
			// F1 then F2 to be released.
			if ((""+anEvent.getKeyCode()).equals(keys[keyCount]))
			{
				//increment the count
				keyCount++;
			} else {
				keyCount = 0;
			}
			if (keyCount == keys.length){
				keyCount = 0;
				try{
					Runtime.getRuntime().exec(HHTProperties.getProperty("security.command","cmd"));
				} catch (IOException e){
					log.error("Failed to execute command: ",e);
				}
			}
		}
		super.processKeyEvent(focusedComponent, anEvent);
	}
}
