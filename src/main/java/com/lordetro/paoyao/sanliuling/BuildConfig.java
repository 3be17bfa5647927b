package com.lordetro.paoyao.sanliuling;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
