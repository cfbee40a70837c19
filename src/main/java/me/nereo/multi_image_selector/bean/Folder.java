/*
 * Describes one image folder by its name, path, cover image and contained images, with two folders
 * equal when their paths match ignoring case.
 */
package me.nereo.multi_image_selector.bean;

import java.util.List;

/**
 * 文件夹数据结构
 */
public final class Folder {
    public String name;             // 文件夹名称
    public String path;             // 文件夹路径
    public Image cover;             // 封面图片
    public List<Image> images;      // 当前文件夹下的所有图片

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // An argument of another type makes the cast throw; the catch then falls back to
        // Object.equals, which compares identity and so returns false.
        try {
            Folder other = (Folder) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
