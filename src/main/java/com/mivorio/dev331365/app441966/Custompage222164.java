/*
 * Shows web content in a WebView inside an ActionBarSherlock activity. onCreate themes the action
 * bar and configures the WebView for JavaScript, DOM and database storage, plugins and zoom. It
 * then picks the content: an asset page named by the NAVIGATION_PAGE intent extra, else the state
 * saved by onSaveInstanceState, else a URL from a string resource. Lifecycle callbacks are passed
 * to ActivityHooks, and pause and resume also pause the WebView and cookie syncing. The refresh
 * menu item reloads the page and holds the progress spinner, which can only appear once
 * onCreateOptionsMenu has stored that item.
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

public class Custompage222164 extends SherlockActivity {

  /**
   * IconLookup instance for loading application icons. 
   */
  private static IconLookup iconLoader = new IconLookup();

  @SuppressWarnings("unused")
  private int initialIndex = -1;
  /**
   * -1 means the index is not resolved yet; onCreate fills it from ActionBarHelper and onStart
   * reapplies it.
   */
  int themeIndex = -1;
  
  /**
   * Does nothing until onCreateOptionsMenu stores refreshItem; a request made earlier is kept in
   * progressRequested and replayed there.
   */
  protected final void showProgress() {
  	if (refreshItem != null) {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
  	}
  }
  
  protected final void hideProgress() {
  	if (refreshItem != null) {
      refreshItem.setActionView(null);
  	}
  }
  
  public void onBackPressed() {
    ActivityHooks.onBackPressed(this);
    super.onBackPressed();
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.custompage222164);

    if (themeIndex == -1) {
      themeIndex = ActionBarHelper.getThemeIndex(this);
    }

    // -- configure ActionBar
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {

      ActionBarHelper.setupHomeButton(actionBar, false, iconLoader.getIcon(this, "button_grid"));

      ActionBarHelper.applyTheme(this, actionBar, themeIndex);
    }

    // Must run before onPause and onResume, which call CookieSyncManager.getInstance() and need an
    // existing instance.
    CookieSyncManager.createInstance(this);

    // The layout must contain webView1; onKeyDown and onSaveInstanceState use this field without a
    // null check.
    webView = (WebView)findViewById(R.id.webView1);

    webView.setWebChromeClient(new Custompage222164ChromeClient(this));
    if (geolocationEnabled == true) {
      webView.getSettings().setGeolocationEnabled(true);
    }

    webView.setWebViewClient(new Custompage222164WebViewClient(this));

    //enable javascript
    webView.getSettings().setJavaScriptEnabled(true);

    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    webView.getSettings().setLightTouchEnabled(true);

    webView.getSettings().setDatabaseEnabled(true);
    
    // Derived from the package name, so a package a.b stores databases under
    // /data/data/a.b/databases/.
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    
    webView.getSettings().setDomStorageEnabled(true);

    // -- enable plugins
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { 
      // ECLAIR_MR1 is API 7, so plugins are switched on only from API 8 upward.
      webView.getSettings().setPluginState(WebSettings.PluginState.ON); 
    }
    // -- enable zooming
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    webView.setDownloadListener(new Custompage222164DownloadListener(this));

    // getStringExtra returns null when the extra is absent, so null and this empty default both
    // mean no page was requested.
    String urlToLoad = "";

    Intent currentIntent = getIntent();

    if (currentIntent != null) {
      urlToLoad = currentIntent.getStringExtra("com.mivorio.dev331365.app441966.NAVIGATION_PAGE");
    }

    if (!(urlToLoad == null || urlToLoad.equals(""))) {
      String urlLink = "file:///android_asset/Custompage222164" + urlToLoad;
      webView.loadUrl(urlLink);
    }
    else if (savedInstanceState != null) {
      // -- restore the previously shown page
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Custompage222164_webview_content));
    }

    LinearLayout mainLayout = (LinearLayout)findViewById(R.id.contentLayout);
    ActivityHooks.onCreate(this, mainLayout, AdPosition.NONE);

    StartupHelper.start(this);
  }

  /**
   * Id 0 is built by DialogFactory; other ids fall to the default, which returns null in Activity.
   */
  protected Dialog onCreateDialog(int id) {
    Dialog dialog;

    switch(id) {
      case 0:
        dialog = DialogFactory.createDialog(this);
        break;
      default:
        dialog = super.onCreateDialog(id);
    }
    return dialog;
  }

  private MenuItem refreshItem;

  @Override
  public boolean onCreateOptionsMenu(final Menu options) {
    MenuInflater menuInflater = getSupportMenuInflater();
    // Both menus fill the same Menu, so the refresh item is looked up only after both are
    // inflated.
    menuInflater.inflate(R.menu.webview_options_menu, options);
    menuInflater.inflate(R.menu.default_options_menu, options);

    refreshItem = options.findItem(R.id.refresh);
    if (progressRequested) {
      showProgress();
    }
    return super.onCreateOptionsMenu(options);
  }

  protected void onDestroy() {
    ActivityHooks.onDestroy(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
     // Check if the key event was the Back button and if there's history
     if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
         webView.goBack();
        return true;
     }
     // If it wasn't the Back key or there's no web page history, bubble up to the default
     // system behavior (probably exit the activity)
     return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;

    // Refresh counts as handled even if webView is null; other items go to ActionBarHelper first,
    // then to the superclass.
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          webView.reload();
        }
        result = true;
        break;
      default:
        result = ActionBarHelper.handleMenuItem(this, item); 
        if (result == false) {
          result = super.onOptionsItemSelected(item);
        }
    }
    return result;
  }

  /**
   * Calls a public no-argument WebView method by name; all three reflection failures are ignored,
   * so a WebView lacking the method is left untouched.
   */
  private void invokeWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        Method m = WebView.class.getMethod(methodName);
        m.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  @Override
  protected void onPause() {
    // Order is hooks first, then the activity and WebView pause, then cookie syncing stops until
    // onResume restarts it.
    ActivityHooks.onPause(this);
    super.onPause();
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
  }

  protected void onPrepareDialog(int dlg_id, Dialog dialog) {
    super.onPrepareDialog(dlg_id, dialog);
  }

  @Override
  protected void onResume() {
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    ActivityHooks.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outBundle) {
    super.onSaveInstanceState(outBundle);
    // The WebView history goes into the same bundle that onCreate passes to restoreState when no
    // page extra is set.
    webView.saveState(outBundle);
  }

  @Override
  protected void onStart() {
    super.onStart();
    ActivityHooks.onStart(this);
    ActionBar actionBar = getSupportActionBar();
    ActionBarHelper.updateTheme(actionBar, themeIndex);
  }

  protected void onStop() {
    super.onStop();
    ActivityHooks.onStop(this);
  }

  boolean pendingFlag = false;
  /** 
   * show progress indicator
   */
  boolean progressRequested = false;
  WebView webView;

  boolean geolocationEnabled = false;
  /**
   * One switch for all four zoom and viewport settings in onCreate.
   */
  private boolean zoomEnabled = true;
}
