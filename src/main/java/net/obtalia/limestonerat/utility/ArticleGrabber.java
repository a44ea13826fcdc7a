/*
 * Fetches a single article or a list of articles for a school over REST, using the credentials of
 * that school's saved login, and reports results through ArticleGrabberListener. Each request
 * method sets a cache file name in mCacheFilename, hands any cached copy to the listener straight
 * away, then starts a network GET. restComplete later writes the fresh result over the same cache
 * file and delivers it as well. A listener can therefore get two callbacks for one request, first
 * cached and then fresh. Because the cache name is an instance field, restComplete and
 * loadResultFromCache use whichever name the latest request set.
 */
package net.obtalia.limestonerat.utility;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.GregorianCalendar;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.data.LRSettings;
import net.obtalia.limestonerat.entity.ModelLogin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility class to manage the process of getting articles or lists of articles
 * from server.
 */

public class ArticleGrabber implements P9RestClient.P9RestClientListener {

    /**
     * Used as the REST client ID so restComplete can tell a single-article reply from a list
     * reply; any other ID is handled as a list.
     */
    private final String ARTICLE_GRAB_TYPE = "Article";
    private final String ARTICLELIST_GRAB_TYPE = "ArticleList";

    private Context mContext;

    /**
     * Name of the file under the context's cache directory, set by each request method before it
     * reads the cache and used again when the reply is written.
     */
    private String mCacheFilename;

    public ArticleGrabberListener getGrabberListener() {
        return grabberListener;
    }

    public void setGrabberListener(ArticleGrabberListener grabberListener) {
        this.grabberListener = grabberListener;
    }

    /**
     * Optional. When it is null, results and failures are dropped, and in the single-article
     * branch the fresh result is also not cached.
     */
    private ArticleGrabberListener grabberListener;

    public ArticleGrabber(Context context) {
        mContext = context;
    }

    public String getArticleGrabberID() {
        return articleGrabberID;
    }

    public void setArticleGrabberID(String articleGrabberID) {
        this.articleGrabberID = articleGrabberID;
    }

    private String articleGrabberID;

