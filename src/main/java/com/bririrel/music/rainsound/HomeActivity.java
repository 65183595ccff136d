/*
 * Shows the home screen: onCreate fills a ListView from SoundListAdapter and passes item taps to
 * SoundItemClickListener, while onClick handles the share and store button ids. shareApp writes
 * the launcher icon to a PNG in app storage and offers it through a FileProvider URI, with a store
 * link as text. Back opens ExitDialog with a HomeExitHost instead of closing directly.
 */
package com.bririrel.music.rainsound;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import ads.api.BannerActivity;
import ads.api.ExitDialog;
import app.sounds.HomeExitHost;
import app.sounds.ui.screens.SoundItemClickListener;
import app.sounds.ui.screens.SoundListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class HomeActivity extends BannerActivity implements View.OnClickListener {
    public ListView listView;
    public Context context;

    /**
     * Static wrappers so code holding a HomeActivity reference can run the share and store
     * actions.
     */
    public static void shareAppFrom(HomeActivity homeActivity) {
        homeActivity.shareApp();
    }

    public static void openStoreFrom(HomeActivity homeActivity) {
        homeActivity.openPlayStore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays open unless ExitDialog or
        // HomeExitHost closes it.
        new ExitDialog(HomeActivity.this, new HomeExitHost(this)).show();
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_share:
                shareApp();
                break;
            case R.id.iv_appstore:
                // Builds the same store URL as openPlayStore from the application's package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The layout is set before super.onCreate, so BannerActivity's onCreate runs with these
        // views already in place.
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
        // Kept for shareApp, which passes it to FileProvider.getUriForFile.
        context = this;
        listView = (ListView) findViewById(R.id.list_sounds);
        SoundListAdapter adapter = new SoundListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SoundItemClickListener(this));
    }

    public final void openPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
    }

    public final void shareApp() {
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Fixed file name, so each share overwrites the previous image; createNewFile returns
        // false for an existing file, that result is ignored, and FileOutputStream then truncates
        // it.
        File f = new File(this.getFilesDir() + File.separator + "temporary_file.png");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpg");
            share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName() + "\n\n");
            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException if no provider with that authority covers this file, and
            // the catch below absorbs it.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f));
            // Request code 200 returns to onActivityResult, which only calls super.
            startActivityForResult(Intent.createChooser(share, "Share via"), 200);
        } catch (Exception e) {
            // Any failure, including an I/O error while writing the file, only prints the trace
            // and no chooser opens.
            e.printStackTrace();
        }
    }
}
