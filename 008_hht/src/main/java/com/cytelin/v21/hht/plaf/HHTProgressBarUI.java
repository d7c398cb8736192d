package com.cytelin.v21.hht.plaf;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * Provides the HHT LookAndFeel for the ProgressBar component.
 */

public class HHTProgressBarUI extends BasicProgressBarUI

 
{
	/**
	 * Returns the preferred inner horizontal of the progress bar.
	 * @return dimension of progress bar horizontally
	 * @pre true
	 * @post true
	 */

	protected Dimension getPreferredInnerHorizontal()
        {
            // A fixed 146 by 6 inner size is used, whatever the bar's range or string.
            return new Dimension(146, 6);
        }


	/**
	 * Returns the preferred inner vertical of the progress bar.
	 * @return dimension of progress bar vertically
	 * @pre true
	 * @post true
	 */

	protected Dimension getPreferredInnerVertical()
        {
            // This is the horizontal size with its width and height swapped.
            return new Dimension(6, 146);
        }


         
             /**
	 * Returns the default preferred size reduced in height by four pixels.
	 * @return preferred size of the progress bar
	 * @pre true
	 * @post true
	 */
             
             public Dimension getPreferredSize(JComponent c) 
	     {
         Dimension superDim = super.getPreferredSize(c);
	       // Only the height changes; for example, a superclass size of 150x20 becomes 150x16.
	       return new Dimension(superDim.width,superDim.height - 4);
	     }
	     
 
}
