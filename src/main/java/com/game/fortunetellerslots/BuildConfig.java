package com.game.fortunetellerslots;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
