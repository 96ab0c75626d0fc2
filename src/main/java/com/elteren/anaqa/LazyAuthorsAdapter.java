/*
 * Binds a list of author maps to list rows, each showing the trimmed name, the quote count and a
 * picture. getView inflates a new row for each position and picks the picture source from the
 * "au_picture_sdcard" flag. A flag of 0 decodes a bundled asset under authors_pics/, and a flag of
 * 1 passes a URL built from the siteUrl string resource to the ImageLoader made in the
 * constructor. The inflater is static, so all instances share the one set by the latest
 * constructor.
 */
package com.elteren.anaqa;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class LazyAuthorsAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater=null;
	private ImageLoader imgLoader; 
    String siteUrl; 
    String auPictureDir;
    Context context;

	
	/**
	 * The activity also serves as the context for assets and resources, and the list is kept by
	 * reference rather than copied.
	 */
	public LazyAuthorsAdapter(Activity activity, ArrayList<HashMap<String, String>> authors) {
		this.activity = activity;
		this.data=authors;
		this.context=activity;
		imgLoader=new ImageLoader(activity);
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the author map, so callers must index their own list.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}		

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored.
		View vi = inflater.inflate(R.layout.author_list_row, null);

		TextView name = vi.findViewById(R.id.name); 
		TextView quotesNum = vi.findViewById(R.id.quotesNum); 
		ImageView picture=vi.findViewById(R.id.picture); 

		HashMap<String, String> author = data.get(position);
		
			// Each map needs "au_name", "quotes_num", "au_picture_sdcard" and "au_picture". A
			// missing name throws NullPointerException on trim, and a missing or non-numeric flag
			// throws NumberFormatException.
			name.setText(author.get("au_name").trim());
			quotesNum.setText(author.get("quotes_num"));

			//image of the author
			if (Integer.parseInt(author.get("au_picture_sdcard"))==0){
				AssetManager assetManager = context.getAssets();
				
				InputStream istr = null;
				try {
					istr = assetManager.open("authors_pics/"+author.get("au_picture"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// If open failed, istr is still null here and the close below is skipped.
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
			else if (Integer.parseInt(author.get("au_picture_sdcard"))==1){
			    // Builds siteUrl + "global/uploads/authors/" + au_picture. A flag other than 0 or
			    // 1 reaches neither branch and leaves the picture as inflated.
			    siteUrl=context.getResources().getString(R.string.siteUrl);
			    auPictureDir=siteUrl+"global/uploads/authors/";
				imgLoader.DisplayImage(auPictureDir+author.get("au_picture"), picture);		
			}
		
			

		return vi;

	}
	
	
    
}
