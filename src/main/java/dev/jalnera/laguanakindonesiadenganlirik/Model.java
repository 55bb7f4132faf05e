/*
 * Builds a static list of three entries, each an anchor in a bundled HTML page, and looks one up
 * by id; LoadModel must run before GetbyId, since Items is null until then.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

import java.util.ArrayList;

public class Model
{
	public static ArrayList<CatItem> Items;
	 
	public static void LoadModel()
	{
		Items = new ArrayList<CatItem>();
		Items.add(new CatItem(1, "icon.png", "Surat Al-Waqi'ah Arab", "Qs.56 1-96 (Mishaari Raashid al-Aafaasee)",  "file:///android_asset/www/index.html#page2")); 
		Items.add(new CatItem(2, "icon.png", "Arab, Latin & Terjemahan", "Qs.56 1-96 (Mishaari Raashid al-Aafaasee)", "file:///android_asset/www/index.html#page1"));
		Items.add(new CatItem(3, "icon.png", "Keutamaan", "Keutamaan dan Manfaat Surat Al-Waqi'ah", "file:///android_asset/www/index.html#page3"));
	}
	
	/**
	 * Returns the first entry whose Id matches, or null, as for id 4.
	 */
	public static CatItem GetbyId(int id)
	{
		for (CatItem item : Items) 
        {		
		    if(item.Id == id)
		    	return item;
		}			
		
		return null;
	}
}
