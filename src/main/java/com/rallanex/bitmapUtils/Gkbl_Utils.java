package com.rallanex.bitmapUtils;

public class Gkbl_Utils
{
	public static String name;
}
