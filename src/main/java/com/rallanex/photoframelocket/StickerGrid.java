package com.rallanex.photoframelocket;

import android.os.Bundle;

import com.rallanex.adapter.StickerAdapter;

/**
 * Sticker picker: the list of Gkbl_GridAcivity in small square cells, seven a row.
 */
public class StickerGrid extends Gkbl_GridAcivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pipgridview.setNumColumns(7);
		pipgridview.setAdapter(new StickerAdapter(StickerGrid.this, frameList, imgLoader));
	}
}
