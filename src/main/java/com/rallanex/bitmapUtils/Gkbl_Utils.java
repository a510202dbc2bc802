package com.rallanex.bitmapUtils;

/**
 * The name that the start screen's camera button gives the next creation.
 */
public class Gkbl_Utils
{
	public static String name;
}
