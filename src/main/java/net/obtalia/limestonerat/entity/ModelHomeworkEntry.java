/*
 * Holds one homework entry as plain mutable fields set one at a time through setters. Nothing here
 * parses, checks or defaults a value, so each getter returns null until its setter has run.
 */
package net.obtalia.limestonerat.entity;

import java.util.GregorianCalendar;

/**
 * One homework entry, which opens its article.
 */
public class ModelHomeworkEntry {
    private String articleID;
    private String title;
    private String summary;
    private String iconImage;
    /**
     * The due date is kept as a calendar. LRSettings.dateToShortString or dateToAPIString turns it
     * back into text for a screen or a query.
     */
    private GregorianCalendar dueDate;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public GregorianCalendar getDueDate() {
        return dueDate;
    }

    public void setDueDate(GregorianCalendar dueDate) {
        this.dueDate = dueDate;
    }
}
