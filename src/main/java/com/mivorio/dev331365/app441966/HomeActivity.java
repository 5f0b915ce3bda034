/*
 * Fills a GridView from two parallel resource arrays: titles for the cells and class names for the
 * targets. A tap passes the pair at the tapped position to ActivityLauncher. Each cell asks an
 * IconLoader, built over an LruDrawableCache, for its icon by position, and onDestroy has the
 * loader recycle its icons.
 */
package com.mivorio.dev331365.app441966;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: a grid of the pages, each its icon and title; a tap opens that page.
 */
public class HomeActivity extends SherlockActivity {

	private IconLoader iconLoader;
	private String[] classNames;
	private String[] titles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		iconLoader = new IconLoader(new LruDrawableCache(this), this);
		// This array needs an entry for every title, because the adapter takes its count from
		// titles and a tap looks up classNames by the same position.
		classNames = getResources().getStringArray(R.array.activity_000_classes);
		titles = getResources().getStringArray(R.array.activity_000_titles);

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new ArrayAdapter<String>(this, R.layout.grid_item, R.id.title, titles) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// ArrayAdapter reuses convertView when one is given and sets the R.id.title text
				// to titles[position].
				View cell = super.getView(position, convertView, parent);
				ImageView icon = (ImageView) cell.findViewById(R.id.icon);
				// A recycled cell keeps its old icon until the new one arrives.
				icon.setTag(Integer.valueOf(position));
				iconLoader.load(position, new ImageViewDrawableCallback(icon, position));
				return cell;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActivityLauncher.launch(HomeActivity.this, classNames[position], titles[position]);
			}
		});
	}

	@Override
	protected void onDestroy() {
		iconLoader.recycleIcons();
		super.onDestroy();
	}

}
