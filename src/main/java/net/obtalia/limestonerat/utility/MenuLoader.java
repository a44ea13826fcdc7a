/*
 * Fetches a school's menu as a JSON array. loadMenu reads the saved login for the school and sends
 * an authenticated GET of Menu through P9RestClient. The reply comes back through this class's
 * P9RestClientListener callbacks. Each outcome is passed on as menuLoaded or menuFailed, and
 * nothing is reported when no listener is set.
 */
package net.obtalia.limestonerat.utility;

import android.content.Context;

import net.obtalia.limestonerat.data.DataLogin;
import net.obtalia.limestonerat.entity.ModelLogin;

import org.json.JSONArray;

/**
 * Loads a school's navigation menu with its saved login.
 */
public class MenuLoader implements P9RestClient.P9RestClientListener {

    public interface MenuLoaderListener {
        void menuLoaded(MenuLoader loader, JSONArray menu);
        void menuFailed(MenuLoader loader);
    }

    private Context mContext;
    private MenuLoaderListener mListener;

    public MenuLoader(Context context) {
        mContext = context;
    }

    public void setMenuLoaderListener(MenuLoaderListener listener) {
        mListener = listener;
    }

    /**
     * With no saved login for the school, menuFailed is called at once.
     */
    public void loadMenu(String schoolID) {
        ModelLogin login = new DataLogin(mContext).getLogin(schoolID);
        if (login == null) {
            restFailed(null);
            return;
        }
        // A new client is made per call, so two loadMenu calls in flight report separately to the
        // same listener.
        P9RestClient client = new P9RestClient();
        client.setBaseURL("https://backend.example/api/");
        client.setHttpUsername(login.getUsername());
        client.setHttpPassword(login.getPassword());
        client.setRestListener(this);
        client.restGet("Menu");
    }

    @Override
    public void restFailed(P9RestClient client) {
        if (mListener != null) {
            mListener.menuFailed(this);
        }
    }

    @Override
    public void restComplete(P9RestClient client, JSONArray result, int statusCode) {
        // A 2xx reply with an empty body arrives with a null result, so it is reported as a
        // failure as well.
        if (result == null) {
            restFailed(client);
        } else if (mListener != null) {
            mListener.menuLoaded(this, result);
        }
    }
}
