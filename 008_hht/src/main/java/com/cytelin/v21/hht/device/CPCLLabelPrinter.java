package com.cytelin.v21.hht.device;

import java.io.IOException;

import jpos.JposException;

import org.apache.log4j.Logger;

/**
 * Extension of SocketPrinter class that adds the health monitoring capabilities
 */
public class CPCLLabelPrinter extends SocketPrinter {

	private static final Logger log = Logger
			.getLogger(CPCLLabelPrinter.class);
	private byte[] statusBytes = {
		//send check printer status ESC N
		0x1B,0x4E,
		//send check paper status ESC h
		0x1B, 0x68
	};
	
	/**
	 * Sends both status requests and reads one reply byte. Bits are tested from 8 down to 1, so
	 * only the highest set bit is reported. I/O errors are logged, not thrown.
	 */
	public void checkHealth(int level) throws JposException{
				
		try{
			super.sock.getOutputStream().write(statusBytes);
			// read() returns -1 at end of stream, which has every bit set and so takes the first
			// branch.
			int status = super.sock.getInputStream().read();
		
			if((status & 8)/8 == 1){
				throw new JposException(2002);
			}
			
			if((status & 4)/4 == 1){
				throw new JposException(VHPrinter.COVER_OPEN); //the cover is open
			}
			
			if((status & 2)/2 == 1){
				throw new JposException(VHPrinter.PAPER_OUT); //out of paper
			}
			
			if((status & 1)/1 == 1){
				throw new JposException(113);
			}
			
			
		}catch(IOException ex){
			log.debug("Error Reading Status", ex);
		}
		
	}

}
