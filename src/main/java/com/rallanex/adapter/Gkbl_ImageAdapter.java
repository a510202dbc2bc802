/*
 * Shows a list of Gkbl_FrameModel entries as square grid cells, each a quarter of the screen wide,
 * and loads each entry's FramePath into its cell through the ImageLoader passed in. The
 * constructor copies the given list into the adapter's own list. Later changes reach the grid only
 * through notifyData, which swaps the contents and asks the grid to redraw. Cells are reused
 * through a ViewHolder kept in the view's tag. Each bind reloads the image and sets a new click
 * handler that passes the cell's position to the host activity's itemClickOnGrid.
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
import com.rallanex.photoframelocket.Gkbl_GridAcivity;
import com.rallanex.photoframelocket.Gkbl_PhotoEdit_Activity;
import com.rallanex.photoframelocket.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class Gkbl_ImageAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater;
	/**
	 * The adapter's own list, filled by copying, so later edits to the caller's list don't reach
	 * the grid until notifyData is called.
	 */
	ArrayList<Gkbl_FrameModel> photoartList = new ArrayList<Gkbl_FrameModel>();
	int width,height;
	Context mContext;
	DisplayMetrics metrics;
	ImageLoader imgLoader;
	@SuppressWarnings("deprecation")
	public Gkbl_ImageAdapter(Context context, ArrayList<Gkbl_FrameModel> artList, ImageLoader imageLoader)
	{
		mInflater = LayoutInflater.from(context);
		photoartList.addAll(artList);
			
		mContext = context;
		DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
		int screen_width = displaymetrics.widthPixels;
		// Integer division: a 1080 px wide screen gives 270 px cells, and a 1081 px screen also
		// gives 270 px, dropping the spare pixel.
		width = screen_width / 4;
		// Cells are square, like the sticker grid's, on screens of any height.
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
		ImageView icon;		
	} 
	
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{	
		final Gkbl_ImageAdapter.ViewHolder holder;
		if (convertView == null) 
		{
			// Inflating with a null parent ignores the layout root's own size, so the explicit
			// AbsListView params on the next line decide the cell size.
			convertView = mInflater.inflate(R.layout.frame, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.ivpip_tiny);
			
			convertView.setTag(holder);
		} 
		else {
			// A reused cell already carries the holder made when it was first inflated, so the
			// ImageView isn't looked up again.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.icon.setAdjustViewBounds(true);
		holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
		// Options are built again on each bind. Empty or failed URIs show bg1.
		// resetViewBeforeLoading clears the image a reused cell still shows from its earlier
		// position, and RGB_565 uses two bytes per pixel instead of four.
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
		if(photoartList.get(position).IsAvailable)
		{

		}
		else
		{

		}
		// Replaced on every bind so the click reports this cell's current position. It goes to the
		// picker when the context is one, and to the editor otherwise.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mContext instanceof Gkbl_GridAcivity)
					((Gkbl_GridAcivity)mContext).itemClickOnGrid(position);
				else
					((Gkbl_PhotoEdit_Activity)mContext).itemClickOnGrid(position);
			}
		});
		return convertView;
	}
	/**
	 * Replaces the whole contents, so positions reported by later clicks index into the new list.
	 */
	public void notifyData(ArrayList<Gkbl_FrameModel> updateframeList) {
		photoartList.clear();
		photoartList.addAll(updateframeList);
		notifyDataSetChanged();
	}
}
