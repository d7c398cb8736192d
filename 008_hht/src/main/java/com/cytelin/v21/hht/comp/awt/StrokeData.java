/*
 * Holds the x and y coordinates of one stroke, created by DrawingCanvas and read by its paint
 * method.
 */
package com.cytelin.v21.hht.comp.awt;

/**
 * Holds a single signature stroke's data
 *
 */
public final class StrokeData
{
    public final int[] xCoords, yCoords;
    
    /**
     * Keeps the given arrays as they are; both should have the same length, since paint uses
     * xCoords.length for both.
     */
    public StrokeData(int[] xCoords, int[] yCoords) {
        this.xCoords = xCoords;
        this.yCoords = yCoords;
    }
    
    @Override
	public String toString() {
        // Expects non-empty arrays, since the first element is read before each loop.
        StringBuffer sb = new StringBuffer("Stroke: ");
        sb.append("\n\txCoords={").append(xCoords[0]);
        for(int i=1;i<xCoords.length;i++) {
            sb.append(", ").append(xCoords[i]);
        }
        sb.append("}");
        sb.append("\n\tyCoords={").append(yCoords[0]);
        for(int i=1;i<yCoords.length;i++) {
            sb.append(", ").append(yCoords[i]);
        }
        sb.append("}");
        return sb.toString();
    }
}
