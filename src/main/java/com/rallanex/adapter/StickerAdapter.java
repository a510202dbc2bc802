/*
 * Shows sticker entries in a grid of square cells, each a seventh of the screen wide, and loads
 * each entry's FramePath through the ImageLoader passed in. A download badge appears on any entry
 * whose IsAvailable is false. The constructor copies the list, and notifyData later replaces it
 * and triggers a redraw. Cells are reused through a ViewHolder kept in the tag. Every tap is
 * forwarded, with the cell's position, to the StickerGrid that owns the adapter.
 */
package com.rallanex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallanex.model.Gkbl_FrameModel;
import com.rallanex.photoframelocket.R;
import com.rallanex.photoframelocket.StickerGrid;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater;
	/**
	 * Filled by copying in the constructor and in notifyData, so the caller's list object is never
	 * held.
	 */
	ArrayList<Gkbl_FrameModel> photoartList = new ArrayList<Gkbl_FrameModel>();
	int width,height;
	Context mContext;
	ImageLoader imgLoader;
	public StickerAdapter(Context context, ArrayList<Gkbl_FrameModel> artList, ImageLoader imageLoader)
	{
		mInflater = LayoutInflater.from(context);
		photoartList.addAll(artList);
		
		mContext = context;
		DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
		int screen_width = displaymetrics.widthPixels;
		// Integer division: 1080 px / 7 gives 154 px cells, with 2 px to spare across a row.
		width = screen_width / 7;
		height = width;
		imgLoader = imageLoader;
	}	
	@Override
	public int getCount() {
		return photoartList.size();
	}
	@Override
	public Object getItem(int position) {
		return photoartList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder {
		TextView title;
		ImageView icon,iv_download;		
	} 
	
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{	
		final StickerAdapter.ViewHolder holder;
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.img_raw, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.ivpip_tiny);
			// Looked up once per inflated cell. Reused cells get the badge back from the holder.
			holder.iv_download = convertView.findViewById(R.id.iv_download);
			convertView.setTag(holder);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.icon.setAdjustViewBounds(true);
		holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.bg1)
			.showImageOnFail(R.drawable.bg1)
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(1000, true, true, false))
			.build();
		imgLoader.displayImage(photoartList.get(position).FramePath,holder.icon, options);
		// Both branches set the visibility because a reused cell may still show the badge state of
		// the entry it held before.
		if(photoartList.get(position).IsAvailable)
		{
			holder.iv_download.setVisibility(View.GONE);
		}
		else
		{
			holder.iv_download.setVisibility(View.VISIBLE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((StickerGrid)mContext).itemClickOnGrid(position);
			}
		});
		return convertView;
	}
	/**
	 * Clears and refills the list, then tells the grid to rebind, so the badges follow the new
	 * IsAvailable values.
	 */
	public void notifyData(ArrayList<Gkbl_FrameModel> updateframeList) {
		photoartList.clear();
		photoartList.addAll(updateframeList);
		notifyDataSetChanged();
	}
}
