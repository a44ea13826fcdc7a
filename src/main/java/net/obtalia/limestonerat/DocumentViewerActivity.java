package net.obtalia.limestonerat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one PDF into the app cache as <articleItemID>.pdf and displays it.
 */
public class DocumentViewerActivity extends BaseActivity {

    private static final String ARG_SCHOOL_ID = "SchoolID";
    private static final String ARG_DOCUMENT_URL = "DocumentURL";
    private static final String ARG_ARTICLE_ITEM_ID = "ArticleItemID";

    private String mDocumentURL;
    private String mArticleItemID;

    /**
     * Static method to create a new instance of the document viewer activity
     */
    public static Intent newInstance(Context context, String schoolID, String documentUrl, String articleItemID) {
        Intent intent = new Intent(context,DocumentViewerActivity.class);

        Bundle b = new Bundle();
        b.putString(ARG_SCHOOL_ID, schoolID);
        b.putString(ARG_DOCUMENT_URL, documentUrl);
        b.putString(ARG_ARTICLE_ITEM_ID, articleItemID);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout parent = (FrameLayout) findViewById(R.id.activity_frame);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.activity_document_viewer, null, false);
        parent.addView(content);

        mSchoolID = getIntent().getStringExtra(ARG_SCHOOL_ID);
        mDocumentURL = getIntent().getStringExtra(ARG_DOCUMENT_URL);
        mArticleItemID = getIntent().getStringExtra(ARG_ARTICLE_ITEM_ID);
        // The download and displayDocument both use this name, so the suffix must be added before
        // either runs. A missing extra gives "null.pdf".
        mArticleItemID += ".pdf";

        updateNav();
        // The download runs off the main thread. The document is shown from onPostExecute once the
        // file is written.
        new PDFDownloadTask(this).execute(mDocumentURL, mArticleItemID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        buildStandardMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false and shows nothing when the cached file is missing or loading throws.
     */
    private boolean displayDocument() {
        boolean retval = false;

        try {
            //check if the file is in the cache
            File file = cacheFile(this.getCacheDir(), mArticleItemID);

            if(file.exists()) {
                PDFView pdfView = (PDFView) findViewById(R.id.pdfview);
                pdfView.fromFile(file).enableSwipe(true).load();
                retval = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return retval;
    }

    /**
     * Rejects any name that resolves outside baseDir. For example, "../x.pdf" canonicalises to a
     * path above the cache directory and throws IOException.
     */
    private static File cacheFile(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        // The trailing separator keeps a sibling directory whose name only begins with the cache
        // directory's name from passing the prefix test.
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid document name: " + name);
        }
        return file;
    }

    private class PDFDownloadTask extends AsyncTask<String, Integer, Boolean> implements DialogInterface.OnDismissListener {
        private Context context;
        private ProgressDialog progressDialog = null;

        public PDFDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            try {
                progressDialog = ProgressDialog.show(context, "", "Downloading...");
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        protected void onPostExecute(Boolean retval) {
            // A rotated or closed screen has gone with its dialog and views; its successor
            // downloads again.
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();

            // The document is displayed only when the whole download completed without an
            // exception.
            if(retval) {
                displayDocument();
            }
            else {
                Toast.makeText(context, "Sorry - the document could not be downloaded", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... string) {
            //start downloading the document
            boolean retval = false;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;

            try {
                String webURL = string[0];
                String articleItemID = string[1];

                URL url = new URL(webURL);
                url.openConnection();

                //this will be used in reading the data from the internet
                inputStream = new BufferedInputStream(url.openStream(), 10240);

                //this will be used to write the downloaded data into the file we created
                File file = cacheFile(context.getCacheDir(), articleItemID);
                fileOutputStream = new FileOutputStream(file);

                //this will be used to store the downloaded data
                byte data[] = new byte[1024];

                //this will be used to keep the total number of bytes read so we can display the completed size
                long total = 0;

                //variable to store the length of the incoming data
                int count;

                //read from the inputstream and write to the fileoutput stream
                while ((count = inputStream.read(data)) != -1) {
                    // total counts the bytes received so far. It is cast to int for
                    // publishProgress.
                    total += count;

                    //publish the progress update
                    this.publishProgress((int)total);

                    //write to the file
                    fileOutputStream.write(data, 0, count);
                }

                //close down the file
                fileOutputStream.close();
                // This is reached only after every chunk is written and the file is closed. Any
                // exception before this point returns false, so the file is not displayed.
                retval = true;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                // Both streams are closed on every path, a failed read or write included.
                try {
                    if (inputStream != null) inputStream.close();
                    if (fileOutputStream != null) fileOutputStream.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            return retval;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            progressDialog.dismiss();
        }
    }
}
