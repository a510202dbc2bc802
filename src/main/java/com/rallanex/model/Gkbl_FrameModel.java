package com.rallanex.model;

/**
 * One grid entry: the image path that the loader shows, and whether it can be picked.
 */
public class Gkbl_FrameModel
{
	public String FramePath;
	public boolean IsAvailable;

	public Gkbl_FrameModel(String FramePath, boolean IsAvailable)
	{
		this.FramePath = FramePath;
		this.IsAvailable = IsAvailable;
	}
}
