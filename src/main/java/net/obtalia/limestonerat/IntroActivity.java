/*
 * Shows the launch screen: a looping two-image background, a blue action bar with a white title,
 * and three buttons that open login, a demo page or school search. onCreate builds the background
 * animation and puts it on the image view, and onWindowFocusChanged starts it once the window has
 * focus, not during creation.
 */
package net.obtalia.limestonerat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class IntroActivity extends AppCompatActivity {

    // The intro page background animation
    private AnimationDrawable mBGAnimation;

    public IntroActivity() {
        super();
    }

    public static Intent newInstance(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the intro page
        setContentView(R.layout.activity_intropage);
        ImageView bgImage = (ImageView) findViewById(R.id.main_bgimage);
        mBGAnimation = (AnimationDrawable) bgImage.getBackground();

        final Button loginButton = (Button)findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startLogin();
            }
        });

        final Button moreInfoButton = (Button)findViewById(R.id.btnMoreInfo);
        moreInfoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = DemoActivity.newInstance(getBaseContext());
                startActivity(myIntent);
            }
        });

        final Button publicAccessButton = (Button)findViewById(R.id.btnPublicAccess);
        publicAccessButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startPublicAccess();
            }
        });

        // Style the action bar
        ActionBar actionBar = getSupportActionBar();
        int blue;
        blue = Color.parseColor("#337ab7");
        actionBar.setBackgroundDrawable(new ColorDrawable(blue));
        actionBar.setTitle(Html
                .fromHtml("<font color=\"#ffffff\">School Life</font>"));

        // Set up the background image animation frames
        mBGAnimation = new AnimationDrawable();
        Drawable d1 = ContextCompat.getDrawable(this, R.drawable.slbgandroid1);
        Drawable d2 = ContextCompat.getDrawable(this, R.drawable.slbgandroid2);
        // Each frame shows for 5000 ms, so with one-shot off a full cycle lasts 10 seconds before
        // it loops back to the first image.
        mBGAnimation.addFrame(d1, 5000);
        mBGAnimation.addFrame(d2, 5000);
        mBGAnimation.setOneShot(false);
        // Each frame change cross-fades over 1000 ms, with the old frame fading out as the new one
        // fades in.
        mBGAnimation.setExitFadeDuration(1000);
        mBGAnimation.setEnterFadeDuration(1000);
        // The animation is set as the image drawable, so it draws over whatever background the
        // layout gave the view.
        bgImage.setImageDrawable(mBGAnimation);
    }

    // Go to the Public Directory
    private void startPublicAccess() {
        Intent myIntent = SchoolSearchActivity.newInstance(this);
        startActivity(myIntent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs whenever focus is gained or lost. start() has no effect while the animation is
        // running, so repeated focus changes don't restart it.
        super.onWindowFocusChanged(hasFocus);

        // Start the animation
        mBGAnimation.start();
    }

    private void startLogin() {
        // LOGIN_FROM_SPLASH makes LoginActivity's cancel button open a new IntroActivity, which
        // replaces the one finished below.
        Intent myIntent = LoginActivity.newInstance(this, LoginActivity.LOGIN_FROM_SPLASH);
        startActivity(myIntent);
        // Only the login path finishes this screen; the demo and public access buttons leave it on
        // the back stack for Back to return to.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu has no items.
        return true;
    }
}