    /**
     * If the school has no saved login, the call returns without any listener callback. A cached
     * article is the first element of the cached array, which matches how restComplete delivers
     * it.
     */
    public void getArticle(String schoolID, String articleID) {
        ModelLogin modelLogin = new DataLogin(mContext).getLogin(schoolID);
        if (modelLogin == null)
            return;

        // Every cache name carries the school ID, as schools share article IDs.
        mCacheFilename = schoolID + "-article-" + articleID;
        P9RestClient rest = new P9RestClient();
        rest.setRestListener(this);
        rest.setHttpUsername(modelLogin.getUsername());
        rest.setHttpPassword(modelLogin.getPassword());
        rest.setRestClientID(ARTICLE_GRAB_TYPE);
        rest.setBaseURL("https://rest.example/api/");

        // check cache and return that if present
        JSONArray cachedData = loadResultFromCache();
        if (cachedData != null) {
            if (grabberListener != null) {
                try {
                    grabberListener.articleReceived(this, cachedData.getJSONObject(0));
                    FISLLog.write("Cached data!");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Sent whether or not a cache was found, so the cached copy is only a quick first answer
        // that the fresh reply follows.
        rest.restGet("Articles/" + articleID + "?al=2");
    }

    public void getArticleList(String schoolID, String principalArticleID) {
        ModelLogin modelLogin = new DataLogin(mContext).getLogin(schoolID);
        if (modelLogin == null)
            return;

        // List requests are cached per principal article, so each parent article's list has its
        // own file.
        mCacheFilename = schoolID + "-articlelist-" + principalArticleID;
        P9RestClient rest = new P9RestClient();
        rest.setRestListener(this);
        rest.setHttpUsername(modelLogin.getUsername());
        rest.setHttpPassword(modelLogin.getPassword());
        rest.setRestClientID(ARTICLELIST_GRAB_TYPE);
        rest.setBaseURL("https://rest.example/api/");
        JSONArray cachedData = loadResultFromCache();
        if (cachedData != null) {
            if (grabberListener != null) {
                try {
                    grabberListener.articleListReceived(this, cachedData);
                    FISLLog.write("Cached data!");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        rest.restGet("Articles/?pid=" + principalArticleID);
    }

    public void getArticleListOnDate(String schoolID, GregorianCalendar gc) {
        ModelLogin modelLogin = new DataLogin(mContext).getLogin(schoolID);
        if (modelLogin == null)
            return;

        // The same API date string names the cache file and filters the query, so each day's list
        // is cached separately.
        String dateString = LRSettings.dateToAPIString(gc);

        mCacheFilename = schoolID + "-articlelist-" + dateString;
        P9RestClient rest = new P9RestClient();
        rest.setRestListener(this);
        rest.setHttpUsername(modelLogin.getUsername());
        rest.setHttpPassword(modelLogin.getPassword());
        rest.setRestClientID(ARTICLELIST_GRAB_TYPE);
        rest.setBaseURL("https://rest.example/api/");
        JSONArray cachedData = loadResultFromCache();
        if (cachedData != null) {
            if (grabberListener != null) {
                try {
                    grabberListener.articleListReceived(this, cachedData);
                    FISLLog.write("Cached data!");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        rest.restGet("Articles/?eventstart=" + dateString);
    }

    public void getCalendarArticleListForSchool(String schoolID) {
        ModelLogin modelLogin = new DataLogin(mContext).getLogin(schoolID);
        if (modelLogin == null)
            return;

        // The calendar list uses one fixed cache file per school.
        mCacheFilename =  schoolID + "-articlelist-cal";
        P9RestClient rest = new P9RestClient();
        rest.setRestListener(this);
        rest.setHttpUsername(modelLogin.getUsername());
        rest.setHttpPassword(modelLogin.getPassword());
        rest.setRestClientID(ARTICLELIST_GRAB_TYPE);
        rest.setBaseURL("https://rest.example/api/");
        JSONArray cachedData = loadResultFromCache();
        if (cachedData != null) {
            if (grabberListener != null) {
                try {
                    grabberListener.articleListReceived(this, cachedData);
                    FISLLog.write("Cached data!");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        rest.restGet("Articles/?events=1");
    }

    @Override
    public void restFailed(P9RestClient rest) {
        if (grabberListener != null)
            grabberListener.articleGrabFailed(this);
    }

    @Override
    public void restComplete(P9RestClient rest, JSONArray result, int code) {
        if (result == null) {
            if (grabberListener != null)
                grabberListener.articleGrabFailed(this);
            return;
        }

        // A one-element reply is checked for an error object. If reading it throws, the exception
        // is logged and the reply is handled as normal data.
        if (result.length() == 1) {
            try {
                JSONObject errMsgObj = result.getJSONObject(0);
                if (errMsgObj.has("Message")) {
                    if (grabberListener != null)
                        grabberListener.articleGrabFailed(this);
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // what we do depends on the client ID of the request.
        if (rest.getRestClientID().equals(ARTICLE_GRAB_TYPE)) {
            if (result.length() < 1) {
                if (grabberListener != null)
                    grabberListener.articleGrabFailed(this);
                return;
            }
            // The single-article result is cached only when a listener is set, and the listener
            // receives just the first object.
            if (grabberListener != null) {
                try {
                    writeResultToCache(result);
                    grabberListener.articleReceived(this, result.getJSONObject(0));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // List replies are written to the cache before delivery, even when no listener is set.
            writeResultToCache(result);
            if (grabberListener != null)
                grabberListener.articleListReceived(this, result);

        }
    }

    /**
     * Opens the file for writing, replacing any earlier content, and writes the array's JSON text.
     * Any failure is ignored, so the request still completes even when caching does not.
     */
    private void writeResultToCache(JSONArray result) {
        try {
            File cacheFile = new File(mContext.getCacheDir(), mCacheFilename);
            FileWriter fw = new FileWriter(cacheFile);
            try {
                fw.write(result.toString());
            } finally {
                fw.close();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when the file is missing or when reading or JSON parsing fails, which the
     * request methods treat as no cache. Lines are joined back with newlines, which JSON parsing
     * accepts as whitespace.
     */
    public JSONArray loadResultFromCache() {
        try {
            File cacheFile = new File(mContext.getCacheDir(), mCacheFilename);
            if (!cacheFile.exists())
                return null;

            FileReader fr = new FileReader(cacheFile);
            BufferedReader bfr = new BufferedReader(fr);
            String line;
            StringBuilder builder = new StringBuilder();
            try {
                while ((line = bfr.readLine()) != null) {
                    builder.append(line + "\n");
                }
            } finally {
                bfr.close();
                fr.close();
            }
            return new JSONArray(builder.toString());

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The request methods call these for cached data, and restComplete and restFailed call them
     * for fresh data. articleGrabFailed is not raised when the school has no saved login.
     */
    public interface ArticleGrabberListener {
        void articleReceived(ArticleGrabber grabber, JSONObject article);
        void articleListReceived(ArticleGrabber grabber, JSONArray articleList);
        void articleGrabFailed(ArticleGrabber grabber);
    }
}
