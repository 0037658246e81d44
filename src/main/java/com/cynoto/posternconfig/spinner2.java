/*
 * Selection listener with empty callbacks; MainActivity reads the chosen item when saving instead.
 */
package com.cynoto.posternconfig;

import android.view.View;
import android.widget.AdapterView;

public class spinner2  implements AdapterView.OnItemSelectedListener{
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) 
	{
	}

}
