/*
 * Carries the options for an image upload request: format, return data type, edit permission,
 * quality, size limits and whether to upload. Every field starts with a default, so a new instance
 * is usable without calling any setter. The setters store any value without checks.
 */
package com.alibaba.aliwork.tools.upload.entities;

import java.io.Serializable;

/**
 * 图片上传所需的参数
 *
 */
public class UploadImgParam implements Serializable {

    /**
     * default quality
     */
    public static final int DEF_QUALITY = 75;

    /**
     * 图片格式，默认jpg
     */
    private String imgFormat = "jpg";

    /**
     * 返回数据类型, 默认dataURL
     */
    private String dataType = "dataURL";
    /**
     * 是否允许编辑
     */
    private boolean allowEdit = false;

    /**
     * 图片质量
     */
    private int quality = DEF_QUALITY;

    /**
     * 最大宽
     */
    private int maxWidth = -1;

    /**
     * 最大高
     */
    private int maxHeight = -1;

    /**
     * Defaults to false until setUpload(true) is called.
     */
    private boolean upload = false;
    
    public String getDataType() {
        return dataType;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    /**
     * Returns -1 unless a setter changed it, and this class gives -1 no special treatment.
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getQuality() {
        return quality;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    /**
     * Any string is stored; the initial value is dataURL.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Any string is stored; the initial value is jpg.
     */
    public void setImgFormat(String imgFormat) {
        this.imgFormat = imgFormat;
    }

    /**
     * Stored as given, with no check for zero or negative values.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * No range check is applied; DEF_QUALITY of 75 stays in place unless this is called.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

}
