package com.zenrimex.secd;

public final class BuildConfig {
}
