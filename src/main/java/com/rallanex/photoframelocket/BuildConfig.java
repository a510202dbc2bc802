package com.rallanex.photoframelocket;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
