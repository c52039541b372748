/*
 * Feeds a ViewPager with one full-size ImageView per Drawable in the list. Each page's view is
 * created in instantiateItem and used as its own key. That is why isViewFromObject compares by
 * identity and destroyItem removes that same view from the container.
 */
package com.app.sifa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {

	public ImageAdapter(Context context,ArrayList<Drawable> bitmapDrawables) {
		this.context = context;
		this.bitmapDrawables = bitmapDrawables;
	}

	Context context;
	ArrayList<Drawable> bitmapDrawables = new ArrayList<>();

	@Override
	public int getCount() {
		return bitmapDrawables.size();
	}

	/**
	 * Swaps only the backing list; the pager picks up the new count after notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void setData(ArrayList<Drawable> bitmapDrawables){
		this.bitmapDrawables = bitmapDrawables;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the drawable to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageDrawable(bitmapDrawables.get(position));
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		container.removeView((ImageView) object);
	}
}
