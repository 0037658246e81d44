/*
 * This activity has no layout. It compares the app_name string resource with a fixed title and
 * shows a toast. On a match it starts MainActivity, otherwise the design activity. It does not
 * finish itself afterwards.
 */
package com.cynoto.posternconfig;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class design2 extends Activity
{
	private String app_name;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);


		app_name = getString(R.string.app_name);

		if (app_name.equals("PRX Maker"))
		{

			Toast.makeText(this, "AEX", Toast.LENGTH_LONG).show();
			Intent myIntent = new Intent(this, MainActivity.class);
			startActivity(myIntent);
		}
		else{

			Toast.makeText(this, "HahaHaha Remoder", Toast.LENGTH_LONG).show();
			Intent i = new Intent(getApplicationContext(), design.class);
			startActivity(i);
		}
	}
}
