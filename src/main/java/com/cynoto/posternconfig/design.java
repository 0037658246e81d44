/*
 * Activity that, when created, hands itself and a fixed tag to ADRTLogCatReader before the
 * platform's onCreate runs; it sets no layout.
 */
package com.cynoto.posternconfig;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;

public class design extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
	}
}
