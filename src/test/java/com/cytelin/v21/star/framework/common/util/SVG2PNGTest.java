/*
 * Writes a 40 by 20 SVG that is white with its left 20 columns red, runs SVG2PNG's main with the
 * source and PNG paths, and reads the written PNG back to check its size and one pixel in each
 * half.
 */
package com.cytelin.v21.star.framework.common.util;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the SVG2PNG tool from its main on an SVG with a red left half and reads the PNG back.
 */
public class SVG2PNGTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void convertsSvgFileToPng() throws Exception {
        // Set before any AWT class is used, so rendering runs without a display.
        System.setProperty("java.awt.headless", "true");
        File svg = temp.newFile("box.svg");
        FileWriter writer = new FileWriter(svg);
        writer.write("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"20\">"
                + "<rect x=\"0\" y=\"0\" width=\"40\" height=\"20\" fill=\"#ffffff\"/>"
                + "<rect x=\"0\" y=\"0\" width=\"20\" height=\"20\" fill=\"#ff0000\"/></svg>");
        writer.close();
        File png = new File(temp.getRoot(), "box.png");

        // The SVG path goes after -s and the PNG path after -p.
        SVG2PNG.main(new String[] {"-s", svg.getPath(), "-p", png.getPath()});

        BufferedImage image = ImageIO.read(png);
        assertEquals(40, image.getWidth());
        assertEquals(20, image.getHeight());
        // Pixel 5,10 lies in the red half and 30,10 in the white half; getRGB returns ARGB, so
        // 0xffff0000 is opaque red.
        assertEquals(0xffff0000, image.getRGB(5, 10));
        assertEquals(0xffffffff, image.getRGB(30, 10));
    }
}
