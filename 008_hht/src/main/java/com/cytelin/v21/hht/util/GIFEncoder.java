package com.cytelin.v21.hht.util;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Encodes an AWT image (e.g. a captured signature) as a GIF file.
 */
public class GIFEncoder {

    private final BufferedImage image;

    /**
     * Copies the image; it must be fully loaded (e.g. an off-screen image).
     */
    public GIFEncoder(Image source) {
        int width = source.getWidth(null);
        int height = source.getHeight(null);
        image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED);
        Graphics g = image.getGraphics();
        g.drawImage(source, 0, 0, null);
        g.dispose();
    }

    /**
     * Writes the image in GIF format to the stream, which stays open.
     */
    public void Write(OutputStream output) throws IOException {
        if (!ImageIO.write(image, "gif", output)) {
            throw new IOException("no GIF writer available");
        }
    }
}
