/*
 * Holds an error message, an integer error code and an optional set identifier. Whether an error
 * is present is decided only by the code: isErrorCaught treats any nonzero code as an error.
 */
package com.cytelin.v21.star.framework.common.error;

public class ErrorHandler {

    private String errorMessage;
    private int errorCode;
    private String setID;

    public String getSetID()
	{
		return setID;
	}

	public void setSetID(String setID)
	{
		this.setID = setID;
	}


	/**
	 * Leaves errorCode at 0, so isErrorCaught returns false for a handler built from a message
	 * alone.
	 */
	public ErrorHandler(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ErrorHandler(int errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = "An unknown Error has occured";
    }

    public ErrorHandler(String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
   
    public ErrorHandler(String errorMessage, int errorCode, String setID) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.setID = setID;
    }


    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Zero means no error; any other value, negative included, counts as caught.
     */
    public boolean isErrorCaught() {
        return this.errorCode != 0;
    }
}
