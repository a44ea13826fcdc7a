/*
 * Shows a seven-page image walkthrough in a ViewPager under a blue action bar titled with the
 * app's version. onCreate builds the title from package info, colours the bar and installs
 * DemoPagerAdapter. For each page, the adapter inflates a cell and loads the drawable named after
 * the page's one-based number.
 */
package net.obtalia.limestonerat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DemoActivity extends AppCompatActivity {

    /**
     * Static method to create a new instance of the activity
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context,DemoActivity.class);
        //no other parameters
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        //change the app title and the background colours
        String version = "School Life";
        // If the package lookup throws, version is never reassigned and the title stays "School
        // Life" alone. Otherwise versionName and versionCode are appended, separated by "/".
        try {
            version += " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "/" + String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        ActionBar aBar = getSupportActionBar();
        int color = Color.parseColor("#337ab7");
        aBar.setBackgroundDrawable(new ColorDrawable(color));
        // The font tag is what makes the title text white on the blue bar.
        aBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">" + version + "</font>"));

        //setup the view pager
        ViewPager viewPager = (ViewPager) findViewById(R.id.demo_pager_control);
        viewPager.setAdapter(new DemoPagerAdapter(this));
        viewPager.setCurrentItem(0);
    }

    private class DemoPagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater mLayoutInflater;

        public DemoPagerAdapter(Context context) {
            this.context = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count must match the drawables demo1 through demo7, because instantiateItem
            // looks them up by name.
            return 7;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.cell_demoitem, container, false);

            //setup the elements of the template
            ImageView imageView = (ImageView) itemView.findViewById(R.id.demoImageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Position 0 becomes "@drawable/demo1". If no such drawable exists, getIdentifier
            // returns 0 and getDrawable then throws Resources.NotFoundException.
            String drawableName = "@drawable/demo" + String.valueOf(position + 1);
            int imageId = getResources().getIdentifier(drawableName, null, getPackageName());
            imageView.setImageDrawable(getResources().getDrawable(imageId));

            //add to the viewpager
            container.addView(itemView, 0);
            // The returned view is also the key that isViewFromObject compares and that
            // destroyItem removes.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // The cast requires the root of cell_demoitem to be a LinearLayout.
            view.removeView((LinearLayout) object);
        }
    }
}
