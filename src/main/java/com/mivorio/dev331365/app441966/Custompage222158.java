/*
 * Presents one web page in a WebView inside an action-bar activity and hooks it into the menu and
 * the lifecycle. onCreate themes the action bar and configures the WebView's clients, settings and
 * download handler. It then loads an intent-named asset page, else saved state, else the URL from
 * a string resource. Lifecycle callbacks forward to ActivityHooks, and onPause and onResume also
 * pause or resume the WebView by reflection and stop or start cookie syncing.
 */
package com.mivorio.dev331365.app441966;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage222158 extends SherlockActivity
{
	/**
	 * Set in onCreate; onKeyDown and onSaveInstanceState use it unguarded, so they depend on
	 * onCreate having run first.
	 */
	WebView webView;
	/**
	 * Remains null until the options menu exists, so earlier progress calls are no-ops.
	 */
	private MenuItem refreshItem;
	/**
	 * Static and shared across instances, used only to look up the "button_grid" icon.
	 */
	private static IconLookup iconLookup= new IconLookup();

	/**
	 * The -1 sentinel means unresolved; onCreate resolves it and onStart reuses the result.
	 */
	int actionBarTheme= -1;
	private int unusedIndex= -1;
	boolean pendingFlag=false;
	/**
	 * Checked once as the menu is built; true starts the refresh item as a progress view.
	 */
	boolean showProgress= false;
	/**
	 * Read only in onCreate, so it must be set before the WebView is configured.
	 */
	boolean geolocationEnabled= false;
	/**
	 * Applied in onCreate to zoom controls, zoom support, overview mode and wide viewport.
	 */
	private boolean zoomEnabled= true;

	// Calls the named no-argument WebView method, if this platform version has it.
	private void invokeWebViewMethod(String name)
	{
    if (webView != null)
    {
      try
  		{
        // Run-time lookup lets platforms without the method skip the call; every checked
        // reflection failure is ignored, leaving the WebView untouched.
        WebView.class.getMethod(name).invoke(webView);
  	  }
  	  catch(NoSuchMethodException e) {}
  		catch(IllegalAccessException e) {}
  		catch(InvocationTargetException e) {}
    }
	}

	protected final void showRefreshProgress()
	{
		if (refreshItem != null)
		{
			// The progress layout stands in for the icon until hideRefreshProgress resets the
			// action view to null.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideRefreshProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed()
	{
		// The hook runs, then the superclass finishes the activity.
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      setContentView(R.layout.custompage222158);

			// Only the -1 default is resolved; any earlier value stays.
			if (actionBarTheme == -1)
			{
				actionBarTheme= ActionBarHelper.getThemeIndex(this);
			}
      ActionBar actionBar= getSupportActionBar();
			if (actionBar != null)
			{
				ActionBarHelper.setupHomeButton(actionBar, false, iconLookup.getIcon(this, "button_grid"));
				ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);
			}

			// onPause and onResume rely on this instance through getInstance.
			CookieSyncManager.createInstance(this);
			webView = (WebView) findViewById(R.id.webView1);
			webView.setWebChromeClient(new ChromeClient222158(this));
			if (geolocationEnabled)
		  {
			  webView.getSettings().setGeolocationEnabled(true);
		  }
			webView.setWebViewClient(new WebViewClient222158(this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );
			webView.getSettings().setLightTouchEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
			// Per-package path, e.g. "/data/data/com.mivorio.dev331365.app441966/databases/".
			webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
			webView.getSettings().setDomStorageEnabled(true);
			// Plugins are turned on only from API 8 onward, above ECLAIR_MR1.
			if( Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 )
			{
			  webView.getSettings().setPluginState( android.webkit.WebSettings.PluginState.ON );
			}

			webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			webView.getSettings().setSupportZoom(zoomEnabled);
			webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			webView.getSettings().setUseWideViewPort(zoomEnabled);
			webView.setDownloadListener(new DownloadHandler222158(this));

			// Null if the intent has no such extra; an empty or null value skips the asset load.
			String navPage= "";
			Intent intent= getIntent();
			if (intent != null)
			{
				navPage= intent.getStringExtra("com.mivorio.dev331365.app441966.NAVIGATION_PAGE");
			}
		 
		 	if (navPage != null && !navPage.equals(""))
			{
				webView.loadUrl("file:///android_asset/Custompage222158" + navPage);
			}
			else if (savedInstanceState != null)
	    {
	        webView.restoreState(savedInstanceState);
	    }
	    else
	    {
	        webView.loadUrl(getString(R.string.Custompage222158_webview_content));
	    }
	    
			ActivityHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);
			
			StartupHelper.start(this);
  }

	@Override
  protected Dialog onCreateDialog(int id)
  {
      Dialog dialog= null;
      // Id 0 goes to DialogFactory; other ids go to the superclass.
      switch(id)
      {
      case 0:
          dialog= DialogFactory.createDialog(this);
      	break;
      default:
      	dialog= super.onCreateDialog(id);
      }
      return dialog;
  }

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

 	@Override
  public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
    	MenuInflater inflater = getSupportMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);
    	inflater.inflate(R.menu.default_options_menu, menu);
   		// Searched after both menus are inflated, so it can come from either one.
   		refreshItem= menu.findItem(R.id.refresh);		
			if (showProgress)
			{
				showRefreshProgress();
			}	
    	return super.onCreateOptionsMenu(menu);
    } 
  
  @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back walks the WebView's history while it can; only on the first page does default
	    // handling take over.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
	    {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
 
  @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
    {
      
	    switch( item.getItemId() )
	    {
	    	// Refresh is consumed whether or not a WebView exists; other items pass to
	    	// ActionBarHelper, then to the superclass.
	    	case R.id.refresh: 
				if (webView != null)
				{
					webView.reload();
				}
				return true;
	    }

      if (ActionBarHelper.handleMenuItem(this, item))
      {
        return true;
      }
      
			return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onDestroy()	
	{
		ActivityHooks.onDestroy(this);
		super.onDestroy();
	}
		
	@Override
	protected void onPause()
	{
		ActivityHooks.onPause(this);
		super.onPause();
    // The WebView pauses after the hook and the superclass; cookie sync stops last.
    invokeWebViewMethod("onPause");
	  CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	  // Runs in reverse of onPause, so the hook comes last.
	  invokeWebViewMethod("onResume");
	  CookieSyncManager.getInstance().startSync();
		ActivityHooks.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
	    super.onSaveInstanceState(savedInstanceState);
	    // The saved history is restored in onCreate only when the intent names no page.
	    webView.saveState(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ActivityHooks.onStart(this);
    // Reapplies the resolved theme index on every start.
    ActionBarHelper.updateTheme(getSupportActionBar(), actionBarTheme);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityHooks.onStop(this);
	}
  
}
