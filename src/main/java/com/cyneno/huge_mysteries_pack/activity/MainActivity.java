/*
 * Shows a splash screen that makes sure the app's database is in place before opening the category
 * list. init asks DataBaseHelper.createDataBase about the database; when that returns true it goes
 * straight to ToastsCategoryActivity. Otherwise a background thread copies the stream from
 * returnOpenedBD into the file at getDatabasePath(DB_NAME). The thread posts the running byte
 * count to a horizontal ProgressDialog through a Handler, and moves on once the count reaches the
 * dialog's maximum.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.dao.DataBaseHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity
{
    private DataBaseHelper db;

    private ProgressDialog progressBar;
    /**
     * Running total of bytes written by the copy thread; it drives both the dialog's progress and
     * the completion check.
     */
    private int progressBarStatus = 0;
    /**
     * Created during field initialization, so it posts to the looper of the thread constructing
     * the activity, which lets the copy thread hand progress updates to the UI thread.
     */
    private Handler progressBarHandler = new Handler();
    private long fileSize = 0;

    private InputStream myInput;
    private OutputStream myOutput;

    private Button button;

    private String message = "???? ?????????? ???? ??????!";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init runs only while no dialog has been built; a dialog already present is shown again
        // instead.
        if(progressBar==null) {
            init();
        } else {
            progressBar.show();
        }
    }

    private void switchToCategoriesIntent() {
        Intent intent = new Intent(MainActivity.this, ToastsCategoryActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so Back from the categories does not
        // return to the loader.
        finish();
    }

    public void init() {
        db = new DataBaseHelper(this);
        boolean exists = db.createDataBase();

        if(exists==false) {

            progressBar = new ProgressDialog(MainActivity.this);
            progressBar.setCancelable(true);
            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressBar.setMessage(getString(R.string.db_load_import_label));
            progressBar.setProgress(0);
            // The same byte count is the completion threshold in the copy thread, so the two
            // values must change together.
            progressBar.setMax(42803200);

            progressBarStatus = 0;
            fileSize=0;
            progressBar.show();

            // Run the process to load the database
            Thread thread = new Thread(() -> {
                    // A failure to open either stream shows a toast and ends the thread, so the
                    // dialog stays up and no switch happens.
                    try {
                        myInput = db.returnOpenedBD();
                    } catch (IOException e) {
                        runOnUiThread(() -> Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                        return;
                    }

                    try {
                        // Path to the just created empty db
                        myOutput = new FileOutputStream(getDatabasePath(DataBaseHelper.DB_NAME));
                    } catch (FileNotFoundException e) {
                        runOnUiThread(() -> Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                        return;
                    }

                    //transfer bytes from the inputfile to the outputfile
                    byte[] buffer = new byte[778240];
                    int length;
                    try {
                        // read returns -1 at end of stream, ending the loop; with the 778240-byte
                        // buffer, two full reads bring the total to 1556480.
                        while ((length = myInput.read(buffer))>0)
                        {
                            myOutput.write(buffer, 0, length);
                            progressBarStatus = progressBarStatus + length;

                            // Update the progress bar
                            progressBarHandler.post(() -> {
                                    // Reads the shared total when the posted task runs on the UI
                                    // thread, so it may show a later value than the one at posting
                                    // time.
                                    progressBar.setProgress(progressBarStatus);
                            });
                        }
                    }
                    catch (IOException e) {
                        runOnUiThread(() -> Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                    }


                    //Close the streams
                    try {
                        // This block runs even after a copy error, because the loop's catch above
                        // does not return.
                        myOutput.flush();
                        myOutput.close();
                        myInput.close();
                    } catch (Exception e) {
                        runOnUiThread(() -> Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                    }

                    if(progressBarStatus >= 42803200) {
                        // The app moves on only when at least 42803200 bytes were copied; below
                        // that, the dialog stays open.
                        progressBar.dismiss();
                        switchToCategoriesIntent();
                    }
            });
            thread.start();

        } else {
            // When the database already exists, the helper is closed right away since no copy is
            // needed.
            db.close();
            switchToCategoriesIntent();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
