/*
 * Displays a page in a WebView: onCreate configures the view and chooses its content, and the
 * lifecycle callbacks keep the WebView, cookie syncing and ActivityHooks in step with the
 * activity. Content is read from a NAVIGATION_PAGE extra appended to this page's asset folder, or
 * else the saved bundle, or else a URL string resource. refreshItem ties the options menu to
 * showProgress and hideProgress and is null until the menu is created. The back key uses the
 * WebView history before it is allowed to leave the activity.
 */
package com.mivorio.dev331365.app441966;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage222150 extends SherlockActivity {
    
    WebView webView;
    /**
     * Static, therefore one IconLookup for every instance of the activity.
     */
    private static IconLookup iconLoader = new IconLookup();
    /**
     * -1 signals that no theme index is chosen; onCreate fills it and onStart applies it.
     */
    int actionBarTheme = -1;
    private int spareIndex = -1;
	boolean unusedFlag = false;
	/**
	 * When true, the refresh item gets the spinner as soon as onCreateOptionsMenu builds the menu.
	 */
	boolean showMenuProgress = false;
	/**
	 * onCreate is the only reader, so changing it later does not affect the WebView.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Sets all four zoom and viewport options in onCreate at once.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Set during onCreateOptionsMenu; null earlier, or if no refresh item exists in either menu.
	 */
	private MenuItem refreshItem; 


    // Calls a no-argument WebView method by name, ignoring any failure
    private void invokeWebViewMethod(String methodName) {
        if ( webView != null ) {
            try {
                // The run-time lookup sees public methods only; on a WebView without the method
                // the NoSuchMethodException is caught below and the call does not happen.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch ( NoSuchMethodException exception ) {
             // WebView method does not exist - Oh well
            } catch ( IllegalAccessException exception ) {
             // WebView method cannot be executed - Oh well
            } catch ( InvocationTargetException exception ) {
             // WebView method failed - Oh well
            }
        }
    }

    /**
     * Shows an indeterminate spinner instead of the refresh icon; with no menu yet it is a no-op,
     * so the call is lost unless showMenuProgress is set.
     */
    protected final void showProgress() { 
    	if (refreshItem != null) {
    		refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    	}
    }


    /**
     * Setting the action view to null returns the normal refresh icon.
     */
    protected final void hideProgress() {
    	if (refreshItem != null) {
    		refreshItem.setActionView(null);
    	}

    } 
	
    @Override
    public void onBackPressed() { 
    	// Called first because the default super.onBackPressed finishes the activity.
    	ActivityHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage222150);

        // Because the field starts at -1, the index is loaded here unless set before onCreate.
        if (actionBarTheme == -1) {
        	actionBarTheme = ActionBarHelper.getThemeIndex(this);
        }
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
        	ActionBarHelper.setupHomeButton(actionBar, false, iconLoader.getIcon(this, "button_grid"));
        	ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);
        }

        // Required before onPause and onResume call CookieSyncManager.getInstance(), which throws
        // IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this); 

        webView = (WebView)findViewById(R.id.webView1); 
    
        webView.setWebChromeClient(new ChromeClient222150(this));

        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
    
        webView.setWebViewClient(new PageClient222150(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true); 
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists only from API 8, above ECLAIR_MR1, so lower versions leave it out.
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 ) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        } 


        // Set flag to show controls and allow pinch-scaling, if enabled
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        // Overview mode plus a wide viewport lay a page out at full width and display it zoomed
        // out to fit.
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new DownloadListener222150(Custompage222150.this)); 	 

        // Empty to begin with, so a missing intent leads to the fallbacks; getStringExtra may
        // return null, which the check below allows for.
        String navigationPage = "";
        final Intent intent = getIntent();
        if (intent != null) {
        	navigationPage = intent.getStringExtra("com.mivorio.dev331365.app441966.NAVIGATION_PAGE");
        }
        if ( navigationPage != null && !navigationPage.equals("") ) {
        	String url = "file:///android_asset/Custompage222150"+ navigationPage;
        	webView.loadUrl(url);
        } else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        } else {
        	// Without an extra or saved state, the string resource supplies the URL.
        	webView.loadUrl(getString(R.string.Custompage222150_webview_content));
        }

        ActivityHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);
    	
    	StartupHelper.start(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // id 0 is the only dialog built here; other ids get the framework default, which returns
        // null.
        switch(id) {
        case 0:
        	dialog = DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    } 

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getSupportMenuInflater();
    	// Inflating both resources into one menu combines their items.
    	inflater.inflate(R.menu.webview_options_menu, menu);
    	inflater.inflate(R.menu.default_options_menu, menu);
    	
    	// findItem searches the combined menu, so the refresh item may come from either resource.
    	refreshItem = menu.findItem(R.id.refresh);

    	if (showMenuProgress) {
    		showProgress();
    	}
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        
        ActivityHooks.onDestroy(this);
        
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history present, back moves to the previous page and consumes the event; otherwise
        // the key passes to super and on to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Initialised to true so refresh and items accepted by ActionBarHelper count as handled;
        // only rejected items use super's value.
        boolean handled = true;
         
        switch (item.getItemId()) {

        case R.id.refresh:
            if ( webView != null ) {
                webView.reload();
            }
            break;

        default:
            if (!ActionBarHelper.handleMenuItem(this, item)) {
            	handled = super.onOptionsItemSelected(item);
            }
            break;
        }
        
        return handled;
    }
    
    @Override
    protected void onPause() {
        // The hook runs before super.onPause, the reverse of onResume, which calls its hook last.
        ActivityHooks.onPause(this);
        
        super.onPause();

        // Pauses the WebView and stops cookie syncing until onResume restarts them.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }
    
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }    

    @Override
    protected void onResume() {
        super.onResume();
        
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        
        ActivityHooks.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history into the bundle that onCreate restores from when no navigation
        // extra is given.
        webView.saveState(outState);
    }
    
    
    @Override
	protected void onStart() {	
		super.onStart();
		
		ActivityHooks.onStart(this);
        
    	// Reapplies the theme index from onCreate whenever the activity becomes visible.
    	ActionBarHelper.updateTheme(getSupportActionBar(), actionBarTheme);
	}


	@Override
	protected void onStop() {
		super.onStop();
		
		ActivityHooks.onStop(this);
	}
}
