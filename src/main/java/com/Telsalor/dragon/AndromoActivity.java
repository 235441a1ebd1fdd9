package com.Telsalor.dragon;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older gallery screens: sets their layout, title and Up navigation, and holds the
 * hooks that they override.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTheme().applyStyle(getDetailOverridesResId(), true);
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    /** Sets the screen's layout. */
    protected abstract void setContentView();

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    /** Whether Up leads to the parent screen named by getParentClassNamesArray. */
    protected boolean isParentReachable() {
        return false;
    }

    /** Class names of the parent screens; the first one is where Up goes. */
    public String[] getParentClassNamesArray() {
        return new String[0];
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            try {
                Intent up = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
                up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(up);
                finish();
            } catch (ClassNotFoundException ignored) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    /** Called when ads are to be loaded after the screen is shown. */
    public void onDelayedAdLoad() {
    }

    /**
     * Decides whether the parent screen can be reached: it must be another screen of this app.
     */
    public static class NavigationHelper {
        public boolean isParentReachable(AndromoActivity activity, String navigationStyle) {
            String[] parents = activity.getParentClassNamesArray();
            if (parents.length == 0 || parents[0].equals(activity.getClass().getName())) {
                return false;
            }
            try {
                Class.forName(parents[0]);
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
    }
}
