/*
 * Serializable holder for the outcome of an image upload: a success flag, a data URL, a file URL
 * and an uploaded image id, plus a result code and message that are each kept in two fields. It
 * has only getters and setters, and toString renders all eight fields as one line of text. The
 * code pair is mirrored in both directions, but the message pair is mirrored only through
 * setErrorMessage.
 */
package com.alibaba.aliwork.tools.upload.entities;

import com.pnf.dex2jar0;

import java.io.Serializable;

/**
 * 图片上传返回值
 *
 */
public class LoadImgResEntity implements Serializable {

    /**
     * Starts as false, so a new entity reads as not uploaded until setUploadedSuccess(true) is
     * called.
     */
    private boolean uploadedSuccess;
    /**
     * Both URL fields start as null and are set independently; nothing ties one to the other.
     */
    private String dataURL;

    
    private String fileURL;


    private String uploadedImageID;

    private int code;
    /**
     * msg can differ from errorMessage when setMsg was the last setter to run.
     */
    private String msg;
    
    private int errorCode;
    /**
     * Only setErrorMessage writes this field, so getErrorMessage returns the last value passed
     * there, or null if it was never called.
     */
    private String errorMessage;

    public int getCode() {
        return code;
    }

    public String getDataURL() {
        return dataURL;
    }

    public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getFileURL() {
        return fileURL;
    }

    public String getMsg() {
        return msg;
    }

    public String getUploadedImageID() {
        return uploadedImageID;
    }

    public boolean isUploadedSuccess() {
        return uploadedSuccess;
    }

    /**
     * setCode and setErrorCode each write both fields, so code and errorCode always hold the same
     * value.
     */
    public void setCode(int code) {
        this.code = code;
        this.errorCode = code;
    }

    public void setDataURL(String dataURL) {
        this.dataURL = dataURL;
    }
    
    public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		this.code = errorCode;
		
	}

	/**
	 * Writes both msg and errorMessage, so after this call the two match.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		this.msg = errorMessage;
		
	}

	public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    /**
     * Writes only msg, so unlike setErrorMessage this can leave errorMessage holding an older
     * value.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUploadedImageID(String uploadedImageID) {
        this.uploadedImageID = uploadedImageID;
    }

    public void setUploadedSuccess(boolean uploadedSuccess) {
        this.uploadedSuccess = uploadedSuccess;
    }


    /**
     * Output is
     * "dataURL:..;fileURL:..;uploadedSuccess:..;uploadedImageID:..;code:..;msg:..;errorCode:..;errorMessage:..".
     */
    @Override
    public String toString(){
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        StringBuilder builder = new StringBuilder();
        builder.append("dataURL:");
        // StringBuilder.append prints a null field as the text null, so unset URLs and ids show as
        // null rather than being skipped.
        builder.append(dataURL);
        builder.append(";fileURL:");
        builder.append(fileURL);
        builder.append(";uploadedSuccess:");
        builder.append(uploadedSuccess);
        builder.append(";uploadedImageID:");
        builder.append(uploadedImageID);
        builder.append(";code:");
        builder.append(code);
        builder.append(";msg:");
        builder.append(msg);
        
        builder.append(";errorCode:");
        builder.append(errorCode);
        builder.append(";errorMessage:");
        builder.append(errorMessage);

        return builder.toString();
    }

}
