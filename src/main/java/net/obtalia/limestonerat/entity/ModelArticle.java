/*
 * Holds one article's header fields and its ordered list of body items, filled from a server JSON
 * object by parseFromJSON. Date strings pass through LRSettings.parseDate. The article type then
 * decides a derived display value: homework gets a due-date title, and newsletters and events get
 * eventTime text. Body items are not read here; a caller such as ArticleParser appends them to the
 * list the constructor creates.
 */
package net.obtalia.limestonerat.entity;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import net.obtalia.limestonerat.data.LRSettings;

import org.json.JSONObject;

public class ModelArticle {
    private String articleID;
    private String articleTitle;
    private String summary;
    private GregorianCalendar creationDate;
    private GregorianCalendar modificationDate;
    private GregorianCalendar eventStart;
    private GregorianCalendar eventEnd;
    private String articleType;
    private String bannerImageURL;
    private String iconImageURL;
    private String panelImageURL;
    private String linkURL;

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Display text derived in parseFromJSON rather than read from JSON: a short date for
     * newsletters, a time range or "All day" for events, and left unset for other types.
     */
    private String eventTime;
    private String html;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public ArrayList<ModelArticleItem> getArticleItems() {
        return articleItems;
    }

    public void setArticleItems(ArrayList<ModelArticleItem> articleItems) {
        this.articleItems = articleItems;
    }

    /**
     * Created empty by the constructor, so callers can append to the list returned by
     * getArticleItems without checking it, unless setArticleItems has replaced it with null.
     */
    private ArrayList<ModelArticleItem> articleItems;

    public ModelArticle() {
        articleItems = new ArrayList<>();
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }



    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public GregorianCalendar getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(GregorianCalendar creationDate) {
        this.creationDate = creationDate;
    }

    public GregorianCalendar getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(GregorianCalendar modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getBannerImageURL() {
        return bannerImageURL;
    }

    public void setBannerImageURL(String bannerImageURL) {
        this.bannerImageURL = bannerImageURL;
    }

    public String getPanelImageURL() {
        return panelImageURL;
    }

    public void setPanelImageURL(String panelImageURL) {
        this.panelImageURL = panelImageURL;
    }

    public String getIconImageURL() {
        return iconImageURL;
    }

    public void setIconImageURL(String iconImageURL) {
        this.iconImageURL = iconImageURL;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public GregorianCalendar getEventEnd() {
        return eventEnd;
    }

    public void setEventEnd(GregorianCalendar eventEnd) {
        this.eventEnd = eventEnd;
    }

    public GregorianCalendar getEventStart() {
        return eventStart;
    }

    public void setEventStart(GregorianCalendar eventStart) {
        this.eventStart = eventStart;
    }

    /**
     * Each header field is read with getString, so a missing key throws. The catch logs the
     * exception and the method returns false, and fields set before the failing key keep their new
     * values. The method returns true only when every key was present and the type-specific step
     * also succeeded.
     */
    public boolean parseFromJSON(JSONObject obj) {
        try {
            setBannerImageURL( obj.getString("banner_image"));
            setPanelImageURL(obj.getString("panel_image"));
            setIconImageURL(obj.getString("icon_image"));
            setCreationDate(LRSettings.parseDate(obj.getString("created")));
            setModificationDate(LRSettings.parseDate(obj.getString("updated")));
            setArticleTitle(obj.getString("title"));
            setSummary(obj.getString("summary"));
            setArticleType(obj.getString("arttype"));
            setArticleID(obj.getString("articleid"));
            setLinkURL(obj.getString("linkurl"));
            setEventStart(LRSettings.parseDate(obj.getString("event_start")));
            setEventEnd(LRSettings.parseDate(obj.getString("event_end")));
            // Homework replaces the server title with "Due " plus the short form of event_start,
            // so the title read above is discarded for this type.
            if (getArticleType().equals("homework")) {
                setArticleTitle("Due " +
                LRSettings.dateToShortString(LRSettings.parseDate(obj.getString("event_start"))));
            }
            // Newsletters show only the start date, formatted the same short way, in eventTime.
            if (getArticleType().equals("newsletter")) {
                setEventTime( LRSettings.dateToShortString(LRSettings.parseDate(obj.getString("event_start"))));
            }

            if (getArticleType().equals("event")) {
                String eventstart = obj.getString("event_start");
                String eventend = obj.getString("event_end");
                // Takes characters 11 to 15 of the raw strings, which is HH:mm for a layout like
                // yyyy-MM-ddTHH:mm:ss. A string shorter than 16 characters throws, and the whole
                // parse returns false.
                String estart = eventstart.substring(11, 16);
                String eend = eventend.substring(11,16);
                // Both times at midnight mean an all-day event; otherwise the text reads like
                // 09:00-10:30.
                if (estart.equals("00:00")&&eend.equals("00:00"))
                    setEventTime("All day");
                else
                    setEventTime(estart + "-" + eend);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }
}
