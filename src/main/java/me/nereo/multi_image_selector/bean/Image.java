/*
 * Describes one image by its path, name and time added, with two images equal when their paths
 * match ignoring case.
 */
package me.nereo.multi_image_selector.bean;

/**
 * 图片数据结构
 */
public final class Image {
    public String path;         // 图片的路径
    public String name;         // 图片的名字
    public long dateAdded;      // 图片被添加的时间

    public Image(String path, String name, long dateAdded){
        this.path = path;
        this.name = name;
        this.dateAdded = dateAdded;
    }

    /**
     * For example, "/a/B.jpg" equals "/A/b.JPG". An argument of another type fails the cast and
     * falls back to identity comparison, which gives false.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            Image other = (Image) o;
            return this.path.equalsIgnoreCase(other.path);
        }catch (ClassCastException e){
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
