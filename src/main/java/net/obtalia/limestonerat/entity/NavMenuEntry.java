/*
 * Holds one navigation entry as five mutable strings set through setters. The class parses nothing
 * and picks no defaults, so each getter returns null until its setter has run.
 */
package net.obtalia.limestonerat.entity;

/**
 * One entry of the navigation drawer: a built-in "@" type or a server menu entry.
 */
public class NavMenuEntry {
    private String title;
    private String articleID;
    private String optionType;
    private String iconURL;
    /**
     * Link and icon are stored exactly as given. Nothing here checks that they are well-formed
     * URLs, so a caller that opens them must handle bad values.
     */
    private String linkURL;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }
}
