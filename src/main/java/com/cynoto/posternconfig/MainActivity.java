/*
 * Builds a form of proxy settings and saves it as a text file ending in ".prx" under external
 * storage. onCreate binds the text fields and the save button. It fills one spinner from a string
 * array resource and finds the second spinner, so both must exist before any save click.
 * SaveClickListener checks the required fields, then writes one proxy line plus header and comment
 * lines, and reports the result in a Snackbar. The options menu shows an about dialog, asks before
 * exiting, clears the form or opens an external link.
 */
package com.cynoto.posternconfig;

import adrt.ADRTLogCatReader;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MainActivity extends AppCompatActivity
{
	EditText pass, server, port, meth, com, filename, postern;
	Spinner spin, spins;
	Button saveButton; 
	CoordinatorLayout coordinatorlayout;
	Snackbar snackbar;
	ProgressDialog progressBar;
	Button btnStartProgress;
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();
	private long fileSize = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.main);
		coordinatorlayout = (CoordinatorLayout)findViewById(R.id.coordinatorlayout);
		Snackbar.make(findViewById(R.id.view), "Developed by Alex Example (AEX)", Snackbar.LENGTH_LONG).show();

		pass = (EditText)findViewById(R.id.pass);
		server = (EditText)findViewById(R.id.server);
		com = (EditText)findViewById(R.id.com);
		port = (EditText)findViewById(R.id.port);
		filename = (EditText)findViewById(R.id.filename);
		saveButton = (Button)findViewById(R.id.save);

		//Spinner

		addItemsOnSpinner2();
		// This call assigns spins, which SaveClickListener reads at save time; the spinner's own
		// listener does nothing.
		addListenerOnSpinnerItemSelection();

		saveButton.setOnClickListener(new SaveClickListener());
	}

	private boolean isEmpty(EditText text)
	{	
		return filename.getText().toString().trim().length() <= 0;
	}
	
	
	class SaveClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(final View view)
		{
			String Spass = pass.getText().toString();
			String Sserver = server.getText().toString();
			String Sport = port.getText().toString();
			String Sfile = filename.getText().toString();
			String Smeth = spins.getSelectedItem().toString();
			String Scom = com.getText().toString();
			
			// Fields are checked in this order: file name, server, port, password, and only the
			// first empty one gets an error. The comment field may stay empty, and a value of only
			// spaces passes because TextUtils.isEmpty does not trim.
			if (TextUtils.isEmpty(Sfile))
			{
				filename.setError("No File Name");
			}
			else if (TextUtils.isEmpty(Sserver))
			{
				server.setError("No Server");
			}
			else if (TextUtils.isEmpty(Sport))
			{
				port.setError("No Port");
			}
			else if (TextUtils.isEmpty(Spass))
			{
				pass.setError("No Password");
			}
			
			
			else 
			{
				// The proxy type is read only after every required field has passed the checks.
				String Stype = spin.getSelectedItem().toString();
				try{

					String path = (Environment.getExternalStorageDirectory().toString() + "/PRX Maker/Accounts");
					File pathfolder = new File(path);
					// The result of mkdirs is ignored; if the folder cannot be made, the failure
					// shows up as an exception when the file is created or opened.
					pathfolder.mkdirs();
					String file = pathfolder.toString();
					String prxFileName = Sfile + ".prx";
					File prx = new File(file, prxFileName);
					// When the file already exists, createNewFile returns false and
					// FileOutputStream then truncates it, so saving under the same name
					// overwrites. For example, the name "home" gives ".../PRX
					// Maker/Accounts/home.prx".
					prx.createNewFile();
					FileOutputStream fileOutputstream = new FileOutputStream(prx);
					try {
						OutputStreamWriter myOutWriter =new OutputStreamWriter(fileOutputstream);
						// With name "a", type "T", server "s", port "80", method "m" and password
						// "p", the proxy line reads "a=T ,s, 80, m , p". The comment text goes on
						// its own line after a "#".
						myOutWriter.append("#PRX Maker"+ "\n" + "#Postern Generator" + "\n" + "\n" + "[Proxy]" + "\n" + "\n" +Sfile + "=" +Stype + " ," +Sserver + ", " +Sport + ", "+Smeth +" , "+Spass+"\n"+"\n"+"\n"+"#Comment"+"\n"+"#" + Scom+ "\n" + "\n" +"#Made With ❤ by AEX" + "\n" + "#" + "Team AEX");
						// Closing the writer flushes its buffered text into the file. The finally
						// block still closes the underlying stream if append throws.
						myOutWriter.close();
					} finally {
						fileOutputstream.close();
					}
					// Shows the full path of the saved file.
					Snackbar.make(coordinatorlayout, prx+"", Snackbar.LENGTH_LONG).show();
				}
				catch (FileNotFoundException e){
					e.printStackTrace();
					Snackbar.make(coordinatorlayout, "Not saved: " + e.getMessage(), Snackbar.LENGTH_LONG).show();}
				catch (IOException e){
					e.printStackTrace();
					Snackbar.make(coordinatorlayout, "Not saved: " + e.getMessage(), Snackbar.LENGTH_LONG).show();}
			} 
		}
	}


	//Spinner Add On

	public void addItemsOnSpinner2()
	{
		spin = (Spinner) findViewById(R.id.spinner);

		// The same dropdown item layout is used for the closed spinner and for its open list.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.proxy_type_array));
		spin.setAdapter(adapter); 
	}

	public void addListenerOnSpinnerItemSelection()
	{
		spins = (Spinner) findViewById(R.id.spinners);
		// The listener ignores selections; save reads getSelectedItem directly instead.
		spins.setOnItemSelectedListener(new spinner2());
	}

	//Option Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{

			case R.id.about:
				final SpannableString message = new SpannableString("You Can Create PRX file for Postern\n\nhttp://aex-vpn.example\nMade with ❤ by AEX\n©AEX VPN | TEAM AEX"); 

				Linkify.addLinks(message, Linkify.ALL);   //Make the URL clickable. 
				final AlertDialog aboutDialog = new AlertDialog.Builder(this) 
					.setTitle("PRX Maker v1")
					.setMessage(message)
					.create();
				aboutDialog.show();
				((TextView)aboutDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance()); //Make the URL clickable. Must be called after show()
				break;

			case R.id.exit:
				// "No" has a null listener, so that button only dismisses the dialog.
				new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Exit!")
					.setMessage("Are you sure you want to exit?")
					.setPositiveButton("Yes", new ExitClickListener())
					.setNegativeButton("No", null)
					.show();

				break;
			case R.id.clear:{


					// Only the five text fields are reset; both spinner selections stay as they
					// were.
					filename.setText( "" );
					port.setText( "" );
					pass.setText( "" );
					com.setText( "" );
					server.setText( "" );

					snackbar = Snackbar
						.make(coordinatorlayout, "Clear!", Snackbar.LENGTH_LONG);
					snackbar.show();
					break;

				}
			// This is the last case, so having no break just falls through to the return below.
			case R.id.like:	{


					// When no installed app handles the fb: scheme, a Snackbar says so.
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=http://facebook.com/aexvpn"));
					try {
						startActivity(myIntent);
					} catch (ActivityNotFoundException e) {
						Snackbar.make(coordinatorlayout, "No app can open this link", Snackbar.LENGTH_LONG).show();
					}
				}
		}
		// Returns true for every item, including ids that no case matches, so all of them count as
		// handled.
		return true;
	}
	class ExitClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{

			// finish closes only this activity.
			finish();
		}
	}

}
