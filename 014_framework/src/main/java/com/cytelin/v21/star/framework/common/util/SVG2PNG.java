/*
 * Converts an SVG file into a PNG file using Batik's PNGTranscoder. It can be used from code by
 * building it with source and destination paths and then calling convert, or from the command line
 * through main. main reads the -s/--svg and -p/--png options and prints usage when either is
 * missing or parsing fails.
 */
package com.cytelin.v21.star.framework.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

public class SVG2PNG {
    
    private String srcFile;
    private String destFile;
    
    public SVG2PNG(String srcFile, String destFile) {
        
       this.srcFile = srcFile;
       this.destFile = destFile;
    }

    public void convert() throws IOException, TranscoderException {

        PNGTranscoder t = new PNGTranscoder();
        // The source is opened before the destination, so a missing SVG file throws before any PNG
        // file is created or truncated.
        FileReader reader = new FileReader(
                new File(srcFile));
        try {
            TranscoderInput input = new TranscoderInput(reader);
            FileOutputStream outputStream = new FileOutputStream(
                    new File(destFile));
            try {
                TranscoderOutput output = new TranscoderOutput(outputStream);
                t.transcode(input, output);
            } finally {
                outputStream.close();
            }
        } finally {
            reader.close();
        }
    }
    
    public static void main(String[] args) throws IOException, TranscoderException {
        
        PosixParser parser = new PosixParser();
        Options options = new Options();
        
        options.addOption("s", "svg", true, "The input SVG file.");
        options.addOption("p", "png", true, "The output PNG file.");
        
        try {
            
            // Passing true stops parsing at the first non-option argument instead of failing on
            // it.
            CommandLine cl = parser.parse(options, args, true);
            
            // Both options are required, and a missing one only prints usage.
            if (cl.hasOption("s") && cl.hasOption("p")) {
                
                String svg = cl.getOptionValue("s");
                String png = cl.getOptionValue("p");
                
                SVG2PNG converter = new SVG2PNG(svg, png);
                
                converter.convert();
                
            } else {
                
                new HelpFormatter().printHelp("SVG2PNG -s <svgFile> -p <pngFile>", options);
            }
            
            
        } catch (ParseException pe) {
            
            // For example, an option given without its value ends up here.
            new HelpFormatter().printHelp("SVG2PNG -s <svgFile> -p <pngFile>", options);
        }
    }
}
