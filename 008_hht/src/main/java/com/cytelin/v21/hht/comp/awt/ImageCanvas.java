/*
 * Shows a single image anchored to the bottom-right corner of the canvas, sizing the canvas to the
 * image when it is set.
 */
package com.cytelin.v21.hht.comp.awt;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Canvas for displaying images
 */
public class ImageCanvas extends Canvas {
	private Image image;
	private int width;
	private int height;


    public ImageCanvas() {
    }

    public ImageCanvas(Image image) {
        setImage(image);
    }

    public void setImage(Image newImage){
      image = newImage;
      // While the image is still loading these return -1, and paint then draws nothing; newImage
      // must not be null.
      width = image.getWidth(this);
      height = image.getHeight(this);
      setSize(image.getWidth(this), image.getHeight(this));
    }
    
    /**
     * Calls paint directly, skipping the background clear done by the default update.
     */
    public void update(Graphics g) {
    	paint(g);
    }
    
    public void paint(Graphics g) {
    	if (image == null) return;
        if (width >= 0 && height >= 0) {
        	// A 50x20 image on a 200x100 canvas is drawn at (150, 80).
        	g.drawImage(image, getSize().width - width, getSize().height - height, this);
        }
    }
}
