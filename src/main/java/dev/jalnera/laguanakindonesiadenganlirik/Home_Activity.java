/*
 * Shows the home menu. It loads the shared Model, lists Model.Items with an asset icon, a title
 * and a subtitle in each row, and opens ViewPager_Activity for a tapped entry or About_Activity
 * from the about view. The adapter reports each entry's Id as its row id, and the click handler
 * looks the entry up by that id rather than by list position, so the two must agree.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dev.jalnera.suratalwaqiah.R;

import java.io.IOException;

public class Home_Activity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is added, so this has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// Must run before the adapter below is built, because the adapter takes Model.Items as its
		// data.
		Model.LoadModel();
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<CatItem>(this, R.layout.list_item, R.id.title, Model.Items)
		{
			@Override
			public long getItemId(int position)
			{
				return getItem(position).Id;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// The base adapter inflates or reuses list_item and puts the item's toString into
				// R.id.title; the lines below replace that text with Title.
				View row = super.getView(position, convertView, parent);
				CatItem item = getItem(position);
				try
				{
					((ImageView) row.findViewById(R.id.icon)).setImageDrawable(Drawable.createFromStream(getAssets().open(item.IconFile), null));
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				((TextView) row.findViewById(R.id.title)).setText(item.Title);
				((TextView) row.findViewById(R.id.subtitle)).setText(item.SubTitle);
				return row;
			}
		});

		// The row's id is the entry's Id, which ViewPager_Activity takes as "position".
		list.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The id is the long returned by getItemId, narrowed back to int, so it is the
				// entry's Id and not the row index.
				CatItem item = Model.GetbyId((int) id);
				Intent i = new Intent(Home_Activity.this, ViewPager_Activity.class);
				i.putExtra("Url", item.Url);
				i.putExtra("position", item.Id);
				startActivity(i);
			}
		});

		findViewById(R.id.about).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(Home_Activity.this, About_Activity.class));
			}
		});
	}
}
