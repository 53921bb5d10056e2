package com.jx.zhagen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
