/*
 * Binds a list of quote maps to list rows, each showing the quote text in quotation marks with a
 * custom font, the author's name and the author's picture. getView inflates a fresh row for each
 * position. The "au_picture_sdcard" flag chooses the picture source: 0 decodes a bundled asset
 * under authors_pics/, and any other number hands a URL built from the siteUrl resource to the
 * ImageLoader created in the constructor. The static inflater is shared by all instances.
 */
package com.elteren.anaqa;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class LazyQuotesAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater=null;
	private ImageLoader imgLoader; 
    String siteUrl; 
    String auPictureDir;
    /**
     * Holds only the typeface made by the most recent getView call.
     */
    Typeface tf;
    Context context;


	
	public LazyQuotesAdapter(Activity activity, ArrayList<HashMap<String, String>> quotes) {
		this.activity = activity;
		this.data=quotes;
		this.context=activity;
        //Create the Imageloader object
		imgLoader=new ImageLoader(activity);
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position rather than the quote map, so callers index their own list.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}		
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is never reused.
		View vi = inflater.inflate(R.layout.quote_list_row, null);

		TextView text = vi.findViewById(R.id.text); 
		// The font asset is loaded again on every getView call, once per row shown.
		tf=Typeface.createFromAsset(activity.getAssets(), "fonts/laqfox.otf");
		text.setTypeface(tf);
		TextView author = vi.findViewById(R.id.author); 
		
		ImageView picture=vi.findViewById(R.id.picture);



		// Each map needs "qu_text", "au_name", "au_picture_sdcard" and "au_picture". A missing
		// text or name throws NullPointerException on trim.
		HashMap<String, String> quote = data.get(position);
		
			// For example, a qu_text of "  Be kind " is shown as "Be kind" wrapped in literal
			// double quotes.
			text.setText("\""+quote.get("qu_text").trim()+"\"");
			author.setText(quote.get("au_name").trim());


			//image of the author
			if (Integer.parseInt(quote.get("au_picture_sdcard"))==0){
				AssetManager assetManager = context.getAssets();
				
				InputStream istr = null;
				try {
					istr = assetManager.open("authors_pics/"+quote.get("au_picture"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// When open failed, istr is still null at this point and the close is skipped.
				Bitmap bmp=BitmapFactory.decodeStream(istr);
				picture.setImageBitmap(bmp);
				if (istr != null) {
					try {
						istr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
	
			else {
				// Unlike the authors adapter, every non-zero flag comes here, not only 1.
				siteUrl=context.getResources().getString(R.string.siteUrl);
			    auPictureDir=siteUrl+"global/uploads/authors/";
					imgLoader.DisplayImage(auPictureDir+quote.get("au_picture"), picture);			
			}

			

		return vi;

	}

	
    
}
