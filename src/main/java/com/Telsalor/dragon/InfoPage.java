/*
 * Shows a privacy-policy page in a WebView, with an up button that closes the screen. The root
 * layout is padded at the top and bottom by the system-bar sizes so the page is not drawn under
 * them. The options menu holds one handled item, which opens the consent SDK's privacy options
 * form and shows any error from it as a short toast.
 */
package com.Telsalor.dragon;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public class InfoPage extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        // requireNonNull throws if the theme supplies no action bar, so creation fails at once
        // instead of running without the up button.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Pad the root layout so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.infoRootLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, systemBars.top, 0, systemBars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });

        WebView wv = findViewById(R.id.privacy);
        wv.loadUrl("https://www.privacy-pages.example/privacy/");
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only finishes this activity, returning to whichever screen started it;
        // returning true marks the event handled.
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the privacy item is handled here; every other item falls through to the superclass.
        if (menuItem.getItemId() == R.id.ChangePolicyButton) {
            // Handle clicks on your "Change privacy settings" menu item
            UserMessagingPlatform.showPrivacyOptionsForm(
                    this,
                    formError -> {
                        // A null error means the form closed normally and nothing is shown.
                        if (formError != null) {
                            Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // This menu supplies the item id that onOptionsItemSelected checks for.
        inflater.inflate(R.menu.privacy_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }



}
