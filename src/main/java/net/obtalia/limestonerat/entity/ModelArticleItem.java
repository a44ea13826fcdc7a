/*
 * Holds one block of an article body: its type code, position, text and optional link. It fills
 * that block from a JSON item object. parseFromJSON reads the raw fields, then rearranges title,
 * content and link for hyperlink, audio and PDF items, so display code can read the label and
 * target from the same fields for each of them. The selected flag is not touched by parsing and
 * stays false until set.
 */
package net.obtalia.limestonerat.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Represents an entity for an article item
 */

public class ModelArticleItem implements Serializable {
    /**
     * Type codes compared with the integer read from the item's "type" key; any other value is
     * stored as it is and gets no special handling.
     */
    public static final int  AIT_HEADING=1;
    public static final int AIT_SUBHEADING=2;
    public static final int AIT_PARAGRAPH=3;
    public static final int AIT_IMAGE=4;
    public static final int AIT_QUOTE=5;
    public static final int AIT_BOXOUT=6;
    public static final int AIT_HYPERLINK=7;
    public static final int AIT_PDFFILE=8;
    public static final int AIT_BULLETLIST=9;
    public static final int AIT_AUDIOFILE=10;

    private String articleItemID;

    private int sequence;
    private String content;
    private int itemType;
    private String title;
    private String link;
    private boolean selected;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleItemID() {
        return articleItemID;
    }

    public void setArticleItemID(String articleItemID) {
        this.articleItemID = articleItemID;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * A missing key, or a sequence or type that is not an integer, throws. The exception is logged
     * and the method returns false, with earlier fields already set.
     */
    public boolean parseFromJSON(JSONObject obj) {
        try {
            setArticleItemID(obj.getString("aiid"));
            setTitle(obj.getString("title"));
            setContent(obj.getString("content"));
            setSequence(obj.getInt("sequence"));
            setItemType(obj.getInt("type"));
            if (itemType == ModelArticleItem.AIT_HYPERLINK) {
                // Hyperlink content packs a label and a target joined by ¬, so "Name¬address"
                // gives title "Name" and link "address". With no separator, or with more than one,
                // the JSON title stays and link is not set.
                String[] bits = content.split("¬");
                if (bits != null) {
                    if (bits.length == 2) {
                        title = bits[0];
                        link = bits[1];
                    }
                }
            }
            else if (itemType == ModelArticleItem.AIT_AUDIOFILE) {
                // Audio and PDF items swap roles: the JSON title becomes the display content and
                // the JSON content becomes the link.
                setContent(obj.getString("title"));
                setLink(obj.getString("content"));
            }
            else if (itemType == ModelArticleItem.AIT_PDFFILE) {
                setContent(obj.getString("title"));
                setLink(obj.getString("content"));
            }


            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
