/*
 * Serializable record that describes one upload: chunk count, creation time, MD5, id, name, type,
 * size and a numeric status. It has only getters and setters, and nothing validates the fields or
 * links them, so the chunk count, size and MD5 need not agree with each other. toString writes
 * every field into one string with no separators.
 */
package com.alibaba.aliwork.tools.upload.entities;

import com.pnf.dex2jar0;

import java.io.Serializable;

/**
 * 上传实体
 * 
 */
public class UploadEntity implements Serializable {
    /**
     * A plain int with no bounds applied; it starts at 0 until set.
     */
    private int chunkNumber;
    private long createTime;
    /**
     * Stored exactly as given; nothing here computes it or checks it against file content.
     */
    private String md5;
    private String id;
    private String name;
    private String type;
    /**
     * A long, so sizes beyond the int range fit; it starts at 0.
     */
    private long size;
    /**
     * Status codes are not interpreted in this class, and any int is accepted.
     */
    private int status;

    public int getChunkNumber() {
        return chunkNumber;
    }

    public long getCreateTime() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setChunkNumber(int chunkNumber) {
        this.chunkNumber = chunkNumber;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Labels and values run together with no separators, e.g.
     * "chunkNumber3createTime10md5null...". Status is printed before size, which differs from
     * field order.
     */
    @Override
    public String toString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        StringBuilder builder = new StringBuilder();
        builder.append("chunkNumber").append(chunkNumber);
        builder.append("createTime").append(createTime);
        builder.append("md5").append(md5);
        builder.append("id").append(id);
        builder.append("status").append(status);
        builder.append("size").append(size);
        builder.append("name").append(name);
        builder.append("type").append(type);
        return builder.toString();
    }

}
