/*
 * Holds one category of the message hall: title, latest content, icon path, time, unread flag and
 * count. There are setters for id, title, type and is_read, so entries can be built or updated in
 * code as well as parsed.
 */
package com.telrelix.huiservers.ui.index.message;

/**
 * A category of the message hall (propertyMessage/messageatype); type 1 property, 2 relation, 3 monitoring, 4 government.
 */
public class MsgType {

    private String id;
    private String title;
    private String content;
    private String type;
    private String imgPath;
    private String time;
    /**
     * is_read and count are ints while the other fields are strings, so setIs_read changes the
     * unread mark without any parsing.
     */
    private int is_read;
    private int count;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTime() {
        return time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getCount() {
        return count;
    }

}
