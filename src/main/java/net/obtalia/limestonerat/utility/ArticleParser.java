/*
 * Turns one article JSON object into a ModelArticle with its body items, and shows a short toast
 * if the object cannot be read.
 */
package net.obtalia.limestonerat.utility;

import android.content.Context;
import android.widget.Toast;

import net.obtalia.limestonerat.entity.ModelArticle;
import net.obtalia.limestonerat.entity.ModelArticleItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleParser {

    private Context mContext;
    private String mSchoolID;

    public ArticleParser(Context context, String schoolID) {
        mContext = context;
        mSchoolID = schoolID;
    }

    /**
     * The article's own parse result is ignored. A missing items array or an unreadable item entry
     * stops the loop, shows the toast and still returns the partly filled article. Items whose own
     * parse fails are still added.
     */
    public ModelArticle parseArticle(JSONObject article) {
        ModelArticle result = new ModelArticle();
        try {
            result.parseFromJSON(article);
            JSONArray items = article.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemJSON = items.getJSONObject(i);
                ModelArticleItem item = new ModelArticleItem();
                item.parseFromJSON(itemJSON);
                result.getArticleItems().add(item);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "Sorry - could not render the parse article", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
