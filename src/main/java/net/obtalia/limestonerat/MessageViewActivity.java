/*
 * Shows one text message passed in through the "GCMMessage" intent extra, under a custom-coloured
 * action bar. The close button opens ArticleActivity and then finishes this screen.
 */
package net.obtalia.limestonerat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class MessageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_view);

        ActionBar actionBar;
        int bgcolor;

        actionBar = getSupportActionBar();
        // Both the bar background here and the title's font colour below are fixed hex values, so
        // the title is styled through an HTML font tag rather than a theme.
        bgcolor = Color.parseColor("#bdeaff");
        actionBar.setBackgroundDrawable(new ColorDrawable(bgcolor));
        actionBar.setTitle(Html.fromHtml("<font color=\"#013463\">School Life</font>"));

        Intent intent = getIntent();
        // The message arrives only through this extra; nothing else sets the text view.
        String messageString = intent.getStringExtra("GCMMessage");

        TextView messageView = (TextView)findViewById(R.id.messageview_text);
        messageView.setText(messageString);

        Button clickButton = (Button) findViewById(R.id.messageview_close);
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMessage();
            }
        });
    }

    /**
     * Starts ArticleActivity before calling finish(), so pressing Back from there does not return
     * to the closed message.
     */
    private void closeMessage()
    {
        Intent homeIntent = new Intent(MessageViewActivity.this, ArticleActivity.class);
        startActivity(homeIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_message_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings item as handled without any further action; every
            // other item id is passed to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
