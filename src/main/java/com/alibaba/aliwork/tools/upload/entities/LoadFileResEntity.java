/*
 * Holds the result of one file upload: a url, an id, and a status code and message. The
 * code/errorCode pair and the msg/errorMessage pair are mirrored by their setters, so each getter
 * returns the value last set through either setter of its pair. toString joins all six fields into
 * one semicolon-separated line.
 */
package com.alibaba.aliwork.tools.upload.entities;

import com.pnf.dex2jar0;

import java.io.Serializable;

/**
 * 文件上传的返回值
 *
 */
public class LoadFileResEntity implements Serializable {


    private String url;

    private String id;


    private int code;
    private String msg;
    
    private int errorCode;
    private String errorMessage;
    
   
    public int getCode() {
        return code;
    }

    public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Also writes errorCode, and setErrorCode writes code back, so both numbers stay equal.
     */
    public void setCode(int code) {
        this.code = code;
        this.errorCode = code;
    }

    public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		this.code = errorCode;
	}
    
    /**
     * Copies into msg too; for example, setErrorMessage("timeout") makes getMsg() return
     * "timeout".
     */
    public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		this.msg =errorMessage;
		
	}

	public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        this.errorMessage = msg;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public String toString(){
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Unset strings print as null, for example
        // "url:null;id:7;code:0;msg:null;errorCode:0;errorMessage:null".
        StringBuilder builder = new StringBuilder();
        builder.append("url:");
        builder.append(url);

        builder.append(";id:");
        builder.append(id);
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
